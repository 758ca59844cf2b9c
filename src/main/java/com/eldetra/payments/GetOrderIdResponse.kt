/*
 * Asks the server for an order id: RestApi on the main Retrofit service posts the request and
 * returns its Response.
 */
package com.eldetra.payments

import com.eldetra.model.UserData
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.payments.OrderIdRequest
import com.eldetra.rest.RestApi
import com.eldetra.rest.RestClient

import io.reactivex.Single

class GetOrderIdResponse {

    fun execute(orderIdRequest: OrderIdRequest, userData: UserData): Single<Response> {
        // Each call builds a new RestApi with userData.
        return RestApi(RestClient.retrofitService, userData).getOrderId(orderIdRequest)
    }
}
