/*
 * Drives one full-screen popup window that holds several overlay blocks: a spinner with optional
 * titles, a photo-upload progress block, a try-again error dialog and a credit-card check. Each
 * show method makes its block visible, disables the activity's back button and calls showPopup.
 * Each hide method hides its block, re-enables back and calls closePopup. Because the blocks share
 * one window, any hide call dismisses the window whatever other blocks are visible. A dismissed
 * flag lets progress updates reopen the window after it was closed.
 */
package com.eldetra.ui.popups

import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.visible
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.views.LoadingLogoView
import com.wang.avi.AVLoadingIndicatorView

/**
 * Inflates popup_loading with no parent and hands its root to PopupBase; the cast throws if that
 * layout's root is not a ConstraintLayout.
 */
class LoadingPopup(mainActivity: MainActivity) : PopupBase(mainActivity.layoutInflater?.inflate(R.layout.popup_loading, null) as ConstraintLayout) {

    // -------- Initializing main loading block --------
    private var mainLoadingBlock: ConstraintLayout? = null
    private var mainLoadingTopTitleTv: TextView? = null
    private var mainLoadingBottomTitleTv: TextView? = null
    private var mainLoadingIv: AVLoadingIndicatorView? = null
    // -------------------------------------------------

    // -------- Initializing photo uploading block --------
    private var dialogImagesUploading: ConstraintLayout? = null
    private var dialogTryAgain: ConstraintLayout? = null
    private var loadingErrorTryAgainButton: ConstraintLayout? = null
    private var dialogCheckingCreditCard: ConstraintLayout? = null
    private var uploadingErrorTv: TextView? = null
    private var uploadingErrorMessageTv: TextView? = null
    private var uploadingCountTv: TextView? = null
    private var loadingLogoView: LoadingLogoView? = null
    // ----------------------------------------------------

    var mainActivity : MainActivity
    /**
     * Set by closePopup and cleared by updatePhotosLoadingBlock. It starts false, so the first
     * update on its own does not open the window.
     */
    private var dismissed = false

    init {
        this.mainActivity = mainActivity
        // initPopup must run here, before any show method, because every view field starts null
        // and the safe calls would otherwise skip them silently.
        initPopup()
    }

    /**
     * Show loading block
     */
    fun showLoadingBlock() {
        mainActivity.enableBackButton(false)
        mainLoadingBlock?.visible()
        mainLoadingIv?.apply {
            show()
            visible()
        }
        mainLoadingTopTitleTv?.gone()
        mainLoadingBottomTitleTv?.gone()

        showPopup()
    }

    /**
     * Show loading block
     *
     * @param topText loading title above icon
     * @param botText loading title under icon
     */
    fun showLoadingBlock(topText: String?, botText: String?) {
        mainActivity.enableBackButton(false)
        mainLoadingBlock?.visible()
        mainLoadingIv?.apply {
            show()
            visible()
        }

        // Both null and "" hide that title rather than showing an empty label.
        if (!topText.isNullOrEmpty()) {
            mainLoadingTopTitleTv?.text = topText
            mainLoadingTopTitleTv?.visible()
        } else {
            mainLoadingTopTitleTv?.gone()
        }

        if (!botText.isNullOrEmpty()) {
            mainLoadingBottomTitleTv?.text = botText
            mainLoadingBottomTitleTv?.visible()
        } else {
            mainLoadingBottomTitleTv?.gone()
        }

        showPopup()
    }

    /**
     * Hide loading block
     */
    fun hideLoadingBlock() {
        mainActivity.enableBackButton(true)
        mainLoadingTopTitleTv?.gone()
        mainLoadingBottomTitleTv?.gone()
        mainLoadingIv?.hide()
        mainLoadingBlock?.gone()

        closePopup()
    }

    /**
     * Progress defaults to 0, so a call without it resets the logo's progress, while passing null
     * leaves the current progress as it is.
     */
    fun showPhotosLoadingBlock(message: String? = null, progress: Int? = 0) {
        updatePhotosLoadingBlock(message, progress)
        showPopup()
    }

    fun showCheckingCreditCardBlock() {
        mainActivity.enableBackButton(false)
        dialogCheckingCreditCard?.visible()
        showPopup()
    }

    fun hideCheckingCreditCardBlock() {
        mainActivity.enableBackButton(true)
        dialogCheckingCreditCard?.gone()
        closePopup()
    }

    fun showTryAgainDialog(title: String?, message : String?, onTryAgain: () -> Unit) {
        mainActivity.enableBackButton(false)
        uploadingErrorTv?.text = title
        uploadingErrorMessageTv?.text = message
        dialogTryAgain?.visible()
        // Replaces any earlier listener, so only the latest onTryAgain runs, until closePopup
        // clears it.
        loadingErrorTryAgainButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                onTryAgain.invoke()
            }
        })
        showPopup()
    }

    fun hidePhotosLoadingErrorBlock() {
        mainActivity.enableBackButton(true)
        dialogTryAgain?.gone()
        closePopup()
    }

    fun hidePhotosLoadingBlock() {
        mainActivity.enableBackButton(true)
        dialogImagesUploading?.gone()
        closePopup()
    }

    fun updatePhotosLoadingBlock(message: String?, progress: Int?) {
        mainActivity.enableBackButton(false)
        dialogImagesUploading?.visible()
        uploadingCountTv?.text = message
        // Example: hidePhotosLoadingBlock sets dismissed, so the next update clears it and reopens
        // the window, and later updates made while it is open skip showPopup.
        if (dismissed) {
            dismissed = false
            showPopup()
        }
        progress?.let { loadingLogoView?.setProgress(it) }
    }

    /**
     * Initializing popup, finding the views of all loading blocks.
     */
    private fun initPopup() {
        val popupRootView = popupLoading
        val mainLoadingBlock = popupRootView.findViewById<ConstraintLayout>(R.id.mainLoadingBlock)
        this.mainLoadingBlock = mainLoadingBlock
        mainLoadingTopTitleTv = popupRootView.findViewById(R.id.mainLoadingTopTitleTv)
        mainLoadingBottomTitleTv = popupRootView.findViewById(R.id.mainLoadingBottomTitleTv)
        mainLoadingIv = popupRootView.findViewById(R.id.mainLoadingIv)

        dialogImagesUploading = popupRootView.findViewById(R.id.popupLoadingDialogImagesUploading)
        dialogTryAgain = popupRootView.findViewById(R.id.popupLoadingDialogTryAgain)
        dialogCheckingCreditCard = popupRootView.findViewById(R.id.popupLoadingDialogCheckingCreditCard)
        // These views are looked up inside their own containers, so they stay null if that
        // container is not found.
        loadingErrorTryAgainButton = dialogTryAgain?.findViewById(R.id.loadingErrorTryAgainButton)
        uploadingErrorMessageTv = dialogTryAgain?.findViewById(R.id.uploadingErrorMessageTv)
        uploadingErrorTv = dialogTryAgain?.findViewById(R.id.uploadingErrorTv)
        uploadingCountTv = dialogImagesUploading?.findViewById(R.id.uploadingCountTv)
        loadingLogoView = dialogImagesUploading?.findViewById(R.id.loadingLogoView)
    }

    private fun showPopup() {
        // The style is set before showAtLocation because PopupWindow applies it when the window is
        // shown.
        animationStyle = R.style.upsell_popup_animation
        showAtLocation(popupLoading, Gravity.CENTER, 0, 0)
    }

    private fun closePopup() {
        dismissed = true
        // Clearing the listener means the try-again lambda is not kept or run after closing.
        loadingErrorTryAgainButton?.setOnClickListener(null)
        dismiss()
    }
}
