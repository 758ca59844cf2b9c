/*
 * Handles the main screen's lifecycle and notification confirmations. On create, it records a
 * session event through ddnaUtil, starting the SDK first if needed, then saves the push
 * registration id or requests one. On destroy, it records a session end and stops the SDK.
 * sendNotificationConfirm posts a confirmation for the stored user id in a coroutine and clears
 * the friend code notification when the server reports success. The injected fields are lateinit,
 * so they must be set before any method runs.
 */
package com.eldetra.mvp.presenters.activities

import android.content.Context
import android.text.TextUtils
import com.deltadna.android.sdk.DDNA
import com.deltadna.android.sdk.exceptions.NotInitialisedException
import com.deltadna.android.sdk.notifications.DDNANotifications
import com.eldetra.R
import com.eldetra.model.UserData
import com.eldetra.model.beans.notification.NotificationConfirmRequest
import com.eldetra.mvp.views.activities.MainView
import com.eldetra.rest.RestApi
import com.eldetra.utils.ddna.DdnaUtil
import javax.inject.Inject
import kotlinx.coroutines.experimental.async
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class MainPresenterImpl @Inject constructor(
        private val view: MainView) : MainPresenter {

    @Inject
    lateinit var api: RestApi
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var userData: UserData
    @Inject
    lateinit var ddnaUtil: DdnaUtil

    override fun onCreate() {

        try {
            ddnaUtil.recordSessionFirstScreenEvent()
        } catch (e: NotInitialisedException) {
            ddnaUtil.initializeAndStart()
            ddnaUtil.recordSessionFirstScreenEvent()
        }
        // register for push notifications if there is no registration id yet, otherwise keep the current one
        val instance = DDNA.instance()
        val registrationId = instance.registrationId
        if (TextUtils.isEmpty(registrationId)) {
            DDNANotifications.register(context)
        } else {
            // The id is read once into a local, so the emptiness check and the saved token use the
            // same value.
            registrationId?.let { userData.savePushToken(it) }
        }
        userData.setIsMultiplyOrderOffered(false)
        Timber.d("TOKEN->" + userData.pushToken)
    }

    override fun onDestroy() {

        ddnaUtil.recordSessionEndEvent()
        DDNA.instance().stopSdk()
    }

    override fun sendNotificationConfirm(id: String) {
        async {
            val userId = userData.userSId
            // Without a stored user id, no request is sent.
            userId?.let {
                val result = api.sendNotificationConfirm(NotificationConfirmRequest(it, id)).awaitResult()
                if (result is Result.Ok) {
                    Timber.d(result.value.success.toString())
                    // The notification is cleared only when success is true; every other outcome
                    // is only logged.
                    if (result.value.success)
                        userData.clearFriendUsedCodeNotification()
                } else if (result is Result.Error) {
                    Timber.d("HTTP error: " + result.response.message())
                } else if (result is Result.Exception) {
                    Timber.d("Result exception  " + result.exception)
                } else {
                    Timber.d(context.getString(R.string.error_general))
                }
            }
        }
    }
}
