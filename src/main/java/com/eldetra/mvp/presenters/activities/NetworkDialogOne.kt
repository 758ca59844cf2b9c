/*
 * Runnable that stops the loading animation and then shows a retry dialog. When offline it shows
 * the no-internet dialog, otherwise the notification dialog, and either retry runs
 * presenter.checkLogin() again.
 */
package com.eldetra.mvp.presenters.activities

import com.eldetra.extensions.isNetworkConnected

internal class NetworkDialogOne(private val presenter: SplashPresenterImpl) : Runnable {
    override fun run() {
        presenter.view.stopLoadingAnimation()
        // Offline: the retry is posted to the UI thread
        if (!isNetworkConnected(presenter.context))
                presenter.view.showNoInternetDialog(tryAgain={
                    presenter.handlerUi.post(object :Runnable{
                        // Only the offline retry goes through handlerUi. The connected retry calls
                        // checkLogin directly.
                        override fun run() {
                            presenter.checkLogin()
                        }
                    })
                })
        else
            presenter.view.showNotificationDialog(tryAgain = { presenter.checkLogin() })
    }
}
