package com.eldetra.mvp.views.activities

interface SplashView {

    /**
     * Get true and start MainActivity
     */
    fun startMainActivity(start: Boolean)

    /**
     * Show dialog with info for user about absent of internet connection
     */
    fun showNoInternetDialog(tryAgain: () -> Unit)

    /**
     * Shows a notification dialog; tryAgain is the callback the dialog offers for retrying.
     */
    fun showNotificationDialog(tryAgain: () -> Unit)

    fun startLoadingAnimation()

    fun stopLoadingAnimation()

    /**
     * Shows information dialog about updating the app version
     */
    fun showUpdateVersionDialog()
}
