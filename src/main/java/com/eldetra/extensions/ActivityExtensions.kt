package com.eldetra.extensions

import android.app.Activity
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard(){
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Throws if no view has focus, since currentFocus is asserted non-null.
    imm.hideSoftInputFromWindow(this!!.currentFocus!!.windowToken, 0)
}

fun Activity.showKeyboard(){

}
