/*
 * Receives a short 3D result: a Boolean success flag plus status, order id and redirect text, each
 * left null when its key is absent.
 */
package com.eldetra.model.beans.payments.savecharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveChargeDynamic3DResponse {
    @SerializedName("success")
    @Expose
    var success: Boolean? = null

    @SerializedName("transactionStatus")
    @Expose
    var transactionStatus: String? = null

    @SerializedName("orderId")
    @Expose
    var orderId: String? = null

    @SerializedName("redirect")
    @Expose
    var redirect: String? = null

}
