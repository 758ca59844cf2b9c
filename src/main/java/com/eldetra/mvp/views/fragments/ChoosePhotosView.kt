package com.eldetra.mvp.views.fragments

/**
 * Interface methods implement in ChoosePhotosFragment
 */
interface ChoosePhotosView {

    /**
     * Set text for left text view in price block
     */
    fun setPriceBlockLeftTv(text: String)

    /**
     * Set text for right text view in price block
     */
    fun setPriceBlockRigTv(text: String)

    /**
     * Enable nextButton
     */
    fun enableNextButton()

    /**
     * Disable nextButton
     */
    fun disableNextButton()

    /**
     * Show dialog with info (when User select more images than he allow in placesQuantity)
     */
    fun showYouMustHaveDialog()

    /**
     * Start ChooseAlbumFragment
     */
    fun startChooseAlbumFragment()

    /**
     * Start OrderDetailsFragment
     */
    fun startOrderDetailsFragment()

    /**
     * Set left text in Google tab and shows it
     */
    fun setGoogleTabCount(count: Int)

    /**
     * Set left text in Dropbox tab and shows it
     */
    fun setDropboxTabCount(count: Int)

    /**
     * Set left text in Facebook tab and shows it
     */
    fun setFacebookTabCount(count: Int)

    /**
     * Set left text in Instagram tab and shows it
     */
    fun setInstagramTabCount(count: Int)

    /**
     * Set left text in Phone tab and shows it
     */
    fun setPhoneTabCount(count: Int)

    /**
     * Set invisible next button
     */
    fun hideNextButton()

    /**
     * Show dialog with info for user about absent of internet connection
     */
    fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit)
}
