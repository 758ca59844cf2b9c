package com.eldetra.mvp.views.fragments

import com.eldetra.model.beans.Image

import java.util.ArrayList

/**
 * Interface methods implements in DropBoxGalleryFragment
 */
interface DropBoxGalleryView {

    /**
     * Fill images RV with GridMediaAdapter object
     */
    fun fillRvWithImages(images: ArrayList<Image>)

    /*
    * Dialog which shows up if ERROR happened with DropBox SDK
    * */
    fun showNotificationDialog(text: String)

    /**
     * Allow user to see RV with images
     */
    fun showRv()

    /*
    * Allows user to see the connection block
    * */
    fun showConnectionBlock()

    /**
     * Refreshes the adapter that fillRvWithImages filled, so it should be called after that fill.
     */
    fun notifyContentAdapter()

    /**
     * Opening Google Play is handled by the view layer.
     */
    fun startGooglePlay()
}
