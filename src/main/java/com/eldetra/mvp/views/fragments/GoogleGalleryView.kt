package com.eldetra.mvp.views.fragments

import com.eldetra.model.beans.Image

import java.util.ArrayList

/**
 * Unlike the Facebook gallery view, this view has no loading or refresh animation calls.
 */
interface GoogleGalleryView {
    /**
     * Fill images RV with GridMediaAdapter object
     */
    fun fillRvWithImages(images: ArrayList<Image>)

    /*
    * Allows user to see the block with 3 buttons:
    * reconnect - removes current google account from device
    * disconnect - disconnects current Google Account
    * connect - connects to another google account
    * */
    fun showConnectionBlock()

    /**
     * Counterpart of showConnectionBlock.
     */
    fun showRv()

    fun notifyContentAdapter()

    fun startGooglePlay()
}
