/*
 * Wraps an Info under the Gson key info, which stays null unless set.
 */
package com.eldetra.model.beans.login.request

import com.google.gson.annotations.SerializedName

data class SingUpRequest(

        @SerializedName("info")
        var info: Info? = null
)
