/*
 * Closes the dialog passed to its constructor when the attached view is clicked.
 */
package com.eldetra.managers

import android.app.Dialog
import android.view.View

class NewPromoIsLowerDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }

}
