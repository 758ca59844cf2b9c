/*
 * Runnable that clears the saved shipping country code and shipping info, then shows the
 * update-version dialog.
 */
package com.eldetra.mvp.presenters.activities

internal class UpdateVersionRunnable(private val presenter: SplashPresenterImpl) : Runnable{

    override fun run() {
        presenter.userData.clearShippingContryCode()
        presenter.userData.clearShippingInfo()
        presenter.view.showUpdateVersionDialog()
    }

}
