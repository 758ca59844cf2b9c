/*
 * Sends an order's payment request through RestApi on the main Retrofit service and returns the
 * server's Response as a Single.
 */
package com.eldetra.payments

import com.eldetra.model.UserData
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.payments.PaymentRequest
import com.eldetra.rest.RestApi
import com.eldetra.rest.RestClient

import io.reactivex.Single

object GetStripeResponse {

    fun execute(request: PaymentRequest, userData: UserData): Single<Response> {
        return RestApi(RestClient.retrofitService, userData).sendOrder(request)
    }
}
