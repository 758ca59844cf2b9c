/*
 * Reformats text fields in place as the user types. Each function keeps only the digits, reinserts
 * separators by digit count, and rewrites the Editable only when the result differs. Card numbers
 * starting 34 or 37 are grouped 4-6-5, and all others in groups of four.
 */
package com.eldetra.extensions

import android.text.Editable
import timber.log.Timber

fun Editable.formatToCreditCard() {
    val originalString = toString()
    val longStr = StringBuilder(originalString.replace("[^0-9]".toRegex(), ""))

    if(originalString.length >= 2 && originalString[0] == '3' && (originalString[1] == '4' || originalString[1] == '7')){

        Timber.d("text[0]=" + originalString[0] + " text[1]=" + originalString[1])

        when (longStr.length) {
            in 5..10 -> longStr.insert(4, " ")
            in 11..15 -> {
                longStr.insert(4, " ")
                longStr.insert(11, " ")
            }
            16 -> {
                longStr.deleteCharAt(15)
            }
        }
    }else {
        when (longStr.length) {
            in 5..8 -> longStr.insert(4, " ")
            in 9..12 -> {
                longStr.insert(4, " ")
                longStr.insert(9, " ")
            }
            in 13..16 -> {
                longStr.insert(4, " ")
                longStr.insert(9, " ")
                longStr.insert(14, " ")
            }
        }

        // A length of 18 means 15 digits plus three spaces. For prefixes 30, 36 or 38 the last
        // digit is dropped, which caps those numbers at 14 digits.
        if(longStr.length == 18){
            if(originalString[0] == '3' && (originalString[1] == '0' || originalString[1] == '6' || originalString[1] == '8')){
                longStr.deleteCharAt(17)
            }
        }

    }
    // Rewriting only on change leaves already formatted text untouched, so repeated calls on the
    // same text make no edits.
    if(toString() != longStr.toString()) {
        clear()
        append(longStr)
    }
}

/**
 * With 3 to 5 digits a slash goes after the second, so 1225 becomes 12/25. Other lengths stay as
 * bare digits.
 */
fun Editable.formatToDate() {
    val originalString = toString()
    val longStr = StringBuilder(originalString.replace("[^0-9]".toRegex(), ""))
    when (longStr.length) {
        in 3..5 -> longStr.insert(2, "/")
    }
    if(toString() != longStr.toString()) {
        clear()
        append(longStr)
    }
}
