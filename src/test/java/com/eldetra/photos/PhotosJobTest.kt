/*
 * Drives the photo flow on the main activity. PhoneMediaStore supplies the phone's photos, the
 * screens are worked with clicks and touch events, and results are read from ImagesSelect and the
 * order details list. Native graphics mode makes the written PNGs real bitmaps. setUp installs the
 * media provider before the host launches and empties ImagesSelect, which otherwise carries over
 * between tests. Screens are found by fragment tag and waited for with host.runUntil; list rows
 * come through item, and crops are checked on the Image's Transformation and on the pieces
 * getDividedImages splits it into.
 */
package com.eldetra.photos

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.eldetra.Host
import com.eldetra.R
import com.eldetra.extensions.getDividedImages
import com.eldetra.extensions.getMaxScale
import com.eldetra.extensions.getOneThreeScale
import com.eldetra.extensions.getThreeOneScale
import com.eldetra.extensions.getThreeThreeScale
import com.eldetra.model.beans.Image
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.fragments.choosephotos.ChoosePhotosNewFragment
import com.eldetra.ui.views.krop.Transformation
import com.eldetra.utils.ImagesSelect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Choosing photos and albums from the phone, then adjusting, cropping and splitting one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotosJobTest {

    private lateinit var host: Host
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Cleared only here, so a test's selection lasts until the next setUp.
        ImagesSelect.selectedImages.clear()
        // Installed before Host, so the provider exists when the app first queries media.
        PhoneMediaStore.install()
        host = Host()
        assertTrue(host.launch())
        main = host.activity as MainActivity
    }

    @After
    fun tearDown() = host.stop()

    @Test
    fun choosesFromAllPhotosAndAnAlbumThenAnAdjustedPhotoKeepsItsCropInOrderDetails() {
        // Times 3, 2 and 1 put big first in the newest-first grid.
        val big = PhoneMediaStore.addPhoto(main.filesDir, "Camera", 3000, 2600, Color.RED, 3)
        PhoneMediaStore.addPhoto(main.filesDir, "Camera", 1200, 1000, Color.GREEN, 2)
        val small = PhoneMediaStore.addPhoto(main.filesDir, "Screenshots", 600, 400, Color.BLUE, 1)

        // Create, then the system's permission dialog answers "allow".
        main.findViewById<View>(R.id.mainFragmentCreateButton).performClick()
        // The permission request goes out as an activity; the grant and the result are then
        // delivered by hand, as the system would deliver them.
        assertTrue(shadowOf(main).nextStartedActivity.action!!.endsWith("REQUEST_PERMISSIONS"))
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        // All photos, newest first.
        val grid = grid(3)
        // The large photo is selected without a warning.
        item(grid, 0).findViewById<View>(R.id.choosePhotosCardIv).performClick()
        assertEquals(listOf(big), ImagesSelect.selectedImages.map { it.path })

        // The album picker: all photos first, then each bucket with its count and selected count.
        main.findViewById<View>(R.id.toolbarTitleBlock).performClick()
        // Three rows: all photos, then one per bucket.
        assertTrue(host.runUntil { albums()?.adapter?.itemCount == 3 })
        val albums = albums()!!
        assertEquals(listOf("All photos", "3", "1"), texts(item(albums, 0)))
        assertEquals(listOf("Camera", "2", "1"), texts(item(albums, 1)))
        // No selected count shows here: nothing in Screenshots is chosen yet, and texts skips
        // hidden views and blank text.
        assertEquals(listOf("Screenshots", "1"), texts(item(albums, 2)))
        item(albums, 2).performClick()
        // Picking the bucket closes the picker and reloads the grid with its one photo.
        assertTrue(host.runUntil { fragment("ChooseAlbumFragment") == null && grid()?.adapter?.itemCount == 1 })

        // A small photo asks first: "use anyway".
        item(grid()!!, 0).findViewById<View>(R.id.choosePhotosCardIv).performClick()
        // 600 × 400 triggers the quality warning; the left button keeps the photo anyway.
        val warning = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.quality_warning), warning.text(R.id.dialogTTTwoBTitle))
        warning.findViewById<View>(R.id.dialogTTTwoBLeftButton).performClick()
        assertEquals(listOf(big, small), ImagesSelect.selectedImages.map { it.path })

        host.fragment("ChoosePhotosNewFragment")!!.view!!.findViewById<View>(R.id.choosePhotosNewFragmentNextButton).performClick()
        assertTrue(host.runUntil { fragment("OrderDetailsFragment") != null })

        // A tile opens Adjust; 3x3, a drag, then back and "yes" to saving.
        item(tiles(), 1).findViewById<View>(R.id.orderDetailsCardBackIv).performClick()
        // The tile pressed at position 1 is expected to open the first photo, the one read back
        // below.
        val adjust = adjust()
        adjust.view!!.findViewById<View>(R.id.adjustWallpicsFragmentNineTilesButton).performClick()
        dragPhoto(adjust)
        // Back after a change asks before leaving; the right button saves.
        main.findViewById<View>(R.id.toolbarBackButton).performClick()
        val save = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.save_changes), save.text(R.id.dialogTTTwoBTitle))
        save.findViewById<View>(R.id.dialogTTTwoBRightButton).performClick()
        assertTrue(host.runUntil { fragment("OrderDetailsFragment") != null })

        // Saving edits the image in place: the paths keep their order, divideType 0 is 3x3, and
        // the crop stays square.
        val adjusted = ImagesSelect.selectedImages[0]
        assertEquals(listOf(big, small), ImagesSelect.selectedImages.map { it.path })
        assertEquals(0, adjusted.divideType)
        assertMovedCrop(adjusted.transformation!!, 1f)
        // The edited tile's row now reports view type 0.
        assertEquals(0, tiles().adapter!!.getItemViewType(1))
    }

    @Test
    fun theSelectionStopsAtTheMaxPhotoCountAndNextWaitsForTheNetwork() {
        // Granted up front, so opening the photo screen asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE)
        PhoneMediaStore.addPhoto(main.filesDir, "Camera", 1200, 1000, Color.RED, 2)
        PhoneMediaStore.addPhoto(main.filesDir, "Camera", 1000, 900, Color.GREEN, 1)
        main.startChoosePhotosFragment()
        val grid = grid(2)
        // cap comes from the fragment's own helpers, so the test follows whatever limit they give.
        val cap = (host.fragment("ChoosePhotosNewFragment") as ChoosePhotosNewFragment).helpers.getMaxPhotoCount()
        // With cap - 1 copies already chosen, one slot is left.
        ImagesSelect.selectedImages.add(Image(name = "Earlier", path = "${main.filesDir}/earlier.png", isSelected = true, copies = cap - 1))
        // Runs the host for half a second so the label catches up; the false condition always
        // waits the full time.
        host.runUntil(500) { false }
        assertEquals("Choose Up to 1 photos", countLabel())

        // The first tap fills the last slot and the second is refused, so two images hold cap
        // copies.
        item(grid, 0).findViewById<View>(R.id.choosePhotosCardIv).performClick()
        item(grid, 1).findViewById<View>(R.id.choosePhotosCardIv).performClick()
        assertEquals(2, ImagesSelect.selectedImages.size)
        assertEquals(cap, ImagesSelect.getCopiesCount(ImagesSelect.selectedImages))
        assertEquals(main.getString(R.string.you_have_reached), ShadowDialog.getLatestDialog().text(R.id.dialogOneTextTv))
        host.runUntil(500) { false }
        assertEquals("Choose Up to 0 photos", countLabel())

        // Next with no network: the dialog, and no order details until "try again" finds one.
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so that try again can find a network once it is restored.
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        host.fragment("ChoosePhotosNewFragment")!!.view!!.findViewById<View>(R.id.choosePhotosNewFragmentNextButton).performClick()
        val noInternet = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.no_internet_connection), noInternet.text(R.id.dialogTTTwoBTitle))
        // A short run to show that nothing opens while offline.
        host.runUntil(300) { false }
        assertNull(host.fragment("OrderDetailsFragment"))
        connectivity.setActiveNetworkInfo(network)
        noInternet.findViewById<View>(R.id.dialogTTTwoBRightButton).performClick()
        assertTrue(host.runUntil { fragment("OrderDetailsFragment") != null })
    }

    @Test
    fun eachDivideTypeKeepsItsCropAsTransformationAndTheSplitItemsRecordIt() {
        // A 3000 × 2600 photo with every scale given, so each divide type can be chosen.
        val path = PhoneMediaStore.addPhoto(main.filesDir, "Camera", 3000, 2600, Color.RED, 1)
        ImagesSelect.selectedImages.add(Image("Camera", path, true, 0, -1, 3000, 2600, getMaxScale(3000, 2600),
                getThreeThreeScale(3000, 2600), getOneThreeScale(3000, 2600), getThreeOneScale(3000, 2600)))
        // Each triple is the divideType expected, its button, and the crop's width-to-height
        // ratio: square for one tile and 3x3, one third for vertical, three for horizontal.
        val types = listOf(
                Triple(-1, R.id.adjustWallpicsFragmentOneTileButton, 1f),
                Triple(0, R.id.adjustWallpicsFragmentNineTilesButton, 1f),
                Triple(1, R.id.adjustWallpicsFragmentThreeTilesVerticalButton, 1f / 3),
                Triple(2, R.id.adjustWallpicsFragmentThreeTilesHorizontalButton, 3f))
        // Every pass edits the same single image again, replacing the previous split.
        for ((type, button, aspect) in types) {
            val adjust = openAdjust()
            adjust.view!!.findViewById<View>(button).performClick()
            dragPhoto(adjust)
            // The toolbar action saves without asking, unlike back.
            main.findViewById<View>(R.id.toolbarActionButton).performClick()
            assertTrue(host.runUntil { fragment("AdjustWallpicsFragment") == null })

            val image = ImagesSelect.selectedImages.single()
            assertEquals(type, image.divideType)
            val transformation = image.transformation!!
            assertMovedCrop(transformation, aspect)
            val parts = image.getDividedImages()
            // 3x3 gives nine pieces indexed 0 to 8, one tile gives a single piece indexed -1, and
            // the other types give three.
            assertEquals(when (type) { 0 -> (0..8).toList(); -1 -> listOf(-1); else -> (0..2).toList() }, parts.map { it.divideIndex })
            assertEquals(parts.size, parts.map { it.id }.toSet().size)
            parts.forEach {
                // Every piece keeps the whole photo's path and size with one copy, along with the
                // crop and the state.
                assertEquals(listOf(path, type, 3000, 2600, 1), listOf(it.path, it.divideType, it.width, it.height, it.copies))
                assertEquals(transformation, it.transformation)
                assertEquals(image.state, it.state)
            }
        }

        // 12 copies of 3x3 would be 108 tiles: refused, and the split stays.
        val saved = ImagesSelect.selectedImages[0].copy()
        // Both the live image and the copy get 12, so the equality below tests only that the
        // refused split left nothing else changed.
        ImagesSelect.selectedImages[0].copies = 12
        saved.copies = 12
        var adjust = openAdjust()
        adjust.view!!.findViewById<View>(R.id.adjustWallpicsFragmentNineTilesButton).performClick()
        val limit = ShadowDialog.getLatestDialog()
        // The limit dialog comes on pressing 3x3, before any drag.
        assertEquals(main.getString(R.string.using_this_option_you_exceed_the_limit), limit.text(R.id.dialogTTBText))
        limit.findViewById<View>(R.id.dialogTTBButton).performClick()
        main.findViewById<View>(R.id.toolbarBackButton).performClick()
        assertTrue(host.runUntil { fragment("AdjustWallpicsFragment") == null })
        assertEquals(saved, ImagesSelect.selectedImages.single())

        // 1x3 fits (36 tiles), but "no" to saving drops it.
        adjust = openAdjust()
        adjust.view!!.findViewById<View>(R.id.adjustWallpicsFragmentThreeTilesVerticalButton).performClick()
        dragPhoto(adjust)
        main.findViewById<View>(R.id.toolbarBackButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogTTTwoBLeftButton).performClick()
        assertTrue(host.runUntil { fragment("AdjustWallpicsFragment") == null })
        assertEquals(saved, ImagesSelect.selectedImages.single())
    }

    /**
     * Nullable, so it can be polled before the photo screen exists.
     */
    private fun grid(): RecyclerView? = host.fragment("ChoosePhotosNewFragment")?.view?.findViewById(R.id.choosePhotosNewFragmentRV)

    private fun grid(count: Int): RecyclerView {
        // Waits for exactly count photos.
        assertTrue("the grid shows $count photos", host.runUntil { grid()?.adapter?.itemCount == count })
        return grid()!!
    }

    private fun albums(): RecyclerView? = host.fragment("ChooseAlbumFragment")?.view?.findViewById(R.id.chooseAlbumFragmentRV)

    private fun tiles(): RecyclerView = host.fragment("OrderDetailsFragment")!!.view!!.findViewById(R.id.orderDetailsFragmentRv)

    private fun countLabel() = host.fragment("ChoosePhotosNewFragment")!!.view!!.findViewById<TextView>(R.id.choosePhotosNewFragmentCount).text.toString()

    /** The laid-out row at that adapter position, scrolled to. */
    private fun item(list: RecyclerView, position: Int): View {
        // Holders exist only for laid-out rows, so the list scrolls and the host runs until the
        // position is bound.
        list.scrollToPosition(position)
        assertTrue(host.runUntil(5_000) { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Walks depth first in child order; a hidden view hides its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Adjust for the first photo, as a tile in order details opens it. */
    private fun openAdjust(): Fragment {
        // Index 0 is the first photo in ImagesSelect.
        main.startAdjustWallpicsFragment(0)
        return adjust()
    }

    private fun adjust(): Fragment {
        assertTrue(host.runUntil { fragment("AdjustWallpicsFragment") != null })
        return host.fragment("AdjustWallpicsFragment")!!
    }

    /** Once the photo has arrived, drags it 30 px up and left under the frame. */
    private fun dragPhoto(adjust: Fragment) {
        // The touch is retried inside runUntil. Until the photo has loaded, the crop view refuses
        // ACTION_DOWN and nothing follows; once it takes it, move and up come at once and the loop
        // ends.
        val krop = adjust.view!!.findViewById<View>(R.id.adjustWallpicsFragmentKropView)
        assertTrue("the photo reached the crop view", host.runUntil {
            val t = SystemClock.uptimeMillis()
            val x = krop.width / 2f
            val y = krop.height / 2f
            krop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0)).also {
                if (it) {
                    // Move and up share the down time and follow it by 10 and 20 ms.
                    krop.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 30, y - 30, 0))
                    krop.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x - 30, y - 30, 0))
                }
            }
        })
    }

    /** The crop has the frame's aspect, lies in the photo, and has left the centre where the frame was fitted. */
    private fun assertMovedCrop(transformation: Transformation, aspect: Float) {
        // crop is measured in the photo's coordinates, bounded by size.
        val crop = transformation.crop
        val size = transformation.size
        // The 3 % tolerance scales with the aspect, so tall and wide frames get the same share.
        assertEquals(aspect, crop.width() / crop.height(), 0.03f * aspect)
        assertTrue("$transformation", crop.left >= 0f && crop.top >= 0f && crop.right <= size.width && crop.bottom <= size.height)
        // The x and y distances from the photo's centre are added, and the sum must exceed 5.
        assertTrue("$transformation", Math.abs(crop.centerX() - size.width / 2) + Math.abs(crop.centerY() - size.height / 2) > 5f)
    }
}
