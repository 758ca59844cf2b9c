/*
 * Handles the confirmation dialog's click. It asks the billing fragment's activity to clear the
 * back stack and show the main fragment. It then dismisses the dialog 400 ms later on this
 * thread's looper.
 */
package com.eldetra.ui.fragments

import android.app.Dialog
import android.os.Handler
import android.view.View

internal class ConfirmationDialogClickListener(
        private val fragment: BillingInfoFragment,
        val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.mainActivity?.startMainFragmentAndClearBackStack(true)
        Handler().postDelayed(ConfirmationDialogDismissRunnable(this), 400) // dismiss the dialog after a short delay
    }
}
