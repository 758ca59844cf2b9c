/*
 * Adapts presenter.checkLogin() into a zero-argument function object for use wherever a Function0
 * callback is expected.
 */
package com.eldetra.mvp.presenters.activities

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class CheckLoginAction(private val presenter: SplashPresenterImpl) : Lambda<Unit>(0), Function0<Unit>{
    override fun invoke() {
        presenter.checkLogin()
    }

}
