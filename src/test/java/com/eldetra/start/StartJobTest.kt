/*
 * Robolectric tests that drive the app's start, through SplashActivity, against the server that
 * `host` holds, checking what the application's userData keeps and which dialog each failure
 * brings up. Most tests follow the same steps: set a server failure or the network state, launch
 * through `host` with a condition to wait on, click a dialog button by id, then wait for
 * MainFragment. The dialog helpers work on the latest dialog that ShadowDialog records. `texts`
 * collects only what is on screen, and `assertMainScreen` builds on it. A fresh `host` is made for
 * each test and stopped after it.
 */
package com.eldetra.start

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.deltadna.android.sdk.DDNA
import com.eldetra.Host
import com.eldetra.R
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.activities.SplashActivity
import com.eldetra.ui.app.EldetraApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The start: SplashActivity signs up or logs in against the backend stand-in and opens MainFragment. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    private val host = Host()
    /**
     * Custom getters, so `app` and `userData` are looked up again at each use, not once when the
     * test object is built.
     */
    private val app get() = RuntimeEnvironment.getApplication() as EldetraApplication
    private val userData get() = app.userData

    @After
    fun stop() = host.stop()

    @Test
    fun firstStartSignsUpAndShowsPricesAndReviews() {
        assertTrue(host.launch())
        // `single()` fails unless exactly one user exists, so the launch signed up exactly once.
        val user = host.server.users.single()
        assertEquals(user.sid, userData.userSId)
        assertEquals(user.inviteCode, userData.inviteCode)
        assertEquals("US", userData.countryCode)
        assertEquals("usd", userData.currency)
        assertNotNull(userData.shippingHandbook)
        // The ads URL that is saved must name a file that exists on disk.
        assertTrue(File(userData.getAdsUrl()!!).isFile)
        assertMainScreen()
    }

    @Test
    fun secondStartLogsInWithTheSavedSid() {
        assertTrue(host.launch())
        val sid = userData.userSId
        // The server keeps its users between launches, so a count of 1 shows the second start
        // logged in and did not sign up again.
        assertTrue(host.launch())
        assertEquals(1, host.server.users.size)
        assertEquals(sid, userData.userSId)
        assertMainScreen()
    }

    @Test
    fun startsWhenTheServerSendsNoAds() {
        // With `sendAds` false, the sign-up and login replies carry no "ads" field.
        host.server.sendAds = false
        assertTrue(host.launch())
        assertNull(userData.adsData)
        assertTrue(host.launch())
    }

    @Test
    fun noNetworkShowsTheDialogAndItsRetrySignsUpOrLogsIn() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // `start - 1` gives 0 users before the first Retry, which signs up, and 1 before the
        // second, which logs in with the saved sid.
        for (start in 1..2) {
            connectivity.setActiveNetworkInfo(null)
            assertTrue(host.launch { dialogShows(R.string.please_check_internet) })
            assertEquals(start - 1, host.server.users.size)
            // The network comes back before Retry is clicked.
            connectivity.setActiveNetworkInfo(network)
            click(R.id.dialogTTTwoBRightButton)
            assertTrue(host.runUntil { fragment("MainFragment") != null })
        }
        assertEquals(1, host.server.users.size)
    }

    @Test
    fun handbookServerErrorShowsTheErrorDialogAndItsRetryLogsIn() {
        // Code 500 makes the server throw on the next directory/reviews call, and that call gets
        // an HTTP 500 reply instead of an error envelope. Sign-up is untouched.
        host.server.failNext("directory/reviews", 500, null)
        assertTrue(host.launch { dialogShows(R.string.error_general) })
        assertTrue(host.activity is SplashActivity)
        // The ads of the successful sign-up are still stored. This wait lets that finish before
        // Retry is clicked.
        assertTrue(host.runUntil { !userData.getAdsUrl().isNullOrEmpty() })
        click(R.id.dialogTTTwoBRightButton)
        assertTrue(host.runUntil { fragment("MainFragment") != null })
        // One user only: the retry logged in with the sid saved by the first attempt.
        assertEquals(1, host.server.users.size)
        assertMainScreen()
    }

    @Test
    fun handbookRefusedWithoutDataShowsTheErrorDialog() {
        // Unlike the 500 case, this reply is a normal envelope with success false, code 108 and no
        // response.
        host.server.failNext("directory/reviews", 108, "UnknownError")
        assertTrue(host.launch { dialogShows(R.string.error_general) })
        assertTrue(host.activity is SplashActivity)
    }

    @Test
    fun resetSerialOnSignUpRestartsAndSignsUp() {
        host.server.failNext("sign-up", 108, "UnknownError")
        assertTrue(host.launch { dialogShows(R.string.error_reset_serial) })
        click(R.id.dialogTTBButton)
        assertTrue(host.runUntil { fragment("MainFragment") != null })
        assertEquals(host.server.users.single().sid, userData.userSId)
    }

    @Test
    fun deletedUserOnLoginRestartsAndSignsUpAgain() {
        assertTrue(host.launch())
        // 201 SessionNotFoundError is the error the server also gives for an unknown sid. After
        // the dialog's button, a second user is signed up, and its sid is the one saved.
        host.server.failNext("login", 201, "SessionNotFoundError")
        assertTrue(host.launch { dialogShows(R.string.error_deleted) })
        click(R.id.dialogTTBButton)
        assertTrue(host.runUntil { fragment("MainFragment") != null })
        assertEquals(2, host.server.users.size)
        assertEquals(host.server.users.last().sid, userData.userSId)
    }

    @Test
    fun oldVersionOnLoginOffersTheUpdate() {
        assertTrue(host.launch())
        host.server.failNext("login", 100, "VersionIsOldError")
        assertTrue(host.launch { dialogShows(R.string.please_update_app) })
        click(R.id.dialogTTTwoBRightButton)
        // The intent that the Update button started.
        val market = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=" + app.packageName, market.dataString)
    }

    @Test
    fun crashBeforeDdnaStartsIsRecordedAndHandedOn() {
        // Sets DDNA's static `instance` field to null by reflection, so the crash comes before the
        // SDK has started.
        DDNA::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        var handedOn: Throwable? = null
        // Replaces the handler the application keeps in `defaultErrorHandler`, so the test can see
        // the crash being passed on.
        EldetraApplication::class.java.getDeclaredField("defaultErrorHandler").apply { isAccessible = true }
                .set(app, Thread.UncaughtExceptionHandler { _, e -> handedOn = e })
        val crash = IllegalStateException("crash")
        // Calls the default handler directly; nothing is actually thrown.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash)
        assertEquals(crash, handedOn)
        assertEquals("sessionError", DDNA.instance().recordedEvents.last().getName())
    }

    /** MainFragment shows the settings handbook's prices and, further down its list, the reviews handbook. */
    private fun assertMainScreen() {
        assertTrue(host.activity is MainActivity)
        val list = host.fragment("MainFragment")!!.view!!.findViewById<RecyclerView>(R.id.mainFragmentRecyclerView)
        assertTrue(texts(list).containsAll(listOf("$59.00", "$49.00")))
        // `texts` only sees rows that are shown, so the list is scrolled to its last item.
        // `runUntil(1_000) { false }` then runs for the full second so the rows can lay out.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        host.runUntil(1_000) { false }
        assertTrue(texts(list).containsAll(listOf("Anna", "The tiles stick well and the colours look great.")))
    }

    /**
     * False when no dialog was recorded (null, which `== true` turns into false), when it isn't
     * showing, or when no visible text in its window equals the string.
     */
    private fun dialogShows(textId: Int): Boolean = ShadowDialog.getLatestDialog()
            ?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView).contains(app.getString(textId)) } == true

    private fun click(id: Int) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(id).performClick()
    }

    /**
     * Recursive. A view that isn't shown hides its whole subtree, and blank texts are left out.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
