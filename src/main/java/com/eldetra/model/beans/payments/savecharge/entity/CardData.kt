/*
 * Carries card details as strings: number, holder, expiry month and year, CVV, and a temporary
 * token under ccTempToken.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model:  Card Data
 */
class CardData {
    @SerializedName("cardNumber")
    @Expose
    var cardNumber: String? = null

    @SerializedName("cardHolderName")
    @Expose
    var cardHolderName: String? = null

    @SerializedName("expirationMonth")
    @Expose
    var expirationMonth: String? = null

    @SerializedName("expirationYear")
    @Expose
    var expirationYear: String? = null

    /**
     * The JSON key is uppercase CVV, so a payload that sends lowercase cvv leaves this null.
     */
    @SerializedName("CVV")
    @Expose
    var cvv: String? = null

    @SerializedName("ccTempToken")
    @Expose
    var ccTempToken: String? = null
}
