/*
 * Builds a Payment3DRequest by copying the session token, card data, billing address and last four
 * digits from an earlier save-charge payment request into a fresh payload. It then adds the order
 * id from orderIdResponse and the email.
 */
package com.eldetra.payments.savecharge

import com.eldetra.model.beans.payments.OrderIdResponse
import com.eldetra.model.beans.payments.savecharge.Payment3DRequest
import com.eldetra.model.beans.payments.savecharge.SaveChargePayload
import com.eldetra.model.beans.payments.savecharge.SaveChargePaymentRequest

object GetSaveChargePayment3DRequest {

    fun get(
        orderId: String?,
        sid: String?,
        saveChargePaymentRequest: SaveChargePaymentRequest?,
        orderIdResponse: OrderIdResponse?,
        email: String?
    ): Payment3DRequest {

        val payment = Payment3DRequest()
        payment.orderId = orderId
        payment.sid = sid

        val payload = SaveChargePayload()
        // Every input may be null, and safe calls turn a missing request or payload into null
        // fields instead of throwing. The payload's orderId comes from orderIdResponse, while the
        // orderId argument goes only on the outer request.
        payload.sessionToken = saveChargePaymentRequest?.payload?.sessionToken
        payload.cardData = saveChargePaymentRequest?.payload?.cardData
        payload.billingAddress = saveChargePaymentRequest?.payload?.billingAddress
        payload.orderId = orderIdResponse?.orderId
        payload.cardLast4 = saveChargePaymentRequest?.payload?.cardLast4
        payload.email = email

        payment.payload = payload
        return payment
    }
}
