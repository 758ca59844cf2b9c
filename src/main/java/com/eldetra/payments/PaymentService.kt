/*
 * Holds two string constants that name the Stripe and save-charge payment flows.
 */
package com.eldetra.payments

object PaymentService {

    const val STRIPE: String = "stripe"
    const val SAVECHARGE: String = "saveCharge"
}
