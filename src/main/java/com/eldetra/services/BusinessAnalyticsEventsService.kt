/*
 * Reports analytics events to a backend through RetrofitService, with one endpoint per event. Each
 * public method builds a request with createOpenEventRequest from the user id and AppsFlyer
 * attribution held in userData, then suspends on awaitResult until the call finishes. When no
 * request can be built, nothing is sent and only a debug log line is written. The value returned
 * by awaitResult is not used.
 */
package com.eldetra.services

import com.eldetra.extensions.isNullOrEmpty
import com.eldetra.model.UserData
import com.eldetra.model.beans.appsflyer.OpenEvent
import com.eldetra.model.beans.appsflyer.OpenEventRequest
import com.eldetra.rest.RetrofitService

import javax.inject.Inject

import ru.gildor.coroutines.retrofit.awaitResult

import timber.log.Timber

/**
 * userData is read on each call, so every event carries the user id and attribution current at
 * send time.
 */
class BusinessAnalyticsEventsService @Inject constructor(
        private val retrofitService: RetrofitService,
        private var userData: UserData
) : BusinessAnalyticsEvents {

    override suspend fun sendUserAuthorizedAsync() {
        // No order id or photo count is given, so the event goes out with a null order id and
        // amount 0.
        val openEventRequest = createOpenEventRequest()
        if (openEventRequest != null) {
            retrofitService
                    .sendUserVisited(openEventRequest)
                    .awaitResult()
        } else {
            Timber.d("BusinessAnalyticsEventsService.sendOrderDetailsOpenedAsync openEventRequest is null")
        }
    }

    override suspend fun sendOrderDetailsOpenedAsync(photoAmount: Int?) {
        // Only the photo count is passed, so orderId keeps its null default.
        val openEventRequest = createOpenEventRequest(photoAmount = photoAmount)
        if (openEventRequest != null) {
            retrofitService
                    .sendOrderDetailsOpened(openEventRequest)
                    .awaitResult()
        } else {
            Timber.d("BusinessAnalyticsEventsService.sendOrderDetailsOpenedAsync openEventRequest is null")
        }
    }

    override suspend fun sendShippingOpenedAsync(orderId: String?, photoAmount: Int?) {
        // The shipping and billing events build the same payload and differ only in the endpoint
        // they call.
        val openEventRequest = createOpenEventRequest(orderId, photoAmount)
        if (openEventRequest != null) {
            retrofitService
                    .sendOrderShippingOpened(openEventRequest)
                    .awaitResult()
        } else {
            Timber.d("BusinessAnalyticsEventsService.sendOrderDetailsOpenedAsync openEventRequest is null")
        }
    }

    override suspend fun sendBillingOpenedAsync(orderId: String?, photoAmount: Int?) {
        val openEventRequest = createOpenEventRequest(orderId, photoAmount)
        if (openEventRequest != null) {
            retrofitService
                    .sendOrderBillingOpened(openEventRequest)
                    .awaitResult()
        } else {
            Timber.d("BusinessAnalyticsEventsService.sendOrderDetailsOpenedAsync openEventRequest is null")
        }
    }

    // Returns null when the user id or the AppsFlyer attribution is not known yet.
    private fun createOpenEventRequest(
            orderId: String? = null,
            photoAmount: Int? = null
    ): OpenEventRequest? {
        val userId = userData.userSId
        val appsflyerAttr = userData.appsflyerAttr
        // let runs even when appsflyerAttr is null, so a missing attribution and a campaign for
        // which isNullOrEmpty is true both become an empty string.
        val campaign = appsflyerAttr?.campaign.let { if (it.isNullOrEmpty()) "" else it }
        val source = appsflyerAttr?.mediaSource.let { if (it.isNullOrEmpty()) "" else it }
        // A missing photo count is sent as 0, e.g. photoAmount null gives amount 0.
        val amount = photoAmount ?: 0

        // Both the user id and the attribution must be present, but campaign and source may still
        // be empty. Example: userId "x" with an attribution whose campaign is null gives a request
        // with sid "x" and campaign "".
        return if (userId != null && appsflyerAttr != null) {
            OpenEventRequest(
                    sid = userId,
                    event = OpenEvent(campaign, source, orderId, amount)
            )
        } else null
    }
}
