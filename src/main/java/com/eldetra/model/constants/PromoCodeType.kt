package com.eldetra.model.constants

/**
 * The values of the server's promo.discount_type. The promo value is a percentage, a tile count
 * or an amount in cents respectively.
 */
object PromoCodeType {
    const val DISCOUNT_PERCENT = "discount_percent"
    const val FREE_TILES = "free_tiles"
    const val FREE_ADDITIONAL_TITLES = "free_additional_tiles"
    const val DISCOUNT = "discount"
}
