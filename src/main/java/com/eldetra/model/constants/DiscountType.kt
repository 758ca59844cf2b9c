package com.eldetra.model.constants

/**
 * The values of the server's active_code.type, as stored by UserData.saveDiscountType.
 */
object DiscountType {
    const val INVITE = "invite"
    const val PROMO = "promo"
}
