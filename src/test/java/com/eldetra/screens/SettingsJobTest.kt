package com.eldetra.screens

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.eldetra.Host
import com.eldetra.R
import com.eldetra.startFacebookSdk
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.app.EldetraApplication
import com.eldetra.ui.dialogs.InstagramAuthDialog
import com.eldetra.ui.fragments.SettingsFragment
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.internal.WebDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/**
 * The settings screen, which nothing in the app opens; it is added to MainActivity's container as the
 * app's other overlay screens are (MainActivity.startFaqFragment's transaction).
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    private val host = Host()

    @After
    fun stop() {
        AccessToken.setCurrentAccessToken(null)
        host.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication() as EldetraApplication
    private lateinit var main: MainActivity

    private fun openSettings(beforeOpen: () -> Unit = {}): View {
        startFacebookSdk()
        assertTrue(host.launch())
        beforeOpen()
        main = host.activity as MainActivity
        main.supportFragmentManager.beginTransaction()
                .add(R.id.mainFragmentContainer, SettingsFragment(), "settings_fragment")
                .addToBackStack("settings_fragment")
                .commit()
        assertTrue(host.runUntil(5_000) { fragment("SettingsFragment") != null })
        return host.fragment("SettingsFragment")!!.view!!
    }

    /** Waits until the switcher's knob animation has ended on the given side. */
    private fun View.switchedOn(id: Int, on: Boolean) = host.runUntil(3_000) {
        findViewById<View>(id).findViewById<View>(R.id.switcherRight).visibility == (if (on) View.VISIBLE else View.GONE)
    }

    @Test
    fun settingsConnectsAndDisconnectsInstagramAndDisconnectsFacebook() {
        val view = openSettings {
            // A Facebook session, held as the SDK holds one after a login.
            AccessToken.setCurrentAccessToken(AccessToken("fb-token", "000000000000000", "1001", listOf("user_photos"),
                    null, AccessTokenSource.WEB_VIEW, Date(System.currentTimeMillis() + 3_600_000), null, null))
        }
        assertTrue(view.switchedOn(R.id.settingsFragmentFacebookSwitch, true))
        assertTrue(view.switchedOn(R.id.settingsFragmentInstagramSwitch, false))

        view.findViewById<View>(R.id.settingsFragmentInstagramSwitch).performClick()
        val dialog = ShadowDialog.getLatestDialog() as InstagramAuthDialog
        val web = dialog.findViewById<WebView>(R.id.instagramDialogWebView)
        assertEquals(InstagramAuthDialog.url, shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageFinished(web, "http://www.redirect.example/#access_token=1001.a1b2c3.d4e5f6")
        assertFalse(dialog.isShowing)
        assertEquals("1001.a1b2c3.d4e5f6", app.userData.instagramAccessToken)
        assertTrue(view.switchedOn(R.id.settingsFragmentInstagramSwitch, true))

        view.findViewById<View>(R.id.settingsFragmentInstagramSwitch).performClick()
        assertNull(app.userData.instagramAccessToken)
        assertTrue(view.switchedOn(R.id.settingsFragmentInstagramSwitch, false))

        view.findViewById<View>(R.id.settingsFragmentFacebookSwitch).performClick()
        assertNull(AccessToken.getCurrentAccessToken())
        assertTrue(view.switchedOn(R.id.settingsFragmentFacebookSwitch, false))
    }

    @Test
    fun instagramOfflineRetryThenLoginPageAndDeniedRedirectStoreNoToken() {
        val view = openSettings()
        // Offline, the switcher offers the no-internet dialog; its "try again" opens the sign-in once online.
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        view.findViewById<View>(R.id.settingsFragmentInstagramSwitch).performClick()
        assertTrue(host.runUntil(2_000) {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialogTTTwoBTitle)?.text?.toString() ==
                    app.getString(R.string.no_internet_connection)
        })
        connectivity.setActiveNetworkInfo(network)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogTTTwoBRightButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as InstagramAuthDialog
        val web = dialog.findViewById<WebView>(R.id.instagramDialogWebView)
        val client = shadowOf(web).webViewClient
        // Instagram's own login page finishing loading: the dialog stays open for the user.
        client.onPageFinished(web, "https://www.instagram.com/accounts/login/?next=/oauth/authorize/")
        assertTrue(dialog.isShowing)
        client.onPageFinished(web, "http://www.redirect.example/?error=access_denied&error_reason=user_denied" +
                "&error_description=The+user+denied+your+request.")
        assertFalse(dialog.isShowing)
        assertEquals(app.getString(R.string.error_general), ShadowToast.getTextOfLatestToast())
        assertNull(app.userData.instagramAccessToken)
        assertTrue(view.switchedOn(R.id.settingsFragmentInstagramSwitch, false))
    }

    /**
     * Taps Facebook's switcher: the real SDK starts its login activity, which the host runs; its sign-in page is
     * shown in the SDK's WebDialog, [onPage] acts on that dialog as the user or the WebView would, and the
     * activity's result goes back to MainActivity as the phone returns it.
     */
    private fun View.facebookLogin(onPage: (WebDialog, WebView) -> Unit) {
        findViewById<View>(R.id.settingsFragmentFacebookSwitch).performClick()
        // Started for a result, so MainActivity is its caller.
        val started = shadowOf(main).nextStartedActivity
        val controller = Robolectric.buildActivity(FacebookActivity::class.java, started)
        shadowOf(controller.get()).setCallingActivity(main.componentName)
        val login = controller.setup().get()
        host.activity = login
        assertTrue(host.runUntil(5_000) { webDialog() != null })
        val dialog = webDialog()!!
        onPage(dialog, dialog.window!!.decorView.find(WebView::class.java)!!)
        assertTrue(host.runUntil(5_000) { login.isFinishing })
        shadowOf(main).receiveResult(started, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        host.activity = main
    }

    private fun webDialog() = (ShadowDialog.getLatestDialog() as? WebDialog)?.takeIf { it.isShowing }

    private fun <T : View> View.find(cls: Class<T>): T? = when {
        cls.isInstance(this) -> cls.cast(this)
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(cls) }.firstOrNull()
        else -> null
    }

    @Test
    fun facebookLoginCancelledOrFailedLeavesFacebookDisconnected() {
        val view = openSettings()

        // The user backs out of the sign-in page.
        view.facebookLogin { dialog, _ -> dialog.onBackPressed() }
        assertNull(AccessToken.getCurrentAccessToken())
        assertNull(ShadowToast.getLatestToast())
        assertTrue(view.switchedOn(R.id.settingsFragmentFacebookSwitch, false))

        // The sign-in service can't be reached: the WebView reports the error for the page.
        view.facebookLogin { _, web ->
            shadowOf(web).webViewClient.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).lastLoadedUrl)
        }
        assertNull(AccessToken.getCurrentAccessToken())
        assertEquals(app.getString(R.string.error_general), ShadowToast.getTextOfLatestToast())
        assertTrue(view.switchedOn(R.id.settingsFragmentFacebookSwitch, false))
    }
}
