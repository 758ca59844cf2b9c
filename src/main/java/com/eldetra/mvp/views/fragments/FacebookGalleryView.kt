package com.eldetra.mvp.views.fragments

import com.eldetra.model.beans.Image

import java.util.ArrayList

/**
 * Interface methods implement in FacebookGalleryFragment
 */
interface FacebookGalleryView {

    /**
     * Fill images RV with GridMediaAdapter object
     */
    fun fillRvWithImages(images: ArrayList<Image>)

    /**
     * Replace current adapter's list with new list, which contains new loaded images from server
     */
    fun updateRvWithImages(images: ArrayList<Image>)

    /**
     * Shows errors regarding Facebook requests and authorization
     */
    fun showNotificationDialog(error: String)

    /**
     * Stop refreshing SRL
     */
    fun stopRefreshingAnim()

    /**
     * Start login process with Facebook
     */
    fun fbLogin()

    /**
     * Allow user to see layouts with two buttons:
     * Log out - triggers user to log out from facebook
     * Connect to - triggers user to connect to facebook
     */
    fun showConnectionBlock()

    /**
     * Allow user to see RV and stop loading anim
     */
    fun stopLoadingAnim()

    /**
     * Start loading anim
     */
    fun startLoadingAnim()

    /**
     * Unlike updateRvWithImages, which replaces the adapter's list, this only tells the existing
     * adapter to refresh. It therefore relies on fillRvWithImages having already set the list.
     */
    fun notifyContentAdapter()

    /**
     * Shows offline block - no_data
     */
    fun showNoInternetBlock()

    /**
     * Shows dialog which asks user is his image low quality or no
     */
    fun showQualityWarningDialog()

    /**
     * Show dialog with info for user about absent of internet connection
     */
    fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit)
}
