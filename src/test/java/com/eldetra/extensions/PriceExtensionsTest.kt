/*
 * Checks conversion of cent amounts and doubles to price text and floats, the rounding variants,
 * and the image scale helpers.
 */
package com.eldetra.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class PriceExtensionsTest {

    @Test
    fun centsAreShownWithoutDecimalsWhenWhole() {
        // Whole-dollar cents drop the decimals, other amounts keep two, and null gives "0".
        assertEquals("15", 1500.getPrice())
        assertEquals("15.50", 1550.getPrice())
        assertEquals("0", (null as Int?).getPrice())
    }

    @Test
    fun pricesKeepTheDotUnderACommaLocale() {
        val locale = Locale.getDefault()
        // Germany's locale uses a comma separator; the finally block restores the default so other
        // tests are unaffected.
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals("55.1", 55.1.getPrice())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun roundedPrices() {
        assertEquals("16", 1550.getPriceRound())
        // The FAQ rounding takes 15.50 down to 15 and 15.51 up to 16, while getPriceRound takes
        // 15.50 up.
        assertEquals("15", 1550.getPriceRoundFAQ())
        assertEquals("16", 1551.getPriceRoundFAQ())
        assertEquals(15.5f, 1550.fGetPrice())
    }

    @Test
    fun scalesNeverGoBelowOne() {
        assertEquals(1f, getMaxScale(400, 300))
        assertEquals(2f, getMaxScale(1600, 2000))
        assertEquals(1.5f, getOneThreeScale(4800, 1200))
        assertEquals(1.5f, getThreeOneScale(1200, 4800))
        assertEquals(1f, getThreeThreeScale(2400, 1000))
    }
}
