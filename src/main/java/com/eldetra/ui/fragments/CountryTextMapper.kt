/*
 * Returns the editable content of an after-text-change event as a string. A null editable gives
 * the text "null".
 */
package com.eldetra.ui.fragments

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import io.reactivex.functions.Function

internal object CountryTextMapper : Function<TextViewAfterTextChangeEvent, String> {
    override fun apply(it: TextViewAfterTextChangeEvent): String {
        return "${it.editable()}"
    }
}
