/*
 * Hashes a string's UTF-8 bytes with the named MessageDigest algorithm and returns the digest as
 * lowercase hex, two characters per byte.
 */
package com.eldetra.utils

import java.security.MessageDigest

object KeyGenerator {
    fun hashString(type: String, input: String): String {
        val HEX_CHARS = "0123456789abcdef"
        val bytes = MessageDigest
                .getInstance(type)
                .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            // The byte is sign-extended to Int, so the 0x0f mask is needed to keep the index
            // within 0..15.
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }
}
