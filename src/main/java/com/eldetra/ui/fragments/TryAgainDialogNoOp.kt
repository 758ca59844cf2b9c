/*
 * A function object whose invoke does nothing, for actions needing no response.
 */
package com.eldetra.ui.fragments

internal object TryAgainDialogNoOp : () -> Unit {
    override fun invoke() {}
}
