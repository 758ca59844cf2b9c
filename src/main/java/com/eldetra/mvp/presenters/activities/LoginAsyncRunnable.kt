/*
 * Runnable that stops the loading animation, then shows the notification dialog whose callback
 * posts login to the UI handler.
 */
package com.eldetra.mvp.presenters.activities

class LoginAsyncRunnable(private val presenter: SplashPresenterImpl): Runnable {

    override fun run() {
        presenter.view.stopLoadingAnimation()
        presenter.view.showNotificationDialog { presenter.handlerUi.post { presenter.login() } }

    }
}
