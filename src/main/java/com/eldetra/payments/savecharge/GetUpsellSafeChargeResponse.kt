/*
 * Sends a save-charge upsell order using the same request type as the first payment, through a
 * RestApi built on each call from the shared Retrofit service and the user data.
 */
package com.eldetra.payments.savecharge

import com.eldetra.model.UserData
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.payments.savecharge.SaveChargePaymentRequest
import com.eldetra.rest.RestApi
import com.eldetra.rest.RestClient

import io.reactivex.Single

object GetUpsellSafeChargeResponse {

    fun execute(saveChargePaymentRequest: SaveChargePaymentRequest, userData: UserData): Single<Response> {
        return RestApi(RestClient.retrofitService, userData).sendUpsellOrderSafeCharge(saveChargePaymentRequest)
    }

}
