/*
 * Checks each form-field validator on String against accepted and refused samples: email, card
 * expiry, name, address, city, zip, phone and country. It also covers the per-country ID checks
 * and the invite-code extraction. isID matches the ID pattern for a country code, and
 * isLengthValid checks the length for that country.
 */
package com.eldetra.extensions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PatternExtensionsTest {

    @Test
    fun emailNeedsNameDomainAndTopLevelDomain() {
        // A plus tag, dots in the name and a subdomain are all accepted.
        assertTrue("Jane.Doe+x@mail.example.com".isEmail())
        assertFalse("jane@mail".isEmail())
        assertFalse("jane mail.com".isEmail())
    }

    @Test
    fun expirationDateIsMonthSlashYear() {
        assertTrue("01/25".isDateExpiration())
        assertTrue("12/30".isDateExpiration())
        // The month must be 01 to 12 with two digits, and the year must be exactly two digits.
        assertFalse("13/25".isDateExpiration())
        assertFalse("1/25".isDateExpiration())
        assertFalse("12/345".isDateExpiration())
    }

    @Test
    fun addressFieldsAcceptTheirCharactersOnly() {
        assertTrue("Mary-Ann O'Neil".isFullName())
        assertFalse("R2D2".isFullName())
        assertTrue("12/3 Main st., #4".isAddress())
        assertFalse("Main st. @home".isAddress())
        assertTrue("St. John's".isCity())
        assertFalse("City 9".isCity())
        assertTrue("SW1A 1AA".isZipCode())
        assertFalse("12345!".isZipCode())
        assertTrue("+1 (555) 123-45.67".isPhone())
        assertFalse("555-CALL".isPhone())
        assertTrue("Cote d'Ivoire".isCountry())
        assertFalse("Country1".isCountry())
    }

    @Test
    fun idIsCheckedByCountryPatternAndLength() {
        // isID accepts the country code in lowercase. For AR, 11 digits pass and 10 fail the
        // length check.
        assertTrue("12345678901".isID("ar") && "12345678901".isLengthValid("AR"))
        assertFalse("1234567890A".isID("AR"))
        assertFalse("1234567890".isLengthValid("AR"))
        assertTrue("123456789012A".isID("KR") && "123456789012A".isLengthValid("KR"))
        assertFalse("12345678901AB".isLengthValid("KR"))
        // An empty string passes CN's pattern but fails IN's length check, so both checks are
        // needed.
        assertTrue("".isID("CN"))
        assertFalse("".isLengthValid("IN"))
    }

    /**
     * An unlisted country throws rather than returning false.
     */
    @Test(expected = NoSuchFieldException::class)
    fun idOfAnUnlistedCountryThrows() {
        "123".isID("US")
    }

    @Test
    fun inviteCodeJoinsTheParenthesisedParts() {
        // The text inside each pair of parentheses is joined in order, and text without
        // parentheses gives an empty string.
        assertEquals("abcd", "x(ab)y(cd)".getInviteCode())
        assertEquals("", "no code".getInviteCode())
    }
}
