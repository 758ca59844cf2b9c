/*
 * Implements SaveChargeApi by passing each tokenization request straight to the injected Retrofit
 * proxy, with no mapping or error handling.
 */
package com.eldetra.rest

import com.eldetra.model.beans.payments.savecharge.CardTokenizationRequest
import com.eldetra.model.beans.payments.savecharge.CardTokenizationResponse
import io.reactivex.Single
import javax.inject.Inject

class RestSaveChargeApi @Inject constructor(private val retrofitSaveChargeService: RetrofitSaveChargeService) : SaveChargeApi {

    /**
     * The Single posts on subscription and emits the parsed body, or HttpException for a non-2xx
     * status.
     */
    override fun getCardTokenization(cardTokenizationRequest: CardTokenizationRequest): Single<CardTokenizationResponse> {
        return retrofitSaveChargeService.cardTokenization(cardTokenizationRequest)
    }
}
