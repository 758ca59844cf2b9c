/*
 * A () -> Unit callback that does nothing when invoked.
 */
package com.eldetra.mvp.presenters.fragments

internal object BillingInfoPresenterImplOnConfirmButtonClick2 : Function0<kotlin.Unit> {
    override operator fun invoke() = Unit
}
