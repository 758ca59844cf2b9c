/*
 * Runnable that stops the loading animation, then shows the update-version dialog with no
 * follow-up action.
 */
package com.eldetra.mvp.presenters.activities

internal class SignUpAsyncUpdateDialog (private val presenter: SplashPresenterImpl): Runnable {
    override fun run() {
        presenter.view.stopLoadingAnimation()
        presenter.view.showUpdateVersionDialog()
    }
}
