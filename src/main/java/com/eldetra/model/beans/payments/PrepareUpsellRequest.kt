/*
 * Gson payload carrying only the sid and order_id keys.
 */
package com.eldetra.model.beans.payments

import com.google.gson.annotations.SerializedName

data class PrepareUpsellRequest(
    @SerializedName("sid")
    var sid: String? = null,

    @SerializedName("order_id")
    var orderId: String? = null
)
