/*
 * Wraps a SaveChargePayload together with sid and an order id, and the order id travels under the
 * snake-case key order_id.
 */
package com.eldetra.model.beans.payments.savecharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Payment3DRequest {
    @SerializedName("payload")
    @Expose
    var payload: SaveChargePayload? = null

    @SerializedName("sid")
    @Expose
    var sid: String? = null

    @SerializedName("order_id")
    @Expose
    var orderId: String? = null
}
