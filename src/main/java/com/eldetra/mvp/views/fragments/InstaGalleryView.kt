/*
 * Declares what a gallery screen lets its caller do: run or stop animations, fill or update an
 * image list, show error blocks and show dialogs.
 */
package com.eldetra.mvp.views.fragments

import com.eldetra.model.beans.Image

import java.util.ArrayList

interface InstaGalleryView {
    fun stopRefreshAnim()
    fun startLoadingAnim()
    fun stopLoadingAnim()
    fun notifyContentAdapter()
    fun fillRvWithImages(images: ArrayList<Image>)
    fun updateRvWithImages(images: ArrayList<Image>)
    fun showConnectionBlock()
    fun showNoInternetBlock()
    fun showErrorGeneralBlock()
    fun getInstagramToken()
    /**
     * Takes two actions from the caller, one to retry and one to cancel.
     */
    fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit)
    fun showNotificationDialog(error: String)
    fun showQualityWarningDialog()
}
