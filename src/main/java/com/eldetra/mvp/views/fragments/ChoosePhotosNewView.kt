/*
 * Contract that a photo-picking screen implements so that calling code can show images, switch the
 * next button, show the photo count, open album or order-details screens, and show permission or
 * connectivity prompts.
 */
package com.eldetra.mvp.views.fragments

import com.eldetra.model.beans.Image

import java.util.ArrayList

interface ChoosePhotosNewView {
    fun fillRvWithImages(images: ArrayList<Image>)

    fun stopRefreshingAnim()

    fun openAppSystemSettings()

    fun showEnableAccessBlock()

    fun startChooseAlbumFragment()

    fun startOrderDetailsFragment()

    fun showYouMustHaveDialog()

    fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit)

    fun enableNextButton()

    fun disableNextButton()

    fun hideNextButton()

    fun setPhotosCount(text: String)

    fun notifyContentAdapter()


}
