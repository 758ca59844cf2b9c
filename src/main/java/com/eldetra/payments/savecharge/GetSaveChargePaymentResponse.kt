/*
 * Sends a save-charge payment request, which carries the temporary card token, through a RestApi
 * built on each call from the shared Retrofit service and the given user data.
 */
package com.eldetra.payments.savecharge

import com.eldetra.model.UserData
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.payments.savecharge.SaveChargePaymentRequest
import com.eldetra.rest.RestApi
import com.eldetra.rest.RestClient

import io.reactivex.Single

object GetSaveChargePaymentResponse {

    fun execute(saveChargePaymentRequest: SaveChargePaymentRequest, userData: UserData): Single<Response> {
        return RestApi(RestClient.retrofitService, userData).sendTempToken(saveChargePaymentRequest)
    }

}
