/*
 * Gson-mapped support request body holding contact email, platform, version and message text.
 */
package com.eldetra.model.beans.support

import com.google.gson.annotations.SerializedName

/**
 * Only os starts non-null, defaulting to "Android".
 */
data class SupportInfo(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("os")
    var os: String = "Android",
    @SerializedName("version")
    var version: String? = null,
    @SerializedName("message")
    var message: String? = null
)
