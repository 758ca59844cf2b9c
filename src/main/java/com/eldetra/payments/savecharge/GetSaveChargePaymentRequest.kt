/*
 * Builds the save-charge payment request that follows card tokenization. The tokenization response
 * supplies the session token and temporary card token, so CardData here carries only the CVV, that
 * token and the holder name, never the card number. The Stripe Card supplies the last four digits
 * and most of the billing address, the country comes from the shipping info instead, and the
 * device type and optional upsell type are attached to the payload.
 */
package com.eldetra.payments.savecharge

import com.eldetra.model.beans.payments.ShippingInfo
import com.eldetra.model.beans.payments.savecharge.CardTokenizationResponse
import com.eldetra.model.beans.payments.savecharge.SaveChargePayload
import com.eldetra.model.beans.payments.savecharge.SaveChargePaymentRequest
import com.eldetra.model.beans.payments.savecharge.entity.BillingAddress
import com.eldetra.model.beans.payments.savecharge.entity.CardData
import com.eldetra.model.beans.payments.savecharge.entity.DeviceDetails
import com.stripe.android.model.Card

object GetSaveChargePaymentRequest {

    fun get(
        cardTokenizationResponse: CardTokenizationResponse,
        cvv: String,
        amount: String,
        shippingInfo: ShippingInfo?,
        card: Card,
        fullName: String,
        orderId: String?,
        sid: String?,
        deviceType: String,
        email: String,
        upsellType: String? = null
    ): SaveChargePaymentRequest {

        val saveChargePaymentRequest = SaveChargePaymentRequest()
        saveChargePaymentRequest.orderId = orderId
        saveChargePaymentRequest.sid = sid

        val payload = SaveChargePayload()
        payload.sessionToken = cardTokenizationResponse.sessionToken
        payload.email = email
        // Keeps the last four characters, so "4242424242424242" gives "4242". The card number must
        // have at least four characters, or substring throws.
        val lastFourDigits: String = card.number.substring(card.number.length - 4, card.number.length)
        payload.cardLast4 = lastFourDigits

        val cardData = CardData()
        cardData.cvv = cvv
        cardData.ccTempToken = cardTokenizationResponse.ccTempToken
        cardData.cardHolderName = fullName

        payload.cardData = cardData

        val billingAddress = BillingAddress()
        // Billing first/last name are only filled for names of exactly two words
        val firstLastName: List<String>? = fullName.split(" ")

        if (firstLastName?.size == 2) {
            firstLastName[0].let { billingAddress.firstName = it }
            firstLastName[1].let { billingAddress.lastName = it }
        }

        card.addressLine1.let { billingAddress.address = it }
        card.addressZip.let { billingAddress.zip = it }
        card.addressCity.let { billingAddress.city = it }
        card.addressState.let { billingAddress.state = it }
        // Uppercases the country code, so "us" becomes "US". If shippingInfo or its code is null,
        // let still runs and sets the country to null.
        shippingInfo?.countryCode?.toUpperCase().let { billingAddress.country = it }
        billingAddress.email = email


        payload.billingAddress = billingAddress

        val deviceDetails = DeviceDetails()
        deviceDetails.deviceType = deviceType

        payload.deviceDetails = deviceDetails

        saveChargePaymentRequest.payload = payload

        // upsellType defaults to null, so callers outside the upsell flow leave it unset.
        payload.upsellType = upsellType

        return saveChargePaymentRequest
    }
}
