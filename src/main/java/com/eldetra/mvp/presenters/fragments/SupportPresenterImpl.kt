/*
 * Drives a support-request form: it validates an email and a message as the user types, restyles
 * each field when it gains or loses focus, and sends both to the server. Text-change callbacks
 * recompute whether the send button is enabled, and focus callbacks restyle the fields. On send,
 * both fields first get their unfocused styling, then the request runs in a coroutine. Every
 * outcome is posted back through the UI handler, which stops the loading animation and shows a
 * dialog. The injected context, handler, api and user data must be set before any callback runs.
 */
package com.eldetra.mvp.presenters.fragments

import android.content.Context
import android.os.Handler
import com.eldetra.R
import com.eldetra.extensions.isEmail
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.model.UserData
import com.eldetra.model.beans.support.SupportInfo
import com.eldetra.model.beans.support.SupportMessage
import com.eldetra.mvp.views.fragments.SupportView
import com.eldetra.rest.RestApi
import com.eldetra.utils.coroutines.Android
import javax.inject.Inject
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class SupportPresenterImpl @Inject constructor(private val view: SupportView) : SupportPresenter {
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var handlerUi: Handler

    @Inject
    lateinit var api: RestApi

    @Inject
    lateinit var userData: UserData

    override fun onResume() {}
    override fun onPause() {}
    override fun onViewCreated() {}

    /**
     * Both fields get their unfocused styling before sending, so the final valid or invalid look
     * is applied and a message made only of line breaks is blanked first.
     */
    override fun onSendButtonClick() {
        onMessageFocusChanged(false)
        onEmailFocusChanged(false)
        sendMessage()
        view.hideKeyboard()
    }

    /**
     * Both branches hide the rules hint, and only the underline colour depends on whether there is
     * text.
     */
    override fun onEmailChange(value: String) {
        if (value.isEmpty()) {
            view.setEmailUnderLineColor(R.color.toolbarShadow)
            view.setEmailRulesVisibility(false)
        } else {
            view.setEmailUnderLineColor(R.color.blackAmount)
            view.setEmailRulesVisibility(false)
        }
        changeSendButtonState()
    }

    override fun onEmailFocusChanged(focused: Boolean) {
        val email: String = view.getEmail()
        val len: Int = email.length

        if (!focused) {
            view.setEmailHintText(context.getString(R.string.contact_email), true)
            when {
                len == 0 -> {
                    view.setEmailTitleVisibility(false)
                    view.setEmailRulesVisibility(false)
                    view.setEmailFontFamily(R.font.museosans_500)
                }

                email.isEmail() && len > 2 -> {
                    view.setEmailRulesVisibility(false)
                    view.setEmailGreenCheckVisible(true)
                    view.setEmailTextColor(R.color.green)
                    view.setEmailUnderLineColor(R.color.green)
                    view.setEmailFontFamily(R.font.museosans_700)
                }

                email.isEmail() && len > 0 && len < 3 -> {
                    view.setEmailUnderLineColor(R.color.red)
                    view.setEmailRulesVisibility(true)
                    view.setEmailTextColor(R.color.blackAmount)
                    view.setEmailFontFamily(R.font.museosans_500)
                }
                else -> {
                    view.setEmailUnderLineColor(R.color.red)
                    view.setEmailRulesVisibility(true)
                    view.setEmailTextColor(R.color.blackAmount)
                    view.setEmailFontFamily(R.font.museosans_500)
                }
            }
        } else {
            // On focus, the underline is reset only for a valid email, so a red underline from an
            // earlier blur stays while an invalid address is edited.
            if (email.isEmail() && len > 2) {
                view.setEmailUnderLineColor(R.color.blackAmount)
            }
            view.setEmailGreenCheckVisible(false)
            view.setEmailTextColor(R.color.blackAmount)
            view.setEmailHintText(context.getString(R.string.email_hint), false)
            view.setEmailTitleVisibility(true)
            view.setEmailFontFamily(R.font.museosans_500)
        }
    }

    override fun onMessageChange(value: String) {
        changeSendButtonState()
    }

    override fun onMessageFocusChanged(focused: Boolean) {
        val message: String = view.getMessage()
        val len: Int = message.length
        var n = 0

        // a message made only of line breaks is treated as empty
        for (l in 0 until message.length)
            if (message[l] == '\n')
                n++

        if (focused) {
            view.setMessageHintText("")
            view.setMessageTextColor(R.color.mainTextColor)
            view.setMessageGreenCheckVisible(false)
            view.setMessageFontFamily(R.font.museosans_500)
        } else {
            when {
                // len != n means at least one character is not a line break. For example, "\n\n"
                // gives len 2 and n 2, so the else branch clears the field and shows the hint.
                // Spaces count as content here.
                len != 0 && len != n -> {
                    view.setMessageGreenCheckVisible(true)
                    view.setMessageTextColor(R.color.green)
                    view.setMessageFontFamily(R.font.museosans_700)

                }
                else -> {
                    view.setMessage("")
                    view.setMessageHintText(context.getString(R.string.enter_question))
                    view.setMessageGreenCheckVisible(false)
                    view.setMessageFontFamily(R.font.museosans_500)

                }
            }
        }
    }

    private fun changeSendButtonState() {
        view.setSendButtonActive(isDataValid())
    }

    /**
     * Unlike the blur check, a message made only of line breaks counts as non-empty here, and the
     * email has no minimum length.
     */
    private fun isDataValid(): Boolean {
        if (view.getMessage().isEmpty())
            return false

        if (!view.getEmail().isEmail())
            return false

        return true
    }
    
    private fun sendMessage() {

        // When offline, the dialog is posted after 300 ms, and its retry callback calls
        // sendMessage again, which re-checks connectivity.
        if (context.isNetworkConnected()) {
            // The animation starts on the Android context. async then runs the request on its own
            // default context without being awaited, so the view updates in sendMessageAsyns are
            // posted through handlerUi.
            launch(Android) {
                view.startLoadingAnim()
                async { sendMessageAsyns() }
            }
        } else {
            handlerUi.postDelayed({
                view.showNoInternetDialog({sendMessage()}, {})
            }, 300)
        }

    }

    private suspend fun sendMessageAsyns() {

        // Without a session id, no request is built, and the user only sees the general error.
        val userSId = userData.userSId
        if (userSId == null) {
            handlerUi.post {
                view.stopLoadingAnim()
                view.showNotificationDialog(context.getString(R.string.error_general))
            }
            return
        }
        // The email and message are read from the view at this moment, and a fixed version string
        // is sent along with them.
        val call = api.sendSupportMessage(SupportMessage(userSId, SupportInfo(view.getEmail(), message = view.getMessage(), version = "2.4.0")))

        // awaitResult suspends until the call finishes and returns Ok, Error for a non-success
        // HTTP response, or Exception for a failed call, instead of throwing.
        val result = call.awaitResult()
        when (result) {
            is Result.Ok -> {
                Timber.d(result.value.success.toString())
                handlerUi.post {
                    view.stopLoadingAnim()
                    // On success, both fields are cleared and their blur styling is applied again,
                    // so they return to the empty look: no green check and the default hint.
                    if (result.value.success) {
                        view.showSuccessDialog()
                        view.clearEmail()
                        view.clearMessage()
                        onEmailFocusChanged(false)
                        onMessageFocusChanged(false)
                    } else {
                        // A response that arrives but reports success false shows the same general
                        // error as a failed call.
                        view.showNotificationDialog(context.getString(R.string.error_general))
                    }
                }
            }

            is Result.Error -> {
                handlerUi.post {
                    view.stopLoadingAnim()
                    view.showNotificationDialog(context.getString(R.string.error_general))
                }
                Timber.d("HTTP error: ${result.response.message()}")
            }

            is Result.Exception -> {
                handlerUi.post {
                    view.stopLoadingAnim()
                    view.showNotificationDialog(context.getString(R.string.error_general))
                }
                Timber.d("Result exception:  ${result.exception}")
            }

            else -> {
                // This fallback branch gives the same visible outcome as the other failures and
                // logs only the generic message.
                handlerUi.post {
                    view.stopLoadingAnim()
                    view.showNotificationDialog(context.getString(R.string.error_general))
                }
                Timber.d(context.getString(R.string.error_general))
            }
        }
    }
}
