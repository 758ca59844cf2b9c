/*
 * Maps a text-change event to the edited text as a String; its body is the same as IdTextMapper's.
 */
package com.eldetra.ui.fragments

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent

import io.reactivex.functions.Function

internal object PhoneTextMapper: Function<TextViewAfterTextChangeEvent, String> {
    override fun apply(t: TextViewAfterTextChangeEvent): String {
        return t.editable().toString()
    }
}
