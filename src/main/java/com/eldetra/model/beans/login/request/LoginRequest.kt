/*
 * Gson body with optional sid and version keys, both null by default.
 */
package com.eldetra.model.beans.login.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(

    @SerializedName("sid")
    var sid: String? = null,

    @SerializedName("version")
    var version: String? = null
)
