/*
 * Declares the card-tokenization endpoint for Retrofit; RestClient.retrofitSaveChargeService
 * builds the proxy, which writes the body as Gson JSON.
 */
package com.eldetra.rest

import com.eldetra.model.beans.payments.savecharge.CardTokenizationRequest
import com.eldetra.model.beans.payments.savecharge.CardTokenizationResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RetrofitSaveChargeService {

    @Headers(HEADERS)
    @POST(CARD_TOKENIZATION)
    fun cardTokenization(@Body cardTokenizationRequest: CardTokenizationRequest): Single<CardTokenizationResponse>

    companion object {

        const val HEADERS = "Content-Type: application/json"

        // A relative path with no leading slash, so it is appended to the base URL's path.
        const val CARD_TOKENIZATION = "cardTokenization.do"
    }
}
