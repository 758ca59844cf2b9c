package com.eldetra.ui.fragments

/**
 * Dismisses the dialog held by the listener once the delay elapses.
 */
internal class ConfirmationDialogDismissRunnable(private val listener: ConfirmationDialogClickListener) : Runnable {
    override fun run() {
        listener.dialog.dismiss()
    }
}
