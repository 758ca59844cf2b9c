/*
 * Click listener that closes the given dialog on any click, whichever view fired it.
 */
package com.eldetra.ui.fragments

import android.app.Dialog
import android.view.View

internal class OneButtonDismissListener(private val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
