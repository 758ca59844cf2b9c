/*
 * Shows the user's Instagram photos in a three-column selectable grid and switches between a
 * loading block, a connect/error block and the grid as the presenter calls its view methods.
 * onViewCreated stores the host activity, sets up the grid and refresh gesture, and only then
 * hands control to the presenter. From there the presenter either calls getInstagramToken, whose
 * auth dialog reports back through onInstagramCodeReceived, or delivers images to
 * fillRvWithImages. Pull-to-refresh goes through the presenter and returns via updateRvWithImages.
 * The adapter built in fillRvWithImages is shared state: updateRvWithImages and
 * notifyContentAdapter do nothing until it exists.
 */
package com.eldetra.ui.fragments.choosephotos.old

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.toPx
import com.eldetra.extensions.visible
import com.eldetra.model.UserData
import com.eldetra.model.beans.Image
import com.eldetra.model.listeners.InstagramAuthListener
import com.eldetra.mvp.presenters.fragments.InstaGalleryPresenter
import com.eldetra.mvp.views.fragments.InstaGalleryView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.choosephotos.old.ChoosePhotosContentAdapter
import com.eldetra.ui.adapters.decorators.GridSpacingItemDecorator
import com.eldetra.ui.dialogs.InstagramAuthDialog
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.utils.ImagesSelect
import com.wang.avi.AVLoadingIndicatorView

import javax.inject.Inject

class InstaGalleryFragment : MvpFragment(), InstagramAuthListener, InstaGalleryView {

    @Inject
    lateinit var instaGalleryPresenter: InstaGalleryPresenter
    @Inject
    lateinit var userData: UserData
    private var instaGalleryContentAdapter: ChoosePhotosContentAdapter? = null
    private var instagramAuthenticationDialog: InstagramAuthDialog? = null
    private var mainActivity: MainActivity? = null
    /**
     * Built on first use from mainActivity, so the first call must come after onViewCreated has
     * set it, or the !! throws.
     */
    private val notificationDialog: NotificationDialog by lazy {
        NotificationDialog(mainActivity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_insta_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if another activity hosts this fragment; it is set first
        // because the grid layout manager and both dialogs are built from it.
        mainActivity = activity as MainActivity

        initRecyclerView()

        // The presenter is told last, so any view method it calls at once finds the layout manager
        // and refresh listener already in place.
        instaGalleryPresenter.onViewCreated()
    }

    private fun initRecyclerView() {
        // Three columns; the decorator is given the same column count and a 4 dp gap converted to
        // pixels, so changing one count means changing both.
        val gridLayoutManager =
            GridLayoutManager(mainActivity, 3, GridLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.instaGalleryFragmentRV).layoutManager =
            gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.instaGalleryFragmentRV).addItemDecoration(
            GridSpacingItemDecorator(3, toPx(4), false)
        )

        requireView().findViewById<SwipeRefreshLayout>(R.id.instaGalleryFragmentSwipeRL)
            .setOnRefreshListener {
                // The reload comes back through updateRvWithImages, which is what stops the
                // refresh spinner.
                instaGalleryPresenter.updateInstaPhotos()
            }
    }

    override fun getInstagramToken() {
        // If mainActivity is null no dialog is made, and the two safe calls below skip quietly.
        instagramAuthenticationDialog =
            mainActivity?.let { InstagramAuthDialog(this, it, R.style.dialogStyle) }
        instagramAuthenticationDialog?.setCancelable(true)
        instagramAuthenticationDialog?.show()
    }

    override fun fillRvWithImages(images: ArrayList<Image>) {
        // The adapter is handed the selection list held by ImagesSelect rather than a new one.
        val selectedImages = ImagesSelect.selectedImages
        // Each call builds a new adapter and replaces the old one. The first callback is empty,
        // the second shows the limit-reached notice and the third opens the quality warning on the
        // activity.
        instaGalleryContentAdapter = mainActivity?.let {
            ChoosePhotosContentAdapter(
                it, images, selectedImages, 2,
                {
                    // do nothing
                },
                {
                    notificationDialog.showNotificationDialog(getString(R.string.you_have_reached))
                },
                {
                    showQualityWarningDialog()
                })
        }
        requireView().findViewById<RecyclerView>(R.id.instaGalleryFragmentRV)
            ?.adapter = instaGalleryContentAdapter
        // Refresh is turned back on here because the connect, no-internet and error blocks turn it
        // off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.instaGalleryFragmentSwipeRL)?.isEnabled =
            true
        // Swaps the loading block out for the filled grid.
        stopLoadingAnim()
    }

    override fun updateRvWithImages(images: ArrayList<Image>) {
        // Before the first fillRvWithImages the adapter is null and these two calls are skipped,
        // but the spinner is still stopped.
        instaGalleryContentAdapter?.setData(images)
        instaGalleryContentAdapter?.notifyDataChanged()
        stopRefreshAnim()
    }

    override fun onInstagramCodeReceived(accessToken: String?) {
        // A null token only closes the auth dialog and asks the presenter for nothing.
        if (accessToken == null) {
            instagramAuthenticationDialog?.dismiss()
        }
        if (accessToken != null) {
            // The token is saved before photos are requested, so the request made right after it
            // runs with the token already stored.
            userData.saveInstagramAccessToken(accessToken)
            instaGalleryPresenter.getInstaPhotos()
        }
    }

    override fun stopRefreshAnim() {
        // The null checks only cover a missing view id; requireView itself throws once the
        // fragment's view is gone.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.instaGalleryFragmentSwipeRL) != null) {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.instaGalleryFragmentSwipeRL).isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.instaGalleryFragmentSwipeRL)
                    ?.isRefreshing = false
            }
        }
    }

    override fun notifyContentAdapter() {
        instaGalleryContentAdapter?.notifyDataChanged()
    }

    override fun startLoadingAnim() {
        // Hides the message block and grid together so only the loading block is seen.
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentConnectBlock)
            ?.gone()
        requireView().findViewById<RecyclerView>(R.id.instaGalleryFragmentRV)?.gone()
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentLoadingBlock)
            ?.visible()
        requireView().findViewById<AVLoadingIndicatorView>(R.id.instaGalleryFragmentLoadingIv)
            ?.show()
    }

    override fun stopLoadingAnim() {
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentConnectBlock)
            ?.gone()
        requireView().findViewById<RecyclerView>(R.id.instaGalleryFragmentRV)?.visible()
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentLoadingBlock)
            ?.gone()
        requireView().findViewById<AVLoadingIndicatorView>(R.id.instaGalleryFragmentLoadingIv)
            ?.hide()
    }

    override fun showNoInternetBlock() {
        // The same message block serves three states: the text, button label and click action are
        // rebound on every call, so the last call decides what the button does.
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentConnectBlock)
            ?.visible()
        requireView().findViewById<RecyclerView>(R.id.instaGalleryFragmentRV)?.gone()
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentLoadingBlock)
            ?.gone()
        requireView().findViewById<TextView>(R.id.instaGalleryFragmentTv)
            ?.text = getString(R.string.no_internet_connection)
        requireView().findViewById<TextView>(R.id.instaGalleryFragmentConnectButtonTv)
            ?.text = getString(R.string.try_again_button)
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentConnectButton)
            ?.setOnClickListener {
                // Retry asks for photos again instead of logging in again.
                instaGalleryPresenter.getInstaPhotos()
            }
        // Refresh is off while a block covers the grid, so a pull cannot fire over it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.instaGalleryFragmentSwipeRL)?.isEnabled =
            false
    }

    override fun showErrorGeneralBlock() {
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentConnectBlock)
            ?.visible()
        requireView().findViewById<RecyclerView>(R.id.instaGalleryFragmentRV)?.gone()
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentLoadingBlock)?.gone()
        requireView().findViewById<TextView>(R.id.instaGalleryFragmentTv)
            ?.text = getString(R.string.error_general)
        requireView().findViewById<TextView>(R.id.instaGalleryFragmentConnectButtonTv)
            ?.text = getString(R.string.try_again_button)
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentConnectButton)
            ?.setOnClickListener {
                instaGalleryPresenter.getInstaPhotos()
            }
        requireView().findViewById<SwipeRefreshLayout>(R.id.instaGalleryFragmentSwipeRL)?.isEnabled =
            false
    }

    override fun showConnectionBlock() {
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentConnectBlock)
            ?.visible()
        // Unlike the no-internet and error blocks, this does not hide the loading block, so a
        // caller coming from a loading state may need stopLoadingAnim as well.
        requireView().findViewById<RecyclerView>(R.id.instaGalleryFragmentRV)?.gone()
        requireView().findViewById<ConstraintLayout>(R.id.instaGalleryFragmentConnectButton)
            ?.setOnClickListener {
                // Starts login; a token from the presenter leads to getInstagramToken and the auth
                // dialog.
                instaGalleryPresenter.loginInstagram()
            }
        requireView().findViewById<TextView>(R.id.instaGalleryFragmentTv)
            ?.text = getString(R.string.connect_insta_account)
        requireView().findViewById<TextView>(R.id.instaGalleryFragmentConnectButtonTv)
            ?.text = getString(R.string.connect_insta_button)
        requireView().findViewById<SwipeRefreshLayout>(R.id.instaGalleryFragmentSwipeRL)?.isEnabled =
            false
    }

    override fun showNotificationDialog(error: String) {
        notificationDialog.showNotificationDialog(error)
    }

    override fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit) {
        notificationDialog.showNoInternetDialog(tryAgain, cancel)
    }

    override fun showQualityWarningDialog() {
        // Does nothing if the activity reference is null.
        mainActivity?.showQualityWarningDialog()
    }

    // Lifecycle
    override fun onResume() {
        super.onResume()

        // Lifecycle events go to the presenter after the framework's own handling.
        instaGalleryPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()

        instaGalleryPresenter.onPause()
    }
}
