/*
 * Cancel-button listener for a save-changes prompt: hides the dialog, then completes the waiting
 * Single with false.
 */
package com.eldetra.ui.fragments

import android.app.Dialog
import android.view.View

import io.reactivex.SingleEmitter

internal class SaveChangesCancelListener(private val dialog: Dialog, private val emitter: SingleEmitter<Boolean>): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.hide()
        emitter.onSuccess(false)
    }
}
