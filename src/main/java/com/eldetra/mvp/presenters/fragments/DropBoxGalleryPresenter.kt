/*
 * Operations the Dropbox gallery view forwards to its presenter, from setup through lifecycle.
 */
package com.eldetra.mvp.presenters.fragments

import com.dropbox.chooser.android.DbxChooser

interface DropBoxGalleryPresenter {
    fun onViewCreated()
    fun onConnectButtonClick()
    fun addImageToRv(dropBoxResult: DbxChooser.Result)
    fun onResume()
    fun onPause()
}
