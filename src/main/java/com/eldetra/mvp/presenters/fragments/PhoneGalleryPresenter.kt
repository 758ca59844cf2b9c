/*
 * Contract for a phone gallery presenter: storage permission, album images, refresh and lifecycle
 * hooks.
 */
package com.eldetra.mvp.presenters.fragments

interface PhoneGalleryPresenter {
    fun refreshRecyclerViewData()

    fun checkWriteExternalStoragePermission()

    fun fillRvWithAlbumImages(albumName: String)

    fun onEnableAccessButtonClick()

    fun onPause()

    fun onResume()
}
