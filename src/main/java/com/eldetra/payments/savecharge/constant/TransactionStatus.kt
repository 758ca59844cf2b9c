/*
 * Three transaction status string constants, each value equal to its own name.
 */
package com.eldetra.payments.savecharge.constant

object TransactionStatus {
    const val APPROVED = "APPROVED"
    const val DECLINED = "DECLINED"
    const val ERROR = "ERROR"
}
