/*
 * Robolectric tests that open screens through MainActivity's start methods: the promo video,
 * ClientsWallpicsFragment and FreeWallpicsFragment with its friend discounts. Each test launches
 * the host itself, and the host is stopped after each test. openFreeWallpics sets the user's state
 * in the app and on the test server before it opens FreeWallpicsFragment. Both free-pictures tests
 * build on it: one claims a discount and shares the code, the other has its claim refused by the
 * server.
 */
package com.eldetra.screens

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.sqlite.SQLiteDatabase
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.eldetra.ui.app.EldetraApplication
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import android.widget.MediaController
import android.widget.VideoView
import com.deltadna.android.sdk.DDNA
import com.eldetra.Host
import com.eldetra.R
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.activities.VideoActivity
import com.eldetra.ui.views.PageIndicatorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Screens that only their start method opens, each reached through MainActivity's own start. */
@RunWith(RobolectricTestRunner::class)
class ScreensJobTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own Host.
     */
    private val host = Host()

    @After
    fun stop() = host.stop()

    /**
     * Names of the events DDNA has recorded, in list order; tests compare only the ones recorded
     * after a saved count.
     */
    private fun eventNames() = DDNA.instance().recordedEvents.map { it.getName() }

    @Test
    fun startVideoActivityPlaysWithControllerAndRecordsStartAndEnd() {
        assertTrue(host.launch())
        // The events recorded so far are counted, so only the ones the video screen adds are
        // compared.
        val before = DDNA.instance().recordedEvents.size
        (host.activity as MainActivity).startVideoActivity()
        assertTrue(host.runUntil(5_000) { activity is VideoActivity })
        val video = host.activity.findViewById<VideoView>(R.id.videoView)
        assertEquals("android.resource://com.eldetra/", shadowOf(video).videoURIString)
        // VideoView keeps its controller in the private field mMediaController; reflection reads
        // that field to check that a MediaController was attached.
        val controller = VideoView::class.java.getDeclaredField("mMediaController").apply { isAccessible = true }.get(video)
        assertTrue(controller is MediaController)
        // This one Back press must both record the end event and finish the activity, as the two
        // asserts below check.
        host.activity.onBackPressed()
        assertEquals(listOf("promoVideoStarted", "promoVideoEnded"), eventNames().drop(before))
        assertTrue(host.activity.isFinishing)
    }

    @Test
    fun startClientWallpicsFragmentShowsTheEightPicturesWithIndicator() {
        assertTrue(host.launch())
        (host.activity as MainActivity).startClientWallpicsFragment(3)
        // Waits up to 5 seconds for the fragment; its list must then hold exactly eight items and
        // the page indicator must be present.
        assertTrue(host.runUntil(5_000) { fragment("ClientsWallpicsFragment") != null })
        val view = host.fragment("ClientsWallpicsFragment")!!.view!!
        val list = view.findViewById<RecyclerView>(R.id.clientsWallpicsFragmentRecyclerView)
        assertEquals(8, list.adapter!!.itemCount)
        assertNotNull(view.findViewById<PageIndicatorView>(R.id.clientsWallpicsFragmentIndicator))
    }

    private val app get() = RuntimeEnvironment.getApplication() as EldetraApplication

    /**
     * The user gets a friend discount, as when a friend redeems the code; then FreeWallpicsFragment opens. The user holds
     * no code in force (the sign-up's welcome code spent): one in force (status 1) only gets a notice, and no claim is sent.
     */
    private fun openFreeWallpics(): RecyclerView {
        assertTrue(host.launch())
        app.userData.saveInviteCodeStatus(0)
        // The discount is added to the server's only user and marked unused, so the screen lists
        // it with a claim button.
        host.server.users.single().friendDiscounts.add(JsonObject().apply {
            addProperty("hash_id", "friendhash1"); addProperty("name", "Ann"); addProperty("is_used", false)
        })
        (host.activity as MainActivity).startFreeWallpicsFragment()
        // Assigned inside the wait's lambda, so it is read only after runUntil has returned true.
        lateinit var list: RecyclerView
        assertTrue(host.runUntil(10_000) {
            // The wait keeps polling while the fragment or its view does not exist yet.
            val view = fragment("FreeWallpicsFragment")?.view ?: return@runUntil false
            list = view.findViewById(R.id.freeWallpicsMainRv)
            // Row 1, the first friend, must be laid out before the list is returned, because the
            // tests tap it directly.
            list.findViewHolderForAdapterPosition(1) != null
        })
        return list
    }

    @Test
    fun freeWallpicsListsSavesAndClaimsFriendDiscountAndSharesTheCode() {
        // Two share targets for plain text are registered, so the chooser gets one target as its
        // main intent and the other as its only initial intent.
        for (pkg in listOf("com.google.android.apps.docs", "org.example.mail"))
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/plain"),
                    ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Share" } })
        val list = openFreeWallpics()
        val user = host.server.users.single()
        val row0 = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(user.inviteCode, row0.findViewById<TextView>(R.id.freeWallpicsFragmentCodeBlockTv).text.toString())
        assertEquals(View.VISIBLE, row0.findViewById<View>(R.id.freeWallpicsFragmentAddCodeTv).visibility)
        assertEquals("1. Ann", list.findViewHolderForAdapterPosition(1)!!.itemView
                .findViewById<TextView>(R.id.invitedFriendsNameTv).text.toString())
        // The friend discount is also stored in the app's database db1, opened read-only, under
        // the hash id the server sent.
        SQLiteDatabase.openDatabase(app.getDatabasePath("db1").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT hashId FROM FriendDiscount", null).use {
                assertTrue(it.moveToFirst()); assertEquals("friendhash1", it.getString(0))
            }
        }

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.invitedFriendsClaimBtn).performClick()
        // A successful claim sets the status to 1 and marks the server's discount as used.
        assertTrue(host.runUntil(10_000) { app.userData.inviteCodeStatus == 1 })
        assertEquals(true, user.friendDiscounts.single().get("is_used").asBoolean)
        assertTrue(host.runUntil(5_000) {
            list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.claimedTv)?.visibility == View.VISIBLE
        })

        // Tapping the code block shares the invite code through the chooser and records
        // inviteCodeShared.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.freeWallpicsCodeBlock).performClick()
        val chooser = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val drive = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals("com.google.android.apps.docs", drive.`package`)
        assertEquals(user.inviteCode, drive.getStringExtra(Intent.EXTRA_TEXT))
        // The mail intent carries its own text, which the next assert splits into words.
        val mail = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).single() as Intent
        assertEquals("org.example.mail", mail.`package`)
        val words = mail.getStringExtra(Intent.EXTRA_TEXT).split(" ")
        assertTrue(words.toString(), "10%" in words && user.inviteCode in words) // the settings' discount, the code a word of its own
        assertTrue("inviteCodeShared" in eventNames())
    }

    @Test
    fun freeWallpicsRefusedClaimShowsTheErrorDialogAndKeepsTheClaimButton() {
        val list = openFreeWallpics()
        // Only the next call to this endpoint fails, with status 400, so this claim is refused.
        host.server.failNext("code/use-discount-from-friend", 400, "BadRequest")
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.invitedFriendsClaimBtn).performClick()
        assertTrue(host.runUntil(10_000) {
            // Waits for a showing dialog whose text is the general error.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.dialogOneTextTv)
                    ?.text?.toString() == app.getString(R.string.error_general)
        })
        // After the refusal, the status, the server's discount and the claim button are all as
        // they were before the tap.
        assertEquals(0, app.userData.inviteCodeStatus)
        assertEquals(false, host.server.users.single().friendDiscounts.single().get("is_used").asBoolean)
        val row1 = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(View.VISIBLE, row1.findViewById<View>(R.id.invitedFriendsClaimBtn).visibility)
        assertEquals(View.INVISIBLE, row1.findViewById<View>(R.id.claimedTv).visibility)
    }
}
