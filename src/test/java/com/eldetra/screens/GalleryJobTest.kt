/*
 * Robolectric tests that open the old photo gallery fragment inside a launched MainActivity and
 * check its five source tabs: phone media, Facebook, Instagram, Google Photos and Dropbox. setUp
 * clears the shared selection, installs the phone media store, starts the Facebook SDK and
 * launches the host before each test. Each test then calls openGallery, which sets the gallery
 * field that the helpers read. The helpers page, grid and item tap or scroll, wait through
 * host.runUntil for the page, the item count or the cell, and return views, so assertions run only
 * once loading has settled. tearDown clears the Facebook token and stops the host.
 */
package com.eldetra.screens

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.eldetra.Host
import com.eldetra.R
import com.eldetra.photos.PhoneMediaStore
import com.eldetra.startFacebookSdk
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.app.EldetraApplication
import com.eldetra.ui.fragments.choosephotos.adapter.ChoosePhotosPagerAdapter
import com.eldetra.ui.fragments.choosephotos.old.ChoosePhotosFragment
import com.eldetra.utils.ImagesSelect
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** The old multi-source gallery, opened as MainActivity opens its screens, and each of its sources. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryJobTest {

    /**
     * A new Host is launched in setUp for each test; every test works through its activity, server
     * and waiting calls.
     */
    private lateinit var host: Host
    private lateinit var main: MainActivity
    /**
     * Set only by openGallery. tabs, page and the Next button read it, so a test that skips
     * openGallery fails with UninitializedPropertyAccessException.
     */
    private lateinit var gallery: ChoosePhotosFragment
    /**
     * A getter rather than a stored value, so it reads the current Robolectric application each
     * time it is used.
     */
    private val app get() = RuntimeEnvironment.getApplication() as EldetraApplication

    @Before
    fun setUp() {
        // ImagesSelect.selectedImages is static and outlives a test, so it is emptied first; the
        // selection asserts expect only the picks made in the running test.
        ImagesSelect.selectedImages.clear()
        PhoneMediaStore.install()
        // Started before the host launches, because AccessToken is set right after the launch.
        startFacebookSdk()
        host = Host()
        assertTrue(host.launch())
        main = host.activity as MainActivity
        // No Facebook token at the start, so the Facebook tab begins in its connect state unless a
        // test sets a token.
        AccessToken.setCurrentAccessToken(null)
    }

    @After
    fun tearDown() {
        // Cleared again so that a token one test sets does not reach the next test through the
        // SDK's static current token.
        AccessToken.setCurrentAccessToken(null)
        host.stop()
    }

    @Test
    fun theGalleryOpensWithItsFiveSourcesAndAPhonePhotoIsChosen() {
        // Storage permission is granted before the phone tab opens and reads the media store.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // Two photos are added, one 1200 by 1000 in Camera and one 600 by 400 in Screenshots. Only
        // the bigger photo's path is kept, because it is the one expected in the selection.
        val big = PhoneMediaStore.addPhoto(main.filesDir, "Camera", 1200, 1000, Color.RED, 1)
        PhoneMediaStore.addPhoto(main.filesDir, "Screenshots", 600, 400, Color.BLUE, 2)
        openGallery()
        // Tab positions as page() uses them: 0 phone, 1 Facebook, 2 Instagram, 3 Google Photos, 4
        // Dropbox.
        assertEquals(5, tabs().tabCount)

        // Phone: the MediaStore photos, oldest first; a small one only warns, a big one is chosen.
        val phone = grid(page(0), R.id.phoneGalleryFragmentRV, 2)
        // Cell 1 is the 600 by 400 Screenshots photo. Tapping it shows the quality warning dialog
        // and selects nothing, so the selection list is still empty when cell 0 is tapped.
        item(phone, 1).findViewById<View>(R.id.choosePhotosCardIv).performClick()
        assertEquals(main.getString(R.string.quality_warning), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogTTTwoBTitle).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        item(phone, 0).findViewById<View>(R.id.choosePhotosCardIv).performClick()
        // Cell 0 is the Camera photo, stored with image type 0.
        assertEquals(listOf(big to 0), ImagesSelect.selectedImages.map { it.path to it.imageType })
        // The count badge on tab 0 updates after the tap, so the test waits up to 2 seconds for
        // tabCount to read "1".
        assertTrue(host.runUntil(2_000) { tabCount(0) == "1" })
        assertEquals("1 " + main.getString(R.string.photos_selected), text(gallery.view!!, R.id.choosePhotosFragmentPriceBlockLeftTv))

        // The toolbar's title opens the album list; an album fills the phone tab with its photos, the choice marked.
        main.findViewById<View>(R.id.toolbarTitleBlock).performClick()
        // Waits for the album list to show three rows; the Camera row is then looked for among
        // rows 1 and 2 only.
        assertTrue(host.runUntil(5_000) { fragment("ChooseAlbumFragment")?.view?.findViewById<RecyclerView>(R.id.chooseAlbumFragmentRV)?.adapter?.itemCount == 3 })
        val albums = host.fragment("ChooseAlbumFragment")!!.view!!.findViewById<RecyclerView>(R.id.chooseAlbumFragmentRV)
        (1..2).map { item(albums, it) }.single { it.findViewById<TextView>(R.id.chooseAlbumItemNameTv).text == "Camera" }.performClick()
        // Choosing Camera closes the album list and narrows the phone grid to its single photo.
        // That photo was chosen earlier, so its selected overlay must show.
        assertTrue(host.runUntil(5_000) { fragment("ChooseAlbumFragment") == null && phone.adapter?.itemCount == 1 })
        assertEquals(View.VISIBLE, item(phone, 0).findViewById<View>(R.id.choosePhotosCardSelectedBlock).visibility)

        // Facebook and Instagram with no account connected ask to connect one; Facebook's connect starts the SDK's login.
        val facebook = page(1)
        assertEquals(main.getString(R.string.connect_facebook_account), text(facebook, R.id.facebookGalleryFragmentTv))
        facebook.findViewById<View>(R.id.facebookGalleryFragmentConnectButton).performClick()
        // The connect tap starts an activity, and started() takes that intent before the host
        // would follow it.
        val login = started()
        assertEquals(FacebookActivity::class.java.name, login.component!!.className)
        // A cancelled result with no data goes back to MainActivity as the login activity's
        // result, so Facebook's connect block must stay visible.
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null) // the user backs out of it
        assertEquals(View.VISIBLE, facebook.findViewById<View>(R.id.facebookGalleryFragmentConnectBlock).visibility)
        assertEquals(main.getString(R.string.connect_insta_account), text(page(2), R.id.instaGalleryFragmentTv))
        // Google Photos and Dropbox are not installed: their connect blocks show.
        assertEquals(View.VISIBLE, page(3).findViewById<View>(R.id.googleGalleryFragmentConnectBlock).visibility)
        // Pages 3 and 4 need no setup; only their connect blocks are checked here.
        assertEquals(View.VISIBLE, page(4).findViewById<View>(R.id.dropboxGalleryFragmentConnectBlock).visibility)

        // Back on the phone tab the choice is still marked, and Next goes on to order details.
        assertEquals(View.VISIBLE, item(grid(page(0), R.id.phoneGalleryFragmentRV, 2), 0).findViewById<View>(R.id.choosePhotosCardSelectedBlock).visibility)
        // Next belongs to the gallery view, not to a tab page; the test waits up to 5 seconds for
        // OrderDetailsFragment to appear.
        gallery.view!!.findViewById<View>(R.id.choosePhotosFragmentNextButton).performClick()
        assertTrue(host.runUntil(5_000) { fragment("OrderDetailsFragment") != null })
    }

    @Test
    fun instagramShowsTheStandInsMediaForTheStoredTokenAndAnErrorForAWrongOne() {
        openGallery()
        val insta = page(2)
        // Stored as InstagramAuthDialog's listener stores it; the tab follows the stored token.
        app.userData.saveInstagramAccessToken("not-the-token")
        // The test server does not accept this token. The tab shows the general error, turns its
        // button into "try again" and hides the grid.
        assertTrue(host.runUntil(5_000) { text(insta, R.id.instaGalleryFragmentTv) == main.getString(R.string.error_general) })
        assertEquals(main.getString(R.string.try_again_button), text(insta, R.id.instaGalleryFragmentConnectButtonTv))
        assertEquals(View.GONE, insta.findViewById<View>(R.id.instaGalleryFragmentRV).visibility)

        // Saving the server's own token is enough: nothing is tapped, and grid() waits for the tab
        // to list three items.
        app.userData.saveInstagramAccessToken(host.server.instagramToken)
        val grid = grid(insta, R.id.instaGalleryFragmentRV, 3)
        assertEquals(View.GONE, insta.findViewById<View>(R.id.instaGalleryFragmentConnectBlock).visibility)
        item(grid, 2).findViewById<View>(R.id.choosePhotosCardIv).performClick()
        val chosen = ImagesSelect.selectedImages.single()
        // The chosen photo's path is the server's base URL followed by files/review-mark.png, with
        // image type 2 and a size of 1080 by 1080.
        val base = host.server.instagramUrl()
        assertEquals(listOf("Insta Stand-in", base + "files/review-mark.png", 2, 1080, 1080),
                listOf(chosen.name, chosen.path, chosen.imageType, chosen.width, chosen.height))
        // The badge that counts this pick is on tab 2, Instagram's, not on the phone tab.
        assertTrue(host.runUntil(2_000) { tabCount(2) == "1" })

        // Disconnected: the tab asks to connect again.
        app.userData.clearInstagramAccessToken()
        // Clearing the stored token sends the tab back to its connect text, again without a tap.
        assertTrue(host.runUntil(2_000) { text(insta, R.id.instaGalleryFragmentTv) == main.getString(R.string.connect_insta_account) })
    }

    @Test
    fun facebookWithATokenButNoWayToTheGraphEndsLoadingWithNoPhotos() {
        // The active network is saved before it is removed, so it can be restored later in the
        // test.
        val network = connectivity().activeNetworkInfo
        shadowOf(connectivity()).setActiveNetworkInfo(null)
        // Connect with no network: the no-internet dialog.
        openGallery()
        page(1).findViewById<View>(R.id.facebookGalleryFragmentConnectButton).performClick()
        // The condition never holds, so the call only waits out its 500 ms budget, and its false
        // result is not checked.
        host.runUntil(500) { false }
        assertEquals(main.getString(R.string.no_internet_connection), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogTTTwoBTitle).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        // Back pops the gallery off the back stack, so the next openGallery builds a new fragment
        // that reads the token set below.
        main.onBackPressed()
        assertTrue(host.runUntil(5_000) { fragment("ChoosePhotosFragment") == null })

        // A token held by the SDK, as after a login in settings; still offline: the no-internet block and its "try again".
        AccessToken.setCurrentAccessToken(AccessToken("token", main.getString(R.string.facebook_app_id), "1", listOf("user_photos"),
                null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(System.currentTimeMillis() + 3_600_000), Date(), null))
        openGallery()
        val facebook = page(1)
        // There is a token but still no network, so the tab shows the no-internet text instead of
        // asking the user to connect.
        assertEquals(main.getString(R.string.no_internet_connection), text(facebook, R.id.facebookGalleryFragmentTv))
        // The network comes back before the try-again tap, so the tap reaches the Graph request.
        shadowOf(connectivity()).setActiveNetworkInfo(network)
        facebook.findViewById<View>(R.id.facebookGalleryFragmentConnectButton).performClick()
        // The Graph request can't reach Facebook: loading ends on an empty grid.
        assertTrue(host.runUntil(10_000) {
            facebook.findViewById<View>(R.id.facebookGalleryFragmentLoadingBlock).visibility == View.GONE
                    && facebook.findViewById<RecyclerView>(R.id.facebookGalleryFragmentRV).adapter?.itemCount == 0
        })
        assertEquals(View.VISIBLE, facebook.findViewById<View>(R.id.facebookGalleryFragmentRV).visibility)
        assertEquals(View.GONE, facebook.findViewById<View>(R.id.facebookGalleryFragmentConnectBlock).visibility)
    }

    @Test
    fun googlePhotosAndDropboxSendTheUserToTheStoreOrItsWebPage() {
        openGallery()
        // Each triple holds a tab position, that tab's connect button and the package whose store
        // page it should open.
        for ((position, button, pkg) in listOf(
                Triple(3, R.id.googleGalleryFragmentConnectButtonIv, "com.google.android.apps.photos"),
                Triple(4, R.id.dropboxGalleryFragmentConnectButtonIv, "com.dropbox.android"))) {
            val connect = page(position).findViewById<View>(button)
            connect.performClick()
            // The first tap asks for the market URI for that package.
            assertEquals(Uri.parse("market://details?id=$pkg"), started().data)

            // No store app on the phone: the store's web page in a browser.
            shadowOf(app).checkActivities(true)
            // With checkActivities(true), an intent that no app resolves cannot be started. A
            // browser entry is registered for the web URL only, so the second tap must fall back
            // to the store's web page.
            val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg"))
            shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" }
            })
            connect.performClick()
            assertEquals(web.data, started().data)
            // Turned off again so the next round of the loop starts in the same state.
            shadowOf(app).checkActivities(false)
        }
    }

    /** Opens the gallery as MainActivity puts its screens in its container: a replace transaction on the back stack. */
    private fun openGallery() {
        // Replace, not add, with the same name for the tag and the back stack entry, so
        // main.onBackPressed pops the gallery.
        main.supportFragmentManager.beginTransaction()
                .replace(R.id.mainFragmentContainer, ChoosePhotosFragment(), "choose_photos_fragment")
                .addToBackStack("choose_photos_fragment")
                .commit()
        // Waits up to 5 seconds for the fragment to attach before the gallery field is set.
        assertTrue(host.runUntil(5_000) { fragment("ChoosePhotosFragment") != null })
        gallery = host.fragment("ChoosePhotosFragment") as ChoosePhotosFragment
    }

    private fun tabs() = gallery.view!!.findViewById<TabLayout>(R.id.choosePhotosFragmentTabs)

    /** Taps the tab at [position] and returns the view of its page once that page is resumed. */
    private fun page(position: Int): View {
        // The click goes to the parent of the tab's custom view, as a user's tap on the tab would.
        val tab = tabs().getTabAt(position)!!
        (tab.customView!!.parent as View).performClick()
        val pager = gallery.view!!.findViewById<ViewPager>(R.id.choosePhotosFragmentViewPager)
        // The page fragment comes from the adapter's getItem. The wait needs the pager on that
        // position and that fragment resumed with a view.
        val page = (pager.adapter as ChoosePhotosPagerAdapter).getItem(position)
        assertTrue(host.runUntil(5_000) { pager.currentItem == position && page.isResumed && page.view != null })
        return page.view!!
    }

    /**
     * Null while the badge is hidden, otherwise its text, so a tab with no pick never reads as
     * "1".
     */
    private fun tabCount(position: Int) = tabs().getTabAt(position)!!.customView!!.findViewById<TextView>(R.id.customTabCircleTv)
            .takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    private fun grid(page: View, id: Int, count: Int): RecyclerView {
        val grid = page.findViewById<RecyclerView>(id)
        // Waits for the exact count. A grid that shows more or fewer items fails with this message
        // after 10 seconds.
        assertTrue("the grid shows $count photos", host.runUntil(10_000) { grid.adapter?.itemCount == count })
        return grid
    }

    /** The laid-out cell at that adapter position, scrolled to. */
    private fun item(list: RecyclerView, position: Int): View {
        // Scrolls first, because findViewHolderForAdapterPosition returns null for a position that
        // has no bound view holder yet.
        list.scrollToPosition(position)
        assertTrue(host.runUntil(5_000) { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun connectivity() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The activity that the app asked for, taken before the host would follow it (no app here handles it). */
    private fun started(): Intent = shadowOf(main).nextStartedActivity
}
