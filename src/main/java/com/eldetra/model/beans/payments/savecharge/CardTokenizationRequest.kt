/*
 * Holds the body of a card tokenization call as a Gson-mapped bean: card data, a session token, a
 * user token id and a billing address. Each field sits under a JSON key equal to its property
 * name, and all four start null.
 */
package com.eldetra.model.beans.payments.savecharge

import com.eldetra.model.beans.payments.savecharge.entity.BillingAddress
import com.eldetra.model.beans.payments.savecharge.entity.CardData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardTokenizationRequest {
    /**
     * cardData
     */
    @SerializedName("cardData")
    @Expose
    var cardData: CardData? = null

    /**
     * sessionToken
     */
    @SerializedName("sessionToken")
    @Expose
    var sessionToken: String? = null

    /**
     * userTokenId
     */
    @SerializedName("userTokenId")
    @Expose
    var userTokenId: String? = null

    /**
     * billingAddress
     */
    @SerializedName("billingAddress")
    @Expose
    var billingAddress: BillingAddress? = null
}
