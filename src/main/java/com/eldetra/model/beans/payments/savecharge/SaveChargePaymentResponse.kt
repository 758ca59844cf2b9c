/*
 * Gson fills this from a payment response. Every field is nullable, so any key missing from the
 * JSON stays null instead of failing the parse.
 */
package com.eldetra.model.beans.payments.savecharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model:  SaveCharge Transaction
 */
class SaveChargePaymentResponse {

    @SerializedName("sessionToken")
    @Expose
    var sessionToken: String? = null

    @SerializedName("externalTransactionId")
    @Expose
    var externalTransactionId: String? = null

    @SerializedName("transactionStatus")
    @Expose
    var transactionStatus: String? = null

    /**
     * The Int error-code fields (gwErrorCode, internalRequestId, gwExtendedErrorCode, errCode)
     * accept JSON numbers or numeric strings. A non-numeric value makes Gson throw a
     * JsonSyntaxException for the whole response.
     */
    @SerializedName("gwErrorCode")
    @Expose
    var gwErrorCode: Int?=null

    @SerializedName("internalRequestId")
    @Expose
    var internalRequestId: Int?=null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("merchantId")
    @Expose
    var merchantId: String? = null

    @SerializedName("version")
    @Expose
    var version: String? = null

    @SerializedName("gwExtendedErrorCode")
    @Expose
    var gwExtendedErrorCode: Int?=null

    @SerializedName("errCode")
    @Expose
    var errCode: Int?=null

    @SerializedName("transactionId")
    @Expose
    var transactionId: String? = null

    /**
     * Read as Int under the key orderId, unlike the request's String order_id, so a non-numeric
     * order id cannot be parsed here.
     */
    @SerializedName("orderId")
    @Expose
    var orderId : Int? = null

    @SerializedName("authCode")
    @Expose
    var authCode : String? = null

    @SerializedName("reason")
    @Expose
    var reason : String? = null

    @SerializedName("merchantSiteId")
    @Expose
    var merchantSiteId : String? = null

    @SerializedName("userPaymentOptionId")
    @Expose
    var userPaymentOptionId : String? = null

}
