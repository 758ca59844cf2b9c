/*
 * Declares the calls a Google gallery screen makes into its presenter, including its lifecycle
 * hooks.
 */
package com.eldetra.mvp.presenters.fragments

import android.net.Uri

interface GoogleGalleryPresenter {
    fun onViewCreated()
    fun onConnectButtonClick()
    fun onResume()
    fun onPause()
    fun addImageToRv(uri: Uri)
    fun isGooglePhotosInstalled(): Boolean
}
