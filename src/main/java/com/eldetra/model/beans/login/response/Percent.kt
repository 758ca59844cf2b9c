/*
 * Holds one integer amount that Gson fills from the JSON key "amount", defaulting to 0.
 */
package com.eldetra.model.beans.login.response

import com.google.gson.annotations.SerializedName

data class Percent(
    @field:SerializedName("amount")
    var amount: Int = 0
)
