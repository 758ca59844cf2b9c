/*
 * Gson maps this payment request body to the keys sid, order_id and payload, and by default it
 * omits any field left null.
 */
package com.eldetra.model.beans.payments.savecharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model:  Payment Request data
 */
class SaveChargePaymentRequest {

    @SerializedName("sid")
    @Expose
    var sid:String?=null

    @SerializedName("order_id")
    @Expose
    var orderId: String? = null

    @SerializedName("payload")
    @Expose
    var payload: SaveChargePayload? = null

}
