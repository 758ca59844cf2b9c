/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key is the SHA-256
 * hash of a passphrase, and a random 16-byte IV is prepended to the ciphertext. The result is
 * Base64 text without line wraps. Both public methods swallow exceptions and return null on
 * failure, so callers must check for null.
 */
package com.eldetra.utils

import android.util.Base64

import java.security.MessageDigest
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object StringEncryptor {
    /**
     * Generate secret key.
     *
     * @param userSeedPassword - User password.
     * @return - Secret key.
     */
    private fun generateKey(userSeedPassword: String): SecretKey {
        // SHA-256 yields 32 bytes, giving an AES-256 key; the same passphrase always yields the
        // same key.
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(userSeedPassword.toByteArray(charset("UTF-8")))
        val keyBytes = digest.digest()
        return SecretKeySpec(keyBytes, "AES")
    }

    /**
     * Encrypts the given plain text
     *
     * @param plain to encrypt
     * @param key   to use for encryption
     */
    fun encrypt(plain: String, key: String): String? {
        var responseString: String? = null
        try {
            // A fresh random IV per call makes equal plaintexts encrypt to different outputs.
            val ivBytes = ByteArray(16)
            SecureRandom().nextBytes(ivBytes)
            val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
            c.init(Cipher.ENCRYPT_MODE, generateKey(key), IvParameterSpec(ivBytes))
            val encodedBytes = c.doFinal(plain.toByteArray(charset("utf-8")))
            // Output layout is IV (16 bytes) then ciphertext; e.g. a 5-byte plaintext pads to 16,
            // so 32 bytes encode to 44 Base64 characters.
            responseString = Base64.encodeToString(getCombinedArray(ivBytes, encodedBytes), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return responseString
    }


    /**
     * Decrypts the given AES256 string
     *
     * @param encoded AES256 String
     * @param key     Passphrase to be used for decryption
     */
    fun decrypt(encoded: String, key: String): String? {
        var responseString: String? = null
        try {
            val encryptedArrayWithIV = Base64.decode(encoded, Base64.NO_WRAP)
            //Derive iv and encrypted array
            val iv = encryptedArrayWithIV.copyOfRange(0, 16)
            // Input shorter than 16 bytes makes copyOfRange throw, which the catch turns into
            // null.
            val encryptedArray = encryptedArrayWithIV.copyOfRange(16, encryptedArrayWithIV.size)

            val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // A wrong key or altered data normally fails the padding check in doFinal, so decrypt
            // returns null.
            c.init(Cipher.DECRYPT_MODE, generateKey(key), IvParameterSpec(iv))
            val decodedValue = c.doFinal(encryptedArray)
            // Kotlin's String(ByteArray) decodes as UTF-8, matching the encoding used in encrypt.
            responseString = String(decodedValue)
        } catch (ignored: Exception) {
        }

        return responseString
    }

    private fun getCombinedArray(one: ByteArray, two: ByteArray): ByteArray {
        val combined = ByteArray(one.size + two.size)
        for (i in combined.indices) {
            // Copies all of one first, then two, into a single array.
            combined[i] = if (i < one.size) one[i] else two[i - one.size]
        }
        return combined
    }
}
