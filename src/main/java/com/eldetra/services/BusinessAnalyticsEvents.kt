/*
 * Declares four suspending analytics calls; three carry an optional photo count and two an
 * optional order id.
 */
package com.eldetra.services

interface BusinessAnalyticsEvents {
    suspend fun sendUserAuthorizedAsync()
    suspend fun sendOrderDetailsOpenedAsync(photoAmount: Int?)
    suspend fun sendShippingOpenedAsync(orderId: String?, photoAmount: Int?)
    suspend fun sendBillingOpenedAsync(orderId: String?, photoAmount: Int?)
}
