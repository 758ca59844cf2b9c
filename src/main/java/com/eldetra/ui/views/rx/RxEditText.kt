/*
 * Exposes an EditText's focus changes as an RxBinding InitialValueObservable of Boolean.
 */
package com.eldetra.ui.views.rx

import android.support.annotation.CheckResult
import android.widget.EditText

import com.jakewharton.rxbinding2.InitialValueObservable

object RxEditText {

 @CheckResult
 fun focusChanges(
        view: EditText
): InitialValueObservable<Boolean> {
 return EditTextFocusChangeObservable(view)
}
}
