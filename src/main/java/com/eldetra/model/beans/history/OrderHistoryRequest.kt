/*
 * Order history request body that carries only the sid under its JSON key.
 */
package com.eldetra.model.beans.history

import com.google.gson.annotations.SerializedName

data class OrderHistoryRequest(
        @SerializedName("sid")
        private val sid: String? = null
)
