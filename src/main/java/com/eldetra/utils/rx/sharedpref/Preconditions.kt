/*
 * Throws NullPointerException with the message when a value is null.
 */
package com.eldetra.utils.rx.sharedpref

internal object Preconditions {
    fun checkNotNull(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }
}
