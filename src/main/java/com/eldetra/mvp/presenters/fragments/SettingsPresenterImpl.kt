/*
 * Presenter for the settings screen's Facebook and Instagram switches. Facebook login state is
 * read from the SDK's current access token and Instagram state from the token stored in userData.
 * A click on either switch logs out when logged in, and otherwise starts a login through the view.
 * Login only starts when the network is connected; offline, a retryable no-internet dialog is
 * posted instead.
 */
package com.eldetra.mvp.presenters.fragments

import android.content.Context
import android.os.Build
import android.os.Handler
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.model.UserData
import com.eldetra.mvp.views.fragments.SettingsView
import javax.inject.Inject
import timber.log.Timber

class SettingsPresenterImpl @Inject constructor(private val view: SettingsView) : SettingsPresenter {

    /**
     * These fields are injected after construction, so calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var context: Context
    @Inject lateinit var userData: UserData
    @Inject lateinit var handlerUi: Handler

    /**
     * Syncs both switches with the current login state, so the screen reflects logins made
     * elsewhere.
     */
    override fun initSwitchers() {
        view.setFacebookSwitcher(isFacebookLoggedIn())
        view.setInstagramSwitcher(isInstagramLoggedIn())
    }

    private fun isFacebookLoggedIn() = AccessToken.getCurrentAccessToken() != null

    private fun isInstagramLoggedIn() = userData.instagramAccessToken != null

    override fun onInstagramSwitcherClick() {
        // Logging out removes the stored token and then clears all WebView cookies, not only
        // Instagram's, before turning the switch off.
        if (isInstagramLoggedIn()) {
            userData.clearInstagramAccessToken()
            clearCookies(context)
            view.setInstagramSwitcher(false)
        } else
            loginInstagram()
    }

    override fun onFacebookSwitcherClick() {
        if (isFacebookLoggedIn()) {
            // The SDK logout clears the current token, so isFacebookLoggedIn turns false before
            // the view is told.
            LoginManager.getInstance().logOut()
            view.setFacebookSwitcher(false)
            view.onFacebookLogout()
        } else
            fbLogin()
    }

    @Suppress("NON_EXHAUSTIVE_WHEN")
    internal fun loginInstagram() {
            // Offline, the dialog is posted 300 ms later on handlerUi; its retry lambda calls
            // loginInstagram again, which checks the network again, so each retry made while still
            // offline posts another dialog, and cancel does nothing.
            when (isNetworkConnected(context)){
                true -> getInstagramToken()
                false -> handlerUi.postDelayed(object : Runnable {
                    override fun run() {
                        view.showNoInternetDialog({ loginInstagram() }, {})
                    }
                },
                        300L)
            }
    }

    private fun getInstagramToken() = view.getInstagramToken()

    @Suppress("NON_EXHAUSTIVE_WHEN")
    internal fun fbLogin() {
            // Same offline handling as loginInstagram, with the retry lambda calling fbLogin.
            when (isNetworkConnected(context)) {
                true -> view.fbLogin()
                false -> handlerUi.postDelayed(object : Runnable {
                    override fun run() {
                        view.showNoInternetDialog({ fbLogin() }, {})
                    }
                }, 300L)
            }
    }

    /**
     * Method when receiving access token or error from instagram.
     *
     * @param accessToken access token received from instagram or null.
     */
    override fun onInstagramCodeReceived(accessToken: String?) {
        // A null token leaves nothing saved, so the auth dialog is dismissed and the switch is
        // reset to off. A non-null token is saved and the switch set on, without dismissing the
        // dialog here.
        if (accessToken != null) {
            userData.saveInstagramAccessToken(accessToken)
            view.setInstagramSwitcher(true)
        } else {
            view.dismissInstagramAuthDialog()
            view.setInstagramSwitcher(false)
        }
    }

    //
    // Supporting functions.
    //

    /**
     * Clear cookies
     * @param context context where cookies should be cleared.
     */
    private fun clearCookies(context: Context) {
        // From API 22, removeAllCookies runs asynchronously with no callback, and flush then
        // writes the cookie store to storage.
        if (Build.VERSION.SDK_INT >= 22) {
            Timber.d("Using clearCookies code for API >= 22")
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            Timber.d("Using clearCookies code for API < 22")
            // Below API 22, the removal runs between startSync and stopSync, and the final sync
            // writes the cleared cookies to storage.
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }

}
