/*
 * Runnable that ends the loading animation and asks the user to retry the login check. It picks
 * the no-internet or the notification dialog by current connectivity.
 */
package com.eldetra.mvp.presenters.activities

import com.eldetra.extensions.isNetworkConnected

internal class NetworkDialogThree(private val presenter: SplashPresenterImpl) : Runnable {
    override fun run() {
        presenter.view.stopLoadingAnimation()
        // Connectivity is checked once, when run() executes, and not again when the user taps
        // retry.
        if (!isNetworkConnected(presenter.context))
            presenter.view.showNoInternetDialog(tryAgain = {
                presenter.handlerUi.post(object : Runnable {
                    override fun run() {
                        presenter.checkLogin()
                    }
                })
            })
        else
            presenter.view.showNotificationDialog(tryAgain = { presenter.checkLogin() })
    }
}
