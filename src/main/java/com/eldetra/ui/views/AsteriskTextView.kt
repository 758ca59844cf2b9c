/*
 * Marks a label as required by appending a space and an asterisk in errorTextColor after whatever
 * text the layout gave it.
 */
package com.eldetra.ui.views

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import com.eldetra.R

class AsteriskTextView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        val ss = SpannableString(" *")
        // The span runs from index 0 to 2, so the space and the asterisk are both coloured.
        ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.errorTextColor)), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)  // set color
        append(ss)
    }
}
