/*
 * Runs the card tokenization call on the save-charge API the caller supplies. The resulting
 * CardTokenizationResponse holds the session token and temporary card token that
 * GetSaveChargePaymentRequest reads.
 */
package com.eldetra.payments.savecharge

import com.eldetra.model.beans.payments.savecharge.CardTokenizationRequest
import com.eldetra.model.beans.payments.savecharge.CardTokenizationResponse
import com.eldetra.rest.RestSaveChargeApi

import io.reactivex.Single

object GetSaveChargeCardTokenizationResponse {

    fun execute(
        api: RestSaveChargeApi,
        cardTokenizationRequest: CardTokenizationRequest
    ): Single<CardTokenizationResponse> {
        return api.getCardTokenization(cardTokenizationRequest)
    }
}
