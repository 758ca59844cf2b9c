/*
 * Edit text that lets one listener observe key events, such as back, before the input method
 * handles them.
 */
package com.eldetra.ui.views

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import android.view.KeyEvent

open class EditTextWithCloseKeyboardEvent(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    interface KeyImeChange {
        fun onKeyIme(keyCode: Int, event: KeyEvent)
    }

    private var keyImeChangeListener: KeyImeChange? = null

    /**
     * Returning false never consumes the event, so it goes on to the input method as usual.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        keyImeChangeListener?.onKeyIme(keyCode, event)
            return false
    }

    fun setKeyImeChangeListener(listener: KeyImeChange) {
        keyImeChangeListener = listener
    }
}
