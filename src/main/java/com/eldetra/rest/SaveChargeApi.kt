/*
 * Abstracts card tokenization as one Single-returning call, which RestSaveChargeApi fulfils
 * through Retrofit.
 */
package com.eldetra.rest

import com.eldetra.model.beans.payments.savecharge.CardTokenizationRequest
import com.eldetra.model.beans.payments.savecharge.CardTokenizationResponse
import io.reactivex.Single

interface SaveChargeApi {

    fun getCardTokenization(cardTokenizationRequest: CardTokenizationRequest): Single<CardTokenizationResponse>
}
