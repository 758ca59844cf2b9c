/*
 * Behaves like QualityWarningDismissListener: any click dismisses the dialog passed to the
 * constructor.
 */
package com.eldetra.ui.activities

import android.app.Dialog
import android.view.View

class QualityWarningDismissListener2(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
