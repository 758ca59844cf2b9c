/*
 * Runnable that clears every stored userData value, then calls presenter.signUp().
 */
package com.eldetra.mvp.presenters.activities

internal class SignUpRunnable(private val presenter: SplashPresenterImpl) : Runnable{

    override fun run() {
        presenter.userData.clearAllValue()
        presenter.signUp()
    }

}
