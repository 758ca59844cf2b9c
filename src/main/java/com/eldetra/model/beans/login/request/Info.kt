/*
 * Device and app details nested in SingUpRequest, written by Gson under the key in each
 * SerializedName annotation. Every field is nullable and defaults to null.
 */
package com.eldetra.model.beans.login.request

import com.google.gson.annotations.SerializedName

data class Info(

        @SerializedName("version")
        var version: String? = null,

        @SerializedName("model")
        var model: String? = null,

        @SerializedName("uid")
        var uid: String? = null,

        @SerializedName("os")
        var os: String? = null,

        @SerializedName("osv")
        var osv: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("resolution")
        var resolution: String? = null
)
