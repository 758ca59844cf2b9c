/*
 * Validates user-entered strings against compiled regular expressions and per-country ID rules,
 * and extracts parenthesized invite text. Patterns are shared top-level constants, and each check
 * builds a fresh Matcher, so the functions keep no state between calls. Country checks come in
 * pairs: isID tests the characters and isLengthValid tests the length, and both throw for codes
 * they do not list.
 */
package com.eldetra.extensions

import java.util.regex.Matcher
import java.util.regex.Pattern

val VALID_EMAIL_ADDRESS_REGEX: Pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)

fun String.isEmail(): Boolean {
    val matcher: Matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(this)
    // The ^ and $ anchors make find() act as a whole-string match, except that $ also allows one
    // trailing line terminator.
    return matcher.find()
}

val EXP_DATE_REGEX: Pattern = Pattern.compile("(?:0[1-9]|1[0-2])/[0-9]{2}", Pattern.CASE_INSENSITIVE)

fun String.isDateExpiration(): Boolean {
    val matcher: Matcher = EXP_DATE_REGEX.matcher(this)
    // matches() requires the whole text to match, so "12/345" does not pass.
    return matcher.matches()
}

/**
 * The inline (?i) applies only to the extension, and whitespace is not allowed: "photo.PNG"
 * passes, "my photo.png" fails.
 */
val IMAGE_PATTERN: Pattern = Pattern.compile("([^\\s]+(\\.(?i)(jpeg|jpg|png|bmp))$)")

fun String.isImage(): Boolean {
    val matcher: Matcher = IMAGE_PATTERN.matcher(this)
    return matcher.matches()
}

/**
 * Letters, whitespace and the listed punctuation only; + rejects the empty string, and any digit
 * makes it fail.
 */
val FULL_NAME: Pattern = Pattern.compile("^[A-Za-z\\s&()/\\-',.]+$")

fun String.isFullName(): Boolean {
    val matcher: Matcher = FULL_NAME.matcher(this)
    return matcher.matches()
}

val ADDRESS: Pattern = Pattern.compile("^[A-Za-z\\s#/\\-',.0-9]+$")

fun String.isAddress(): Boolean {
    val matcher: Matcher = ADDRESS.matcher(this)
    return matcher.matches()
}

val CITY: Pattern = Pattern.compile("^[A-Za-z\\s&()/\\-',.;]+$")

fun String.isCity(): Boolean {
    val matcher: Matcher = CITY.matcher(this)
    return matcher.matches()
}

val ZIP_CODE: Pattern = Pattern.compile("^[A-Za-z\\s\\-0-9]+$")

fun String.isZipCode(): Boolean {
    val matcher: Matcher = ZIP_CODE.matcher(this)
    return matcher.matches()
}

val PHONE: Pattern = Pattern.compile("^[0-9.()\\-+, ]+$")

fun String.isPhone(): Boolean {
    val matcher: Matcher = PHONE.matcher(this)
    return matcher.matches()
}

val ID_AR: Pattern = Pattern.compile("^[0-9]+$")
val ID_BR: Pattern = Pattern.compile("^[0-9]+$")
/**
 * Matches any text, empty included, so for CL, CN and IN only isLengthValid restricts the value.
 */
val ID_CL: Pattern = Pattern.compile(".*")
val ID_CN: Pattern = Pattern.compile(".*")
val ID_EC: Pattern = Pattern.compile("^[0-9]+$")
val ID_IN: Pattern = Pattern.compile(".*")
val ID_DO: Pattern = Pattern.compile("^[0-9]+$")
val ID_IL: Pattern = Pattern.compile("^[0-9]+$")
val ID_KR: Pattern = Pattern.compile("^[0-9A-Za-z]+$")
val ID_PE: Pattern = Pattern.compile("^[0-9]+$")
val ID_QA: Pattern = Pattern.compile("^[0-9]+$")
val ID_ZA: Pattern = Pattern.compile("^[0-9]+$")
val ID_TW: Pattern = Pattern.compile("^[0-9A-Za-z]+$")
val ID_TR: Pattern = Pattern.compile("^[0-9]+$")

fun String.isID(country: String): Boolean {
    // toUpperCase lets "ar" and "AR" select the same pattern; an unlisted code throws
    // NoSuchFieldException instead of returning false.
    val matcher = when (country.toUpperCase()) {
        "AR" -> ID_AR.matcher(this)
        "BR" -> ID_BR.matcher(this)
        "CL" -> ID_CL.matcher(this)
        "CN" -> ID_CN.matcher(this)
        "DO" -> ID_DO.matcher(this)
        "EC" -> ID_EC.matcher(this)
        "IL" -> ID_IL.matcher(this)
        "IN" -> ID_IN.matcher(this)
        "KR" -> ID_KR.matcher(this)
        "PE" -> ID_PE.matcher(this)
        "QA" -> ID_QA.matcher(this)
        "TR" -> ID_TR.matcher(this)
        "TW" -> ID_TW.matcher(this)
        "ZA" -> ID_ZA.matcher(this)
        else -> throw  NoSuchFieldException("Wrong country code")
    }
    return matcher.matches()
}

val COUNTRY: Pattern = Pattern.compile("^[A-Za-z\\s&()/\\-',.;]+$")

fun String.isCountry(): Boolean {
    val matcher: Matcher = COUNTRY.matcher(this)
    return matcher.matches()
}

fun String.isLengthValid(country: String): Boolean {
    return when (country.toUpperCase()) {
        "AR" -> {
            length == 11
        }
        "BR" -> {
            length == 11
        }
        "CL" -> {
            length == 9
        }
        "CN" -> {
            length == 18
        }
        "DO" -> {
            length == 9
        }
        "EC" -> {
            length == 10
        }
        "IL" -> {
            length == 9
        }
        "IN" -> {
            length > 0
        }
        "KR" -> {
            // Thirteen characters with exactly one letter: "123456A123456" passes, while all
            // digits fail here even though ID_KR accepts them.
            length == 13 && this.filter { it.isLetter() }.length == 1
        }
        "PE" -> {
            length == 8
        }
        "QA" -> {
            length == 11
        }
        "TR" -> {
            length == 11
        }
        "TW" -> {
            length == 10 && this.filter { it.isLetter() }.length == 1
        }
        "ZA" -> {
            length == 13
        }
        else -> throw NoSuchFieldException("Wrong country code")
    }
}

/**
 * Lazy .+? stops at the first closing parenthesis, so each pair is captured separately.
 */
val INVITE_CODE: Pattern = Pattern.compile("\\((.+?)\\)")

fun String.getInviteCode(): String {
    val matcher: Matcher = INVITE_CODE.matcher(this)
    return buildString {
        // All captures are concatenated: "a (AB) b (CD)" gives "ABCD"; with no non-empty
        // parentheses the result is an empty string.
        while (matcher.find()) {
            append(matcher.group(1))
        }
    }
}
