/*
 * Hides the soft keyboard for whichever view in this activity currently holds focus, using the
 * input method service.
 */
package com.eldetra.extensions

import android.app.Activity
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard(){
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
}

fun Activity.showKeyboard(){

}
