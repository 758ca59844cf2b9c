/*
 * Declares a device-gallery screen: a block and a settings shortcut for missing access, filling
 * the image list, and dialogs.
 */
package com.eldetra.mvp.views.fragments

import com.eldetra.model.beans.Image

import java.util.ArrayList

/**
 * Interface PhoneGalleryView
 */
interface PhoneGalleryView {
    fun showEnableAccessBlock()
    fun openAppSystemSettings()
    fun stopRefreshingAnim()
    fun fillRvWithImages(images: ArrayList<Image>)
    fun notifyContentAdapter()
    fun showQualityWarningDialog()
}
