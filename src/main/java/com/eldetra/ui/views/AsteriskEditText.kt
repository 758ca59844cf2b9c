/*
 * Marks the field as required by appending " *" to its hint, with the asterisk coloured
 * asteriskColor, and sets a custom font. Key events that reach the view before the input method
 * are passed to a registered listener.
 */
package com.eldetra.ui.views

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import com.eldetra.R

class AsteriskEditText(context: Context, attrs: AttributeSet) : EditTextWithCloseKeyboardEvent(context, attrs) {

    interface KeyImeChange {
        fun onKeyIme(keyCode: Int, event: KeyEvent)
    }

    private var keyImeChangeListener: KeyImeChange? = null

    init {
        // A missing hint becomes "", giving just " *". For example, "Name" becomes "Name *", and
        // only index 5 is coloured.
        var ss = SpannableString("${hint ?: ""} *")
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.asteriskColor)), ss.length - 1, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)  // set color
        hint = ss

        this.typeface = ResourcesCompat.getFont(context, R.font.museosans_500_2)
    }

    fun mSetHint(text:String, span:Boolean){
        // With span true, "Email" becomes "Email *" with a coloured asterisk. With span false, the
        // plain text replaces the hint and no asterisk is shown.
        this.hint = if(span){

            var ss = SpannableString("$text *")
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.asteriskColor)), ss.length - 1, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss
        }else text
    }

    /**
     * Returning false leaves the event unconsumed, so normal input-method handling still runs
     * after the listener.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        keyImeChangeListener?.onKeyIme(keyCode, event)
        return false
    }

    fun setKeyImeChangeListener(listener: KeyImeChange) {
        keyImeChangeListener = listener
    }
}
