/*
 * Facebook gallery actions: login, photo loading, clearing and lifecycle hooks.
 */
package com.eldetra.mvp.presenters.fragments

interface FacebookGalleryPresenter{
    fun  initFb()
    fun fbLogin()
    fun clearImages()
    fun getFbPhotos()
    fun updateFbPhotos()
    fun onResume()
    fun onPause()
}
