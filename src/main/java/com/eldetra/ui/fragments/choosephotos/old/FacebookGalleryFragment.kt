/*
 * Hosts a three-column grid of the user's Facebook photos and acts as the view half of an MVP pair
 * with FacebookGalleryPresenter, which decides what to load and calls back into this fragment. The
 * presenter drives the screen by calling these view methods, and they switch between a loading
 * block, the photo grid and a connect/no-internet block. The grid adapter is built once by
 * fillRvWithImages and then refreshed in place by updateRvWithImages and notifyContentAdapter.
 * Selection state is shared through ImagesSelect.selectedImages rather than held here.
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
import com.eldetra.mvp.presenters.fragments.FacebookGalleryPresenter
import com.eldetra.mvp.views.fragments.FacebookGalleryView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.choosephotos.old.ChoosePhotosContentAdapter
import com.eldetra.ui.adapters.decorators.GridSpacingItemDecorator
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.utils.ImagesSelect
import kotlinx.android.synthetic.main.fragment_facebook_gallery.*
import javax.inject.Inject

class FacebookGalleryFragment : MvpFragment(),
    FacebookGalleryView {

    @Inject
    lateinit var facebookGalleryPresenter: FacebookGalleryPresenter

    private var mainActivity: MainActivity? = null
    /**
     * Built on first use with mainActivity!!, so nothing may touch this before onViewCreated has
     * assigned mainActivity.
     */
    private val notificationDialog: NotificationDialog by lazy {
        NotificationDialog(mainActivity!!)
    }
    private var facebookGalleryContentAdapter: ChoosePhotosContentAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_facebook_gallery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before initRecyclerView and initFb, because the layout manager and any dialog
        // the presenter triggers both need the activity.
        mainActivity = activity as MainActivity
        initRecyclerView()
        facebookGalleryPresenter.initFb()
    }

    private fun initRecyclerView() {
        val layoutManager =
            GridLayoutManager(mainActivity, 3, GridLayoutManager.VERTICAL, false)
        facebookGalleryFragmentRV.layoutManager = layoutManager
        // The grid has three columns with 4 dp spacing converted to pixels, and the first argument
        // must match the layout manager's span count.
        facebookGalleryFragmentRV.addItemDecoration(
            GridSpacingItemDecorator(
                3,
                4.toPx(),
                false
            )
        )
        // Pull-to-refresh asks the presenter for a fresh load, which ends in updateRvWithImages
        // stopping the spinner.
        facebookGalleryFragmentSwipeRL.setOnRefreshListener {
            facebookGalleryPresenter.updateFbPhotos()
        }
    }

    /**
     * Also reused as the try-again action of the no-internet block.
     */
    fun getFbPhotos() {
        facebookGalleryPresenter.getFbPhotos()
    }

    // A login loads the photos through the gallery.
    override fun fbLogin() {
        // The success callback casts parentFragment to ChoosePhotosFragment, so this fragment must
        // be hosted inside one. On failure the generic error text is shown.
        mainActivity?.facebookLogin({ (parentFragment as ChoosePhotosFragment).onFacebookLogin() }) {
            showNotificationDialog(getString(R.string.error_general))
        }
    }

    /**
     * Replaces any earlier adapter on each call, so this is the entry point for the first load,
     * while later loads go through updateRvWithImages.
     */
    override fun fillRvWithImages(images: ArrayList<Image>) {
        val selectedImages = ImagesSelect.selectedImages
        // If the fragment is detached and mainActivity is null, the adapter stays null and the
        // grid ends up with no adapter.
        facebookGalleryContentAdapter = mainActivity?.let {
            ChoosePhotosContentAdapter(
                it, images,
                selectedImages = selectedImages,
                galleryType = 1,
                addClick = {},
                showErrorClick = {
                    notificationDialog.showNotificationDialog(getString(R.string.you_have_reached))
                },
                showLQClick = {
                    showQualityWarningDialog()
                }
            )
        }

        facebookGalleryFragmentRV?.apply {
            adapter = facebookGalleryContentAdapter
        }
        // Pull-to-refresh is turned back on here because both the no-internet and connect blocks
        // turn it off.
        facebookGalleryFragmentSwipeRL?.apply {
            this.isEnabled = true
        }
        stopLoadingAnim()
    }

    /**
     * Does nothing to the grid until fillRvWithImages has created the adapter, but it still stops
     * the refresh spinner.
     */
    override fun updateRvWithImages(images: ArrayList<Image>) {
        facebookGalleryContentAdapter?.setData(images)
        facebookGalleryContentAdapter?.notifyDataChanged()
        stopRefreshingAnim()
    }

    override fun stopRefreshingAnim() {
        // Only clears the flag when a refresh is actually running.
        facebookGalleryFragmentSwipeRL?.let {
            if (it.isRefreshing) facebookGalleryFragmentSwipeRL?.isRefreshing =
                false
        }
    }

    override fun notifyContentAdapter() {
        facebookGalleryContentAdapter?.notifyDataChanged()
    }

    /**
     * The loading block, grid and connect block are shown one at a time, and each state method
     * sets all three.
     */
    override fun startLoadingAnim() {
        facebookGalleryFragmentConnectBlock?.gone()
        facebookGalleryFragmentRV?.gone()
        facebookGalleryFragmentLoadingBlock?.visible()
        facebookGalleryFragmentLoadingIv?.show()
    }

    override fun stopLoadingAnim() {
        facebookGalleryFragmentConnectBlock?.gone()
        facebookGalleryFragmentRV?.visible()
        facebookGalleryFragmentLoadingBlock?.gone()
        facebookGalleryFragmentLoadingIv?.hide()
    }

    override fun showNotificationDialog(error: String) {
        notificationDialog.showNotificationDialog(error)
    }

    override fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit) {
        notificationDialog.showNoInternetDialog(tryAgain, cancel)
    }

    override fun showNoInternetBlock() {
        facebookGalleryFragmentConnectBlock?.visible()
        facebookGalleryFragmentRV?.gone()
        facebookGalleryFragmentLoadingBlock?.gone()
        facebookGalleryFragmentTv.text =
            getString(R.string.no_internet_connection)
        facebookGalleryFragmentConnectButtonTv.text =
            getString(R.string.try_again_button)
        // Turns off pull-to-refresh so the only way back is the button, which retries the load.
        facebookGalleryFragmentConnectButton.setOnClickListener {
            getFbPhotos()
        }
        facebookGalleryFragmentSwipeRL.isEnabled = false
    }

    override fun showConnectionBlock() {
        // Clears the presenter's images and notifies the adapter so the grid does not keep the
        // previous account's photos while the connect prompt is shown.
        facebookGalleryPresenter.clearImages()
        facebookGalleryContentAdapter?.notifyDataChanged()
        facebookGalleryFragmentConnectBlock?.visible()
        facebookGalleryFragmentRV?.gone()
        facebookGalleryFragmentLoadingBlock?.gone()
        facebookGalleryFragmentTv.text =
            getString(R.string.connect_facebook_account)
        facebookGalleryFragmentConnectButtonTv.text =
            getString(R.string.connect_facebook_button)
        // Starts login through the presenter, which leads to this fragment's fbLogin.
        facebookGalleryFragmentConnectButton.setOnClickListener {
            facebookGalleryPresenter.fbLogin()
        }
        facebookGalleryFragmentSwipeRL.isEnabled = false
    }

    override fun showQualityWarningDialog() {
        mainActivity?.showQualityWarningDialog()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told about resume and pause so it can follow the fragment's lifecycle.
        facebookGalleryPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        facebookGalleryPresenter.onPause()
    }
}
