/*
 * Runnable that stops the loading animation and shows a retry dialog chosen by connectivity. Both
 * retry paths lead back to presenter.checkLogin().
 */
package com.eldetra.mvp.presenters.activities

import com.eldetra.extensions.isNetworkConnected

internal class NetworkDialogTwo(private val presenter: SplashPresenterImpl) : Runnable {
    override fun run() {
        presenter.view.stopLoadingAnimation()
        if (!isNetworkConnected(presenter.context))
            presenter.view.showNoInternetDialog(tryAgain = {
                presenter.handlerUi.post(object : Runnable {
                    // Runs later from the handler's queue rather than inside the dialog's tryAgain
                    // callback.
                    override fun run() {
                        presenter.checkLogin()
                    }

                })
            })
        else
            presenter.view.showNotificationDialog(tryAgain = { presenter.checkLogin() })
    }

}
