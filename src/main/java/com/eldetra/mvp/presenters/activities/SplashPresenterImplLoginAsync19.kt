/*
 * Runnable that stops the presenter's loading animation, then shows a no-internet dialog when
 * offline or a notification dialog otherwise; both dialog callbacks rerun checkLogin.
 */
package com.eldetra.mvp.presenters.activities

import com.eldetra.extensions.isNetworkConnected

internal class SplashPresenterImplLoginAsync19(private val presenter: SplashPresenterImpl):
    Runnable {
    override fun run() {
        presenter.view.stopLoadingAnimation()

        if (!isNetworkConnected(presenter.context)) {
            this@SplashPresenterImplLoginAsync19.presenter.view.showNoInternetDialog {
                // When offline, the retry is posted through handlerUi rather than called directly.
                presenter.handlerUi.post { presenter.checkLogin() }
            }
        } else {
            presenter.view.showNotificationDialog {
                presenter.checkLogin()
            }
        }
    }
}
