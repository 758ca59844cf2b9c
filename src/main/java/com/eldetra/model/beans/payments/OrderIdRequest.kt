/*
 * Request body pairing sid with an Order, which Gson writes as a nested object.
 */
package com.eldetra.model.beans.payments

import com.google.gson.annotations.SerializedName

data class OrderIdRequest(
    @SerializedName("sid") var sid: String? = null,
    @SerializedName("order") var order: Order? = null
)
