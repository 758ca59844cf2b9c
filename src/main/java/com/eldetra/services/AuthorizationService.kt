/*
 * Logs the stored session id in to the backend, then refreshes locally cached reference data and
 * account state. loginAsync sends the id, waits for the reply and turns it into a RequestResult
 * status. On success it parses the payload into a LoginResponse and downloads the reviews,
 * settings and shipping handbooks one after another. It fetches all three when the reply sets
 * update, and otherwise only those whose server version differs from the one stored in UserData.
 * Each handbook fetch needs a stored session id, saves the parsed handbook and then its version,
 * and only logs HTTP or network failures, so a failed download leaves the login's "ok" result
 * unchanged.
 */
package com.eldetra.services

import android.os.Handler

import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.DiscountManager
import com.eldetra.model.RequestResult
import com.eldetra.model.UserData
import com.eldetra.model.beans.handbooks.HandbookRequest
import com.eldetra.model.beans.handbooks.ReviewsResponse
import com.eldetra.model.beans.handbooks.SettingsResponse
import com.eldetra.model.beans.handbooks.ShippingResponse
import com.eldetra.model.beans.login.request.LoginRequest
import com.eldetra.model.beans.login.response.ABTest
import com.eldetra.model.beans.login.response.LoginResponse
import com.eldetra.rest.RestApi
import com.eldetra.utils.SharedPreferencesUtil
import com.eldetra.utils.ddna.DdnaUtil
import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.async

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

import timber.log.Timber

class AuthorizationService @Inject constructor() {

    @Inject
    lateinit var api: RestApi
    @Inject
    lateinit var handlerUi: Handler
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var userData: UserData
    @Inject
    lateinit var helpers: WallpicsHelpers
    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    @Inject
    lateinit var discountManager: DiscountManager
    @Inject
    lateinit var ddnaUtil: DdnaUtil

    // Account
    suspend fun loginAsync(): RequestResult? {
        // Without a stored session id nothing is sent and null is returned, which callers can tell
        // apart from every status result below.
        val sId = userData.userSId ?: return null
        val loginRequest = LoginRequest(sId, "2.4.0")
        // awaitResult suspends until the call finishes and reports the outcome as Ok, Error or
        // Exception instead of throwing.
        val response = api.login(loginRequest).awaitResult()
        var requestResult: RequestResult? = null

        when (response) {
            is Result.Ok -> {
                // A reply whose success flag is false returns "failed" with the server error at
                // once, skipping all handbook and account updates.
                if (!response.value.success) {
                    return RequestResult("failed", response.value.error)
                } else {
                    requestResult = RequestResult("ok")
                }

                val responseBody = gson.fromJson(response.value.data, LoginResponse::class.java)
                // With update false each handbook is compared by version. For example, a server
                // reviews version 5 against a stored 4 triggers a reviews fetch. A missing
                // handbooksVersions gives null, which also triggers a fetch unless the stored
                // version is null too.
                if (!responseBody.update) {
                    if (responseBody.handbooksVersions?.reviews != userData.reviewsVersion) {
                        // Awaiting here means each handbook download finishes before the next
                        // starts, so the three run sequentially.
                        getReviewsHandbook.await()
                    }
                    if (responseBody.handbooksVersions?.settings != userData.settingsVersion) {
                        getSettingsHandbook.await()
                    }
                    val abTestVersion = responseBody.abTest
                    if (responseBody.handbooksVersions?.shipping != userData.shippingVersion) {
                        // The shipping fetch is started with async and awaited immediately, so it
                        // completes before account data is saved.
                        async {
                            getShippingHandBookAsync(abTestVersion)
                        }.await()
                    }

                } else {
                    // When update is set, all three handbooks are fetched whatever their versions.
                    getReviewsHandbook.await()
                    getSettingsHandbook.await()
                    val abTestVersion = responseBody.abTest
                    async {
                        getShippingHandBookAsync(abTestVersion)
                    }.await()
                }

                // Runs on both branches, after the handbook downloads.
                userData.saveAdsData(responseBody.ads)

                // Only notifications of type used_invite that carry an id are stored; all others
                // are ignored.
                responseBody.notifications?.forEach { notification ->
                    if (notification.type == "used_invite") {
                        notification.id?.let { userData.saveFriendUsedCodeNotification(it) }
                    }
                }
                responseBody?.currencyCode?.let { userData.saveCurrency(it) }

                with(discountManager) {
                    // An active code goes to DiscountManager. Without one, the invite-code
                    // discount flag is reset to false and its status to 0.
                    if (responseBody.activeCode != null) {
                        saveDiscount(responseBody.activeCode!!)
                    } else {
                        userData.saveInviteCodeDiscountStatus(false)
                        userData.saveInviteCodeStatus(0)
                    }
                }

                // If the user has cancelled upsell, the upsell from this login is not stored.
                if(!userData.isUpsellCanceled) userData.saveUpsell(responseBody.upsell)

            }
            is Result.Error -> {
                // HTTP errors map to "error" and only the HTTP message is logged.
                requestResult = RequestResult("error")
                Timber.d("HTTP error: ${response.response.message()}")
            }
            is Result.Exception -> {
                requestResult = RequestResult("exception")
                Timber.d(response.exception.toString())
            }
            else -> {
                // Catches any other Result subtype.
                requestResult = RequestResult("unknownError")
                Timber.d("Something went wrong, please try again later.")
            }
        }
        // Every branch above assigns requestResult, so this return is never null.
        return requestResult
    }

    /**
     * Each access creates and starts a new Deferred, so every await, including on later logins,
     * sends a new request.
     */
    val getReviewsHandbook: Deferred<Unit> get() = run {
        async {
            // With no session id the Deferred completes without sending a request.
            val sId = userData.userSId ?: return@async
            val handbookRequest = HandbookRequest(sId, "reviews")
            val response = api.getHandbook(handbookRequest).awaitResult()
            when (response) {
                is Result.Ok -> {
                    // If Gson yields null, nothing is saved and the stored version stays, so the
                    // next login's comparison fetches again.
                    val responseBody = gson.fromJson(response.value.data, ReviewsResponse::class.java) ?: return@async
                    // The handbook is saved before its version, so a version is recorded only
                    // after its content.
                    userData.saveReviewsHandbook(responseBody)
                    userData.saveReviewsVersion(responseBody.version)
                }
                is Result.Error -> Timber.d("HTTP error: ${response.response.message()}")
                is Result.Exception -> Timber.d(response.exception.toString())
                else -> Timber.d("Something went wrong, please try again later.")
            }
        }
    }

    /**
     * Works like the reviews handbook but for settings: each access starts a new request.
     */
    val getSettingsHandbook: Deferred<Unit> get() = run {
        async {
            val sId = userData.userSId ?: return@async
            val handbookRequest = HandbookRequest(sId, "settings")
            val response = api.getHandbook(handbookRequest).awaitResult()
            when (response) {
                is Result.Ok -> {
                    val responseBody = gson.fromJson(response.value.data, SettingsResponse::class.java) ?: return@async
                    userData.saveSettingsHandbook(responseBody)
                    userData.saveSettingsVersion(responseBody.version)
                }
                is Result.Error -> Timber.d("HTTP error: ${response.response.message()}")
                is Result.Exception -> Timber.d(response.exception.toString())
                else -> Timber.d("Something went wrong, please try again later.")
            }
        }
    }


    /**
     * Unlike the two handbook properties, this runs in the caller's coroutine and returns only
     * when the fetch ends.
     */
    suspend fun getShippingHandBookAsync(abTest: ABTest? = null) {
        val sId = userData.userSId ?: return
        val handbookRequest = HandbookRequest(sId, "shipping")
        val response = api.getHandbook(handbookRequest).awaitResult()
        when (response) {
            is Result.Ok -> {
                // A null parse returns without saving, which leaves the stored shipping version
                // unchanged.
                val responseBody = gson.fromJson(response.value.data, ShippingResponse::class.java) ?: return
                userData.saveShippingHandbook(responseBody)
                userData.saveShippingVersion(responseBody.version)
            }
            is Result.Error -> Timber.d("HTTP error: ${response.response.message()}")
            is Result.Exception -> Timber.d(response.exception.toString())
            else -> Timber.d("Something went wrong, please try again later.")
        }
    }
}
