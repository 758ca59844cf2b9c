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

    fun showLoaderAnimation()

    fun stopLoadingAnimation()

    /**
     * Shows information dialog about updating the app version
     */
    fun showUpdateVersionDialog()

    /**
     * Shows a general error dialog; tryAgain retries the failed step.
     */
    fun showErrorDialog(tryAgain: () -> Unit)

    /**
     * Shows the reset-serial error dialog; action runs when it is confirmed.
     */
    fun showErrorResetSerial(action: () -> Unit)

    /**
     * Shows the deleted-account error dialog; action runs when it is confirmed.
     */
    fun showErrorDeleted(action: () -> Unit)

    /**
     * Restarts the app from the splash screen.
     */
    fun restart()
}
