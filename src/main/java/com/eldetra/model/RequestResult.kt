/*
 * Pairs a request's result string with an optional error, which defaults to null.
 */
package com.eldetra.model

import com.eldetra.model.beans.Error

class RequestResult(

    var requestResult: String,

    var error: Error? = null
)
