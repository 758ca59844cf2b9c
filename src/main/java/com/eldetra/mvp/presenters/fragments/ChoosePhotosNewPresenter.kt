/*
 * Handles a photo-picking screen: storage permission checks, resume and pause hooks, album choice,
 * data refresh and showing one album's images.
 */
package com.eldetra.mvp.presenters.fragments

interface ChoosePhotosNewPresenter {

    fun checkWriteExternalStoragePermission()

    fun onResume()

    fun onPause()

    fun onChooseAlbumButtonClick()

    fun onEnableAccessButtonClick()

    fun startOrderDetailsFragment()

    fun refreshRecyclerViewData()

    fun fillRvWithAlbumImages(albumName: String)

}
