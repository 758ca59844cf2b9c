/*
 * Receives the reply to a card tokenization call, which Gson fills by matching each JSON key to
 * the property of the same name. Every field is a nullable String, including isVerified, so
 * callers compare text rather than a Boolean. Any key absent from the reply leaves its field null.
 */
package com.eldetra.model.beans.payments.savecharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardTokenizationResponse {
    /**
     * ccTempToken
     */
    @SerializedName("ccTempToken")
    @Expose
    var ccTempToken: String? = null

    /**
     * reason
     */
    @SerializedName("reason")
    @Expose
    var reason: String? = null

    /**
     * isVerified
     */
    @SerializedName("isVerified")
    @Expose
    var isVerified: String? = null

    /**
     * sessionToken
     */
    @SerializedName("sessionToken")
    @Expose
    var sessionToken: String? = null

    /**
     * internalRequestId
     */
    @SerializedName("internalRequestId")
    @Expose
    var internalRequestId: String? = null

    /**
     * status
     */
    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * version
     */
    @SerializedName("version")
    @Expose
    var version: String? = null

    /**
     * errCode
     */
    @SerializedName("errCode")
    @Expose
    var errCode: String? = null
}
