/*
 * Formats nullable amounts stored in hundredths, or plain doubles, as price strings; null always
 * gives "0", whole values drop their decimals, and the round variants return whole units.
 */
package com.eldetra.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

internal fun Int?.getPrice(): String {
    return if (this == null) "0"
    else {
        val price = this.toDouble() / 100
        // Whole-value check: 1200 gives "12" and 1250 gives "12.50".
        if (price % 1 == 0.0) {
            "${price.toInt()}"
        } else {
            String.format(Locale.US, "%.2f", price)
        }
    }
}

internal fun Double?.getPrice(): String = if (this == null) "0" else String.format(Locale.US, DecimalFormat("###.##", DecimalFormatSymbols(Locale.US)).format(this))

internal fun Int?.getPriceRound(): String = (this?.toDouble()?.div(100)?.roundToInt() ?: 0).toString()

internal fun Int?.getPriceRoundFAQ(): String {
    val roundMore = this?.div(100)?.times(100)
    var round = roundMore
    if (round != null) {
        round += when {
            // Example: 250 keeps 200 and returns "2", 251 returns "3", and 30 returns "1" because
            // round is 0.
            this!!.minus(round) <= 50 && round > 1 -> 0
            else -> 100
        }
    }
    return (round?.div(100) ?: 0).toString()
}

internal fun Int.fGetPrice(): Float = (this / 100f)
