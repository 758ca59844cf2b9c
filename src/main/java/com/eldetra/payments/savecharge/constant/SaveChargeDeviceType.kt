/*
 * Two device type string constants, each value equal to its own name.
 */
package com.eldetra.payments.savecharge.constant

object SaveChargeDeviceType {
    const val SMARTPHONE = "SMARTPHONE"
    const val TABLET = "TABLET"
}
