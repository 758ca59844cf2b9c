package com.eldetra.ui.views.rx

import android.widget.EditText

import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observer

/**
 * Focus changes of an EditText: its current focus first, then each change, from RxBinding's
 * view focus listener.
 */
class EditTextFocusChangeObservable(private val view: EditText) : InitialValueObservable<Boolean>() {

    override fun subscribeListener(observer: Observer<in Boolean>) {
        RxView.focusChanges(view).skipInitialValue().subscribe(observer)
    }

    override fun getInitialValue(): Boolean = view.hasFocus()
}
