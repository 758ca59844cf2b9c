/*
 * No-op callback: invoking it does nothing and returns Unit.
 */
package com.eldetra.managers

object EmptyPromoDialogCallback : () -> Unit {

    override fun invoke() = Unit

}
