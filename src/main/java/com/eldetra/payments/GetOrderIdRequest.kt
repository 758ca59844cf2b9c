package com.eldetra.payments

import com.eldetra.model.beans.payments.Order
import com.eldetra.model.beans.payments.OrderIdRequest

object GetOrderIdRequest {

    /**
     * Pairs the order, with its token and time already set, with the session id.
     */
    fun get(order: Order, sid: String?): OrderIdRequest {
        return OrderIdRequest(sid, order)
    }
}
