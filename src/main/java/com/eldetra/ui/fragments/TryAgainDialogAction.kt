/*
 * Wraps a callback as a function object that calls it on invoke.
 */
package com.eldetra.ui.fragments

internal class TryAgainDialogAction(
        private val onTryAgain: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onTryAgain()
    }
}
