/*
 * Runnable that stops the loading animation, then picks the no-internet or notification dialog by
 * network state; either callback leads back to checkLogin.
 */
package com.eldetra.mvp.presenters.activities

import com.eldetra.extensions.isNetworkConnected

internal class SplashPresenterImplLoginAsync20(private val presenter: SplashPresenterImpl):
    Runnable {
    override fun run() {
        presenter.view.stopLoadingAnimation()

        if (!isNetworkConnected(presenter.context)) {
            presenter.view.showNoInternetDialog {
                // The offline retry is queued on handlerUi, not run inline.
                presenter.handlerUi.post { presenter.checkLogin() }
            }
        } else {

            presenter.view.showNotificationDialog {
                presenter.checkLogin()
            }
        }
    }
}
