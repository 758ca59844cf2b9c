/*
 * Error consumer for an Rx subscription that silently ignores every Throwable it receives.
 */
package com.eldetra.mvp.presenters.fragments

import io.reactivex.functions.Consumer

internal object BillingInfoPresenterImplCheckErrorSub3 : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(it: Throwable) {
    }
}
