/*
 * Mutable holder for one order's price breakdown: image count, unit and minimum prices, invite
 * discount, shipping details, and totals before and after the discount.
 */
package com.eldetra.model

import com.eldetra.model.beans.handbooks.Shipping
import com.eldetra.model.beans.payments.Order

data class OrderPrice(
    var order: Order,
    var isInviteCodeSale: Boolean,
    var imagesCount: Int,
    var additionalWallpicPrice: Double,
    var minPrice: Double,
    var inviteCodeDiscount: Int,
    var shippingPrice: Double,
    var shipping: Shipping,
    var isFreeShipping: Boolean,
    var priceWithoutDiscount: Double,
    var priceWithoutShipping: Double,
    var discountSum: Double,
    var finalPrice: Double,
    var oldPrice: Double
)
