/*
 * Holds card token details exchanged as JSON, with one nullable string for each key and every key
 * sharing the "externalToken_" prefix. Gson fills each property from the key named in its
 * @SerializedName, so any key absent from the JSON leaves its property null. With Gson's default
 * settings, null properties are left out when serializing.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExternalToken {

    @Expose
    @SerializedName("externalToken_Indication")
    var externalTokenIndication: String? = null

    @Expose
    @SerializedName("externalToken_tokenValue")
    var externalTokenTokenValue: String? = null

    @Expose
    @SerializedName("externalToken_tokenProvider")
    var externalTokenTokenProvider: String? = null

    /**
     * Card length, the ids and the blocked flag are typed String, so Gson reads a JSON number or
     * boolean here as its text and does no numeric or boolean check on parse.
     */
    @Expose
    @SerializedName("externalToken_cardLength")
    var externalTokenCardLength: String? = null

    @Expose
    @SerializedName("externalToken_cardTypeId")
    var externalTokenCardTypeId: String? = null

    @Expose
    @SerializedName("externalToken_cardTypeName")
    var externalTokenCardTypeName: String? = null

    @Expose
    @SerializedName("externalToken_cardBin")
    var externalTokenCardBin: String? = null

    @Expose
    @SerializedName("externalToken_cardExpiration")
    var externalTokenCardExpiration: String? = null

    @Expose
    @SerializedName("externalToken_cardMask")
    var externalTokenCardMask: String? = null

    @Expose
    @SerializedName("externalToken_cardBrandId")
    var externalTokenCardBrandId: String? = null

    @Expose
    @SerializedName("externalToken_cardBrandName")
    var externalTokenCardBrandName: String? = null

    @Expose
    @SerializedName("externalToken_cardName")
    var externalTokenCardName: String? = null

    @Expose
    @SerializedName("externalToken_cardAcquirerId")
    var externalTokenCardAcquirerId: String? = null

    @Expose
    @SerializedName("externalToken_cardAcquirerName")
    var externalTokenCardAcquirerName: String? = null

    @Expose
    @SerializedName("externalToken_extendedCardType")
    var externalTokenExtendedCardType: String? = null

    @Expose
    @SerializedName("externalToken_creditCompanyId")
    var externalTokenCreditCompanyId: String? = null

    @Expose
    @SerializedName("externalToken_creditCompanyName")
    var externalTokenCreditCompanyName: String? = null

    @Expose
    @SerializedName("externalToken_clubName")
    var externalTokenClubName: String? = null

    @Expose
    @SerializedName("externalToken_blockedCard")
    var externalTokenBlockedCard: String? = null
}
