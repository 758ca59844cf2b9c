/*
 * Contract for a gallery presenter: login, loading and refreshing photos, and the resume and pause
 * hooks.
 */
package com.eldetra.mvp.presenters.fragments

interface InstaGalleryPresenter {
    fun onViewCreated()
    fun loginInstagram()
    fun getInstaPhotos()
    fun updateInstaPhotos()
    fun onResume()
    fun onPause()
}
