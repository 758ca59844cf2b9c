/*
 * Receives the result of a 3D payment call, mapping a flat JSON object onto nullable properties
 * whose names match their keys one for one. Most values are Strings, while externalToken,
 * partialApprovalDetails and merchantDetails are parsed as nested objects. Gson fills only the
 * keys present in the reply, so any field a caller reads may be null and should be checked first.
 */
package com.eldetra.model.beans.payments.savecharge

import com.eldetra.model.beans.payments.savecharge.entity.ExternalToken
import com.eldetra.model.beans.payments.savecharge.entity.MerchantDetails
import com.eldetra.model.beans.payments.savecharge.entity.PartialApprovalDetails
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Payment3DResponse {
    /**
     * Kept as raw text, since no status values are parsed or checked here, so comparisons happen
     * in the caller.
     */
    @SerializedName("transactionStatus")
    @Expose
    var transactionStatus: String? = null

    @SerializedName("gwErrorCode")
    @Expose
    var gwErrorCode: String? = null

    @SerializedName("transactionId")
    @Expose
    var transactionId: String? = null

    @SerializedName("merchantId")
    @Expose
    var merchantId: String? = null

    @SerializedName("authCode")
    @Expose
    var authCode: String? = null

    @SerializedName("gwExtendedErrorCode")
    @Expose
    var gwExtendedErrorCode: String? = null

    @SerializedName("eci")
    @Expose
    var eci: String? = null

    @SerializedName("threeDReason")
    @Expose
    var threeDReason: String? = null

    @SerializedName("reason")
    @Expose
    var reason: String? = null

    @SerializedName("externalToken")
    @Expose
    var externalToken: ExternalToken? = null

    @SerializedName("externalTransactionId")
    @Expose
    var externalTransactionId: String? = null

    @SerializedName("partialApprovalDetails")
    @Expose
    var partialApprovalDetails: PartialApprovalDetails? = null

    @SerializedName("merchantDetails")
    @Expose
    var merchantDetails: MerchantDetails? = null

    @SerializedName("sessionToken")
    @Expose
    var sessionToken: String? = null

    @SerializedName("internalRequestId")
    @Expose
    var internalRequestId: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("userTokenId")
    @Expose
    var userTokenId: String? = null

    @SerializedName("clientUniqueId")
    @Expose
    var clientUniqueId: String? = null

    @SerializedName("userPaymentOptionId")
    @Expose
    var userPaymentOptionId: String? = null

    @SerializedName("clientRequestId")
    @Expose
    var clientRequestId: String? = null

    @SerializedName("version")
    @Expose
    var version: String? = null

    /**
     * Read under the camel-case key orderId, unlike Payment3DRequest, which sends its order id as
     * order_id.
     */
    @SerializedName("orderId")
    @Expose
    var orderId: String? = null

    @SerializedName("merchantSiteId")
    @Expose
    var merchantSiteId: String? = null

    /**
     * errCode is a String here as in CardTokenizationResponse, so a numeric code in the JSON is
     * read as its text.
     */
    @SerializedName("errCode")
    @Expose
    var errCode: String? = null
}
