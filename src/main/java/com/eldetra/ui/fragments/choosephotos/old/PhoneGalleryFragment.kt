/*
 * Shows the phone's gallery images in a three-column grid, with a presenter driving the screen
 * through the view interface. Once the view exists, onViewCreated stores the host MainActivity and
 * sets up the grid and pull-to-refresh, and a swipe asks the presenter to reload. The presenter
 * either calls fillRvWithImages, which builds a new adapter over the shared ImagesSelect selection
 * and swaps the access block for the list, or calls showEnableAccessBlock, which hides the list
 * and turns refreshing off. Resume and pause go to the presenter, and dialogs and settings go to
 * the activity.
 */
package com.eldetra.ui.fragments.choosephotos.old

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.toPx
import com.eldetra.extensions.visible
import com.eldetra.model.beans.Image
import com.eldetra.mvp.presenters.fragments.PhoneGalleryPresenter
import com.eldetra.mvp.views.fragments.PhoneGalleryView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.choosephotos.old.ChoosePhotosContentAdapter
import com.eldetra.ui.adapters.decorators.GridSpacingItemDecorator
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.utils.ImagesSelect

import kotlinx.android.synthetic.main.fragment_phone_gallery.*

import java.util.ArrayList

import javax.inject.Inject

class PhoneGalleryFragment : MvpFragment(), PhoneGalleryView {

    private var mainActivity: MainActivity? = null
    private var phoneGalleryContentAdapter: ChoosePhotosContentAdapter? = null

    @Inject
    lateinit var phoneGalleryPresenter: PhoneGalleryPresenter

    /**
     * Lazy, so it is built on first use, after onViewCreated has set mainActivity; using it
     * earlier makes the !! throw.
     */
    private val notificationDialog: NotificationDialog by lazy { NotificationDialog(mainActivity!!) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_phone_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a MainActivity, or this cast throws.
        mainActivity = activity as MainActivity
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val manager = GridLayoutManager(mainActivity, 3, GridLayoutManager.VERTICAL, false)
        phoneGalleryFragmentRV.layoutManager = manager
        // The column count given to the decorator must match the layout manager's span count of 3;
        // the spacing is 4 dp converted to pixels.
        phoneGalleryFragmentRV.addItemDecoration(GridSpacingItemDecorator(3, 4.toPx(), false))
        phoneGalleryFragmentSwipeRL.setOnRefreshListener { phoneGalleryPresenter.refreshRecyclerViewData() }
    }

    override fun fillRvWithImages(images: ArrayList<Image>) {
        val selectedImages = ImagesSelect.selectedImages
        // If mainActivity is null the adapter stays null and the list is left without one; the
        // third callback shows the you_have_reached notice.
        phoneGalleryContentAdapter =
                mainActivity?.let {
                    ChoosePhotosContentAdapter(
                            it,
                            images,
                            selectedImages,
                            0,
                            {},
                            { notificationDialog.showNotificationDialog(getString(R.string.you_have_reached)) },
                            { showQualityWarningDialog() }
                    )
                }
        phoneGalleryFragmentConnectBlock?.gone()
        phoneGalleryFragmentRV?.visible()
        // Turns pull-to-refresh back on after showEnableAccessBlock turned it off.
        phoneGalleryFragmentSwipeRL?.isEnabled = true
        phoneGalleryFragmentRV?.adapter = phoneGalleryContentAdapter
        // Ends any spinner started by a swipe, now that new data is in place.
        stopRefreshingAnim()
    }

    /**
     * Passes the album name to the presenter, which decides what to show.
     */
    fun fillRvWithAlbumImages(albumName: String) {
        phoneGalleryPresenter.fillRvWithAlbumImages(albumName)
    }

    override fun stopRefreshingAnim() {
        phoneGalleryFragmentSwipeRL?.run {
            // Only clears the flag while a refresh is running.
            if (phoneGalleryFragmentSwipeRL.isRefreshing) {
                phoneGalleryFragmentSwipeRL?.run { isRefreshing = false }
            }
        }
    }

    override fun showEnableAccessBlock() {
        phoneGalleryFragmentConnectBlock?.visible()
        phoneGalleryFragmentRV?.gone()
        // Each call sets a new listener, replacing the one set before.
        phoneGalleryFragmentButton?.setOnClickListener {
            phoneGalleryPresenter.onEnableAccessButtonClick()
        }
        // Stops swipes from refreshing while only the access block is shown.
        phoneGalleryFragmentSwipeRL?.isEnabled = false
    }

    override fun notifyContentAdapter() {
        // Does nothing until fillRvWithImages has created an adapter.
        phoneGalleryContentAdapter?.notifyDataChanged()
    }

    override fun showQualityWarningDialog() {
        mainActivity?.showQualityWarningDialog()
    }

    override fun openAppSystemSettings() {
        mainActivity?.openAppSystemSettings()
    }

    override fun onResume() {
        super.onResume()
        phoneGalleryPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        phoneGalleryPresenter.onPause()
    }
}
