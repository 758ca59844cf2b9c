/*
 * Pairs an sid with an OpenEvent, serialized under the keys "sid" and "event".
 */
package com.eldetra.model.beans.appsflyer

import com.google.gson.annotations.SerializedName

/**
 * Both values can be supplied only through the constructor.
 */
data class OpenEventRequest(
        @SerializedName("sid")
        private var sid: String? = null,

        @SerializedName("event")
        private var event: OpenEvent? = null)
