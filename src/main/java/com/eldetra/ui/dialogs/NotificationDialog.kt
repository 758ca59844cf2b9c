/*
 * Builds and shows new Dialogs on the given MainActivity, each styled with dialogStyle and sized
 * to wrap its content. Three layouts are used: title, text and one button that only dismisses; a
 * lone text view; and title, text and two buttons. showNoInternetDialog is a preset of
 * showConfirmationDialog with fixed strings. No dialog is kept in a field, so each call creates a
 * fresh one. Only showConfirmationDialog returns its dialog, which lets the caller dismiss it
 * later.
 */
package com.eldetra.ui.dialogs

import android.app.Dialog
import android.support.v7.widget.AppCompatTextView
import android.view.WindowManager
import android.widget.TextView
import com.eldetra.R
import com.eldetra.model.UserData
import com.eldetra.ui.activities.MainActivity

class NotificationDialog(var mainActivity: MainActivity) {


    fun showCongratulationsDialog(userData: UserData) {
        val dialog = Dialog(mainActivity, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_ttb)
        dialog.window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog.findViewById<TextView>(R.id.dialogTTBTitle).text = mainActivity.getString(R.string.congratulations)
        // The null-aware chain yields null if settingsHandbook, content or discount is missing,
        // and the text then falls back to 10%; for example, a discount of 15 gives "<you_got> 15%
        // <to_your_order>".
        val discount = userData.settingsHandbook?.content?.discount
        val textBuilder = StringBuilder()
        textBuilder.append(mainActivity.getString(R.string.you_got)).append(" ")
        if (discount != null) textBuilder.append(discount).append("% ")
        else textBuilder.append("10% ")
        textBuilder.append(mainActivity.getString(R.string.to_your_order))
        dialog.findViewById<AppCompatTextView>(R.id.dialogTTBText).text = textBuilder
        dialog.findViewById<TextView>(R.id.dialogTTBButton).text = mainActivity.getString(R.string.got_it)
        dialog.findViewById<TextView>(R.id.dialogTTBButton).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * This dialog has no button and stays cancelable, so closing it is left to Dialog's default
     * cancel behaviour.
     */
    fun showNotificationDialog(text: String) {
        val dialog = Dialog(mainActivity, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_one_text)
        dialog.window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog.findViewById<TextView>(R.id.dialogOneTextTv).text = text
        dialog.show()
    }


    fun showNotificationOneButtonDialog(message: String, title: String, buttonText: String) {
        val dialog = Dialog(mainActivity, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_ttb)
        dialog.window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog.findViewById<TextView>(R.id.dialogTTBTitle).text = title
        dialog.findViewById<AppCompatTextView>(R.id.dialogTTBText).text = message
        dialog.findViewById<TextView>(R.id.dialogTTBButton).text = buttonText
        dialog.findViewById<TextView>(R.id.dialogTTBButton).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The parameter order here is tryAgain, cancel, but the call below passes cancel to the left
     * button and tryAgain to the right, matching the button labels.
     */
    fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit) {
        showConfirmationDialog(
            mainActivity.getString(R.string.no_internet_connection),
            mainActivity.getString(R.string.please_check_internet),
            mainActivity.getString(R.string.cancel),
            mainActivity.getString(R.string.try_again_button),
            cancel,
            tryAgain
        )
    }


    /**
     * The default button labels apply only when an argument is omitted, while passing null leaves
     * that button without text.
     */
    fun showConfirmationDialog(
        title: String?,
        message: String?,
        leftButtonText: String? = "Close",
        rightButtonText: String? = "Ok",
        leftButtonAction: () -> Unit,
        rightButtonAction: () -> Unit
    ): Dialog {

        val dialog = Dialog(mainActivity, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_tttwob)
        dialog.window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Back presses and outside touches are ignored, so the dialog closes only through one of
        // the two buttons, and every close runs exactly one callback.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.findViewById<TextView>(R.id.dialogTTTwoBTitle).text = title
        dialog.findViewById<TextView>(R.id.dialogTTTwoBText).text = message

        dialog.findViewById<TextView>(R.id.dialogTTTwoBLeftButton).text = leftButtonText
        dialog.findViewById<TextView>(R.id.dialogTTTwoBRightButton).text = rightButtonText

        dialog.findViewById<TextView>(R.id.dialogTTTwoBLeftButton).setOnClickListener {
            // The dialog is dismissed before the callback runs, so the action executes with this
            // dialog already closing.
            dialog.dismiss()
            leftButtonAction()
        }
        dialog.findViewById<TextView>(R.id.dialogTTTwoBRightButton).setOnClickListener {
            dialog.dismiss()
            rightButtonAction()
        }

        dialog.show()
        // The returned dialog lets the caller dismiss it programmatically, for example when
        // connectivity returns.
        return dialog
    }

}
