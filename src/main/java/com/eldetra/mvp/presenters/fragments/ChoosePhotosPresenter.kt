/*
 * Handles a photo-picking screen: album choice, moving on to order details, and resume and pause.
 */
package com.eldetra.mvp.presenters.fragments

interface ChoosePhotosPresenter {

    fun onChooseAlbumButtonClick()

    fun startOrderDetailsFragment()

    fun onResume()

    fun onPause()

}
