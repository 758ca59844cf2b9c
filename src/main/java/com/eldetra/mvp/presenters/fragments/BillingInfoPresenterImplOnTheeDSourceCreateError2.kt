/*
 * A () -> Unit callback; invoking it has no effect at all.
 */
package com.eldetra.mvp.presenters.fragments

internal object BillingInfoPresenterImplOnTheeDSourceCreateError2 : Function0<kotlin.Unit> {
    override operator fun invoke() = Unit
}
