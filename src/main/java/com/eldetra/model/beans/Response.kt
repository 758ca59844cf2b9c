/*
 * Gson maps an API reply into this holder of a success flag, an optional error and an unparsed
 * JSON payload.
 */
package com.eldetra.model.beans

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "response" is stored in data.
 */
data class Response(
        @SerializedName("success")
        var success: Boolean = false,
        @SerializedName("error")
        var error: Error? = null,
        @SerializedName("response")
        var data: JsonObject? = null
)
