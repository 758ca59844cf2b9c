/*
 * Runs a photo-picking screen that shows images in a three-column grid inside a swipe-to-refresh
 * layout and lets the user go on to order details. The presenter drives it, calling back through
 * the view interface to fill the grid, swap the grid for an access block, set the count text and
 * switch what the next button does. The host activity is captured in onViewCreated and used for
 * the toolbar, navigation and dialogs, so those calls rely on the view having been created.
 * Selected images come from the shared ImagesSelect.selectedImages and are handed to the adapter.
 */
package com.eldetra.ui.fragments.choosephotos

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.toPx
import com.eldetra.extensions.visible
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.beans.Image
import com.eldetra.mvp.presenters.fragments.ChoosePhotosNewPresenter
import com.eldetra.mvp.views.fragments.ChoosePhotosNewView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.choosephotos.ChoosePhotosNewContentAdapter
import com.eldetra.ui.adapters.decorators.GridSpacingItemDecorator
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.utils.ImagesSelect
import com.eldetra.utils.ddna.DdnaUtil
import kotlinx.android.synthetic.main.dialog_ttb.*
import kotlinx.android.synthetic.main.fragment_choose_photos_new.view.*

import javax.inject.Inject

class ChoosePhotosNewFragment: MvpFragment(), ChoosePhotosNewView {

    private var mainActivity: MainActivity? = null

    @Inject lateinit var choosePhotosNewPresenter: ChoosePhotosNewPresenter
    @Inject lateinit var handlerUi: Handler
    @Inject lateinit var ddnaUtil: DdnaUtil
    @Inject lateinit var helpers: WallpicsHelpers

    private var choosePhotosNewContentAdapter: ChoosePhotosNewContentAdapter? = null

    /**
     * Lazy and built from mainActivity!!, so first use must come after onViewCreated has set
     * mainActivity; once built it keeps that activity.
     */
    private val notificationDialog by lazy { NotificationDialog(mainActivity!!) }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_choose_photos_new, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before initToolbar and initRecyclerView because both read it; the cast throws if the
        // host is not a MainActivity.
        mainActivity = activity as MainActivity

        initToolbar()
        initRecyclerView()

    }

    private fun initRecyclerView() {

        // Three columns here must match the span count of 3 given to the spacing decorator below,
        // where 4 is converted with toPx before use.
        val layoutManager = GridLayoutManager(mainActivity, 3, GridLayoutManager.VERTICAL, false)

        requireView().choosePhotosNewFragmentRV.layoutManager = layoutManager
        requireView().choosePhotosNewFragmentRV.addItemDecoration(GridSpacingItemDecorator(3, 4.toPx(), false))

        // Pull-to-refresh asks the presenter to reload; the spinner is cleared by
        // stopRefreshingAnim, which fillRvWithImages calls once data arrives.
        requireView().choosePhotosNewFragmentSwipeRL.setOnRefreshListener {
            choosePhotosNewPresenter.refreshRecyclerViewData()
        }

    }

    override fun initToolbar() {
        mainActivity?.initToolbar(7)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.choose_photos)

        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)?.setOnClickListener {
            mainActivity?.onBackPressed()
        }

        // Tapping the toolbar title goes through the presenter, which can then call
        // startChooseAlbumFragment on this view.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarTitleBlock)?.setOnClickListener {
            choosePhotosNewPresenter.onChooseAlbumButtonClick()
        }

    }

    override fun startChooseAlbumFragment() {
        mainActivity?.startChooseAlbumFragment()
    }

    override fun startOrderDetailsFragment() {
        mainActivity?.startOrderDetailsFragment()
    }

    override fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit) {
        notificationDialog.showNoInternetDialog(tryAgain, cancel)
    }

    fun fillChoosePhotoNewFragmentWithAlbumImages(albumName: String) {
        // The presenter load is posted to handlerUi to run 200 ms later instead of running in this
        // call.
        handlerUi.postDelayed({
            choosePhotosNewPresenter.fillRvWithAlbumImages(albumName)
        }, 200)
    }

    override fun showYouMustHaveDialog() {
        showDialog(getString(R.string.add_wallpics), getString(R.string.you_must_have_at_least_one_tile_to_continue), getString(R.string.close))
    }

    override fun hideNextButton() {
        requireView().choosePhotosNewFragmentNextButton.gone()
        requireView().choosePhotosNewFragmentPriceBlock.gone()
    }

    /**
     * Keeps the button and price visible but makes a tap show the warning dialog; enableNextButton
     * replaces this listener with navigation, as each setOnClickListener overwrites the previous
     * one.
     */
    override fun disableNextButton() {
        requireView().choosePhotosNewFragmentNextButton.visible()
        requireView().choosePhotosNewFragmentPriceBlock.visible()

        requireView().choosePhotosNewFragmentNextButton.setOnClickListener {
            showYouMustHaveDialog()
        }

    }

    override fun enableNextButton() {
        requireView().choosePhotosNewFragmentNextButton.visible()
        requireView().choosePhotosNewFragmentPriceBlock.visible()

        requireView().choosePhotosNewFragmentNextButton.setOnClickListener {
            choosePhotosNewPresenter.startOrderDetailsFragment()
        }

    }

    override fun setPhotosCount(text: String) {
        requireView().choosePhotosNewFragmentCount.text = text
    }

    override fun fillRvWithImages(images: ArrayList<Image>) {

        val selectedImages = ImagesSelect.selectedImages

        // A new adapter is made on every call; if mainActivity is null the adapter is null and the
        // grid is left without one. It gets one lambda that shows the you_have_reached
        // notification, one that records the quality warning event, and the max count from
        // helpers.
        choosePhotosNewContentAdapter = mainActivity?.let {
            ChoosePhotosNewContentAdapter(
                    it,
                    images,
                    selectedImages,
                    { notificationDialog.showNotificationDialog(getString(R.string.you_have_reached)) },
                    { ddnaUtil.recordQualityWarningPopupShownEvent() },
                    helpers.getMaxPhotoCount())
        }

        // Reverses showEnableAccessBlock: hides the access block, shows the grid and turns
        // swipe-to-refresh back on.
        requireView().choosePhotosNewFragmentConnectBlock?.gone()
        requireView().choosePhotosNewFragmentRV?.visible()
        requireView().choosePhotosNewFragmentSwipeRL?.isEnabled = true
        requireView().choosePhotosNewFragmentRV?.adapter = choosePhotosNewContentAdapter

        stopRefreshingAnim()

    }

    override fun stopRefreshingAnim() {
        // Only resets the spinner when one is running.
        if (requireView().choosePhotosNewFragmentSwipeRL != null && requireView().choosePhotosNewFragmentSwipeRL.isRefreshing) {
            requireView().choosePhotosNewFragmentSwipeRL?.isRefreshing = false
        }
    }

    override fun showEnableAccessBlock() {
        requireView().choosePhotosNewFragmentConnectBlock?.visible()
        requireView().choosePhotosNewFragmentRV?.gone()

        requireView().choosePhotosNewFragmentButton?.setOnClickListener {
            choosePhotosNewPresenter.onEnableAccessButtonClick()
        }

        // Refresh is disabled while the access block is shown, so a pull cannot reload the grid
        // behind it.
        requireView().choosePhotosNewFragmentSwipeRL?.isEnabled = false

    }

    override fun notifyContentAdapter() {
        // Does nothing until fillRvWithImages has created an adapter.
        choosePhotosNewContentAdapter?.notifyDataSetChanged()
    }

    override fun openAppSystemSettings() {
        mainActivity?.openAppSystemSettings()
    }

    override fun onResume() {
        super.onResume()
        choosePhotosNewPresenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        choosePhotosNewPresenter.onPause()
    }

    /**
     * Builds a new dialog on each call from the dialog_ttb layout; its single button only
     * dismisses it.
     */
    private fun showDialog(title: String, text: String, buttonText: String) {
        val dialog = Dialog(mainActivity, R.style.dialogStyle)

        dialog.setContentView(R.layout.dialog_ttb)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.dialogTTBTitle.text = title
        dialog.dialogTTBText.text = text
        dialog.dialogTTBButton.text = buttonText

        dialog.dialogTTBButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

}
