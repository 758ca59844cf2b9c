/*
 * Stops the loading animation and shows the no-internet dialog, which retries sign-up from its
 * callback.
 */
package com.eldetra.mvp.presenters.activities

class SignUpRetryRunnable(private val presenter: SplashPresenterImpl) : Runnable {
    override fun run() {
        presenter.view.stopLoadingAnimation()
        presenter.view.showNoInternetDialog { presenter.signUp() }
    }
}
