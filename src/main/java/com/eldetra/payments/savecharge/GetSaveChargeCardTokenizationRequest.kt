/*
 * Turns a Stripe Card, plus session and user tokens, into a card tokenization request for the
 * save-charge flow. The card number, holder name, expiry and CVC are copied into CardData, and the
 * card's address fields plus the given email go into BillingAddress.
 */
package com.eldetra.payments.savecharge

import com.eldetra.model.beans.payments.ShippingInfo
import com.eldetra.model.beans.payments.savecharge.CardTokenizationRequest
import com.eldetra.model.beans.payments.savecharge.entity.BillingAddress
import com.eldetra.model.beans.payments.savecharge.entity.CardData
import com.stripe.android.model.Card

object GetSaveChargeCardTokenizationRequest {

    fun get(
        card: Card,
        sessionToken: String,
        userTokenId: String,
        shippingInfo: ShippingInfo?,
        fullName: String,
        email: String
    ): CardTokenizationRequest {
        val cardTokenizationRequest = CardTokenizationRequest()
        cardTokenizationRequest.sessionToken = sessionToken
        cardTokenizationRequest.userTokenId = userTokenId

        val cardData = CardData()
        cardData.cardNumber = card.number
        cardData.cardHolderName = "${card.name}"
        cardData.expirationMonth = "${card.expMonth}"
        cardData.expirationYear = "${card.expYear.toInt()}"
        cardData.cvv = card.cvc

        cardTokenizationRequest.cardData = cardData

        val billingAddress = BillingAddress()
        // Billing first/last name are only filled for names of exactly two words
        val firstLastName: List<String>? = fullName.split(" ")

        // Splitting uses a single space, so "Ann Lee" sets both names, while "Ann" or "Ann  Lee"
        // (two spaces, giving an empty middle part and three parts) leaves both unset.
        if (firstLastName?.size == 2) {
            firstLastName[0].let { billingAddress.firstName = it }
            firstLastName[1].let { billingAddress.lastName = it }
        }

        // Each let only assigns the value as it is, so a null address field on the card is copied
        // as null.
        card.addressLine1.let { billingAddress.address = it }
        card.addressCountry.let { billingAddress.country = it }
        card.addressZip.let { billingAddress.zip = it }
        card.addressState.let { billingAddress.state = it }
        card.addressCity.let { billingAddress.city = it }
        billingAddress.email = email

        cardTokenizationRequest.billingAddress = billingAddress

        return cardTokenizationRequest
    }
}
