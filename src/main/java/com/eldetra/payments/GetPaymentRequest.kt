package com.eldetra.payments

import com.eldetra.model.beans.payments.PaymentRequest

object GetPaymentRequest {

    /**
     * token is the Stripe source id, or null for a free order. upsellType stays null for orders
     * that are not upsells.
     */
    fun get(
        orderId: String?,
        token: String?,
        sid: String?,
        email: String?,
        upsellType: String? = null
    ): PaymentRequest {
        return PaymentRequest(sid = sid, orderId = orderId, token = token, email = email, upsellType = upsellType)
    }
}
