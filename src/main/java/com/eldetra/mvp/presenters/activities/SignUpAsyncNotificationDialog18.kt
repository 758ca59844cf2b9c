/*
 * Runnable that stops the loading animation, then shows the notification dialog whose callback
 * restarts sign-up on the presenter.
 */
package com.eldetra.mvp.presenters.activities

@Suppress("ObjectLiteralToLambda")
internal class SignUpAsyncNotificationDialog18(private val presenter: SplashPresenterImpl): Runnable {
    override fun run() {
        presenter.view.stopLoadingAnimation()
        presenter.view.showNotificationDialog {
            // signUp runs as a separate task queued on handlerUi, not directly inside the dialog
            // callback.
            presenter.handlerUi.post(object : Runnable{
                override fun run() {
                    presenter.signUp()
                }
            })
        }
    }
}
