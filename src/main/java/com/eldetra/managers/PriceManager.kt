/*
 * Builds an order's price from a base price for the first three tiles plus a per-tile price for
 * each extra tile, subtracts an optional discount chosen by discount type and promo code type,
 * then adds shipping. Settings and promo values are read from userData on each call.
 * calculatePrices is the entry point: it calls calculateShippingAmount and then getShippingPrice
 * only when the shipping has a positive amount. Results are kept in fields between calls, and
 * isFreeShipping is changed only by getShippingPrice, so it keeps its previous value when that
 * step is skipped.
 */
package com.eldetra.managers

import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.OrderPrice
import com.eldetra.model.UserData
import com.eldetra.model.beans.handbooks.Shipping
import com.eldetra.model.beans.handbooks.ShippingCondition
import com.eldetra.model.beans.payments.Order
import com.eldetra.model.constants.DiscountType
import com.eldetra.model.constants.PromoCodeType

import javax.inject.Inject

import kotlin.math.roundToInt

class PriceManager @Inject constructor() {

    @Inject
    lateinit var helpers: WallpicsHelpers

    @Inject
    lateinit var userData: UserData

    /**
     * Defaults used until the settings handbook supplies values. Because these fields persist, a
     * value loaded on one call stays in effect on later calls whose handbook lacks it.
     */
    private var minPrice = 49.0
    private var additionalWallpicPrice = 9.0
    private var inviteCodeDiscount = 10
    private var currentShippingPrice = 0.0

    private var price = 0.0
    private var oldPrice = 0.0
    private var priceWithoutShipping = 0.0
    private var discount = 0.0
    private var isFreeShipping = false

    fun calculatePrices(shipping: Shipping, order: Order, imagesCount: Int, shippingPrice: Double) : OrderPrice {
        currentShippingPrice = shippingPrice
        oldPrice = 0.0
        priceWithoutShipping = 0.0
        discount = 0.0

        userData.settingsHandbook?.content?.discount?.let{
            inviteCodeDiscount = it
        }
        // The handbook prices are in hundredths, so 4900 becomes 49.0.
        userData.settingsHandbook?.content?.minPrice?.let{
            minPrice = it / 100.0
        }
        userData.settingsHandbook?.content?.priceForOne?.let{
            additionalWallpicPrice = it / 100.0
        }

        price = minPrice

        // the minimum price covers the first three tiles
        val additionalWallpics = imagesCount - 3

        val inviteCodeDiscountStatus = userData.inviteCodeDiscountStatus

        // Stored even when negative; two images give -1.
        order.additionalTilesCount = additionalWallpics

        // With five images and the defaults, the price is 49 + 2 * 9 = 67.
        if(additionalWallpics > 0){
            price += additionalWallpics * additionalWallpicPrice
        }

        val priceWithoutDiscount = price
        if (inviteCodeDiscountStatus) {

            // Uses the shipping price passed in, before any recalculation below.
            oldPrice = price + currentShippingPrice

            // For INVITE with the defaults, 67 gives a discount of 67 * 10 / 100 = 6.7. Every
            // promoCodeValue!! below throws if the value is null.
            discount = when (userData.discountType) {
                DiscountType.INVITE -> {
                    (price * inviteCodeDiscount) / 100.0
                }

                DiscountType.PROMO -> {
                    when ( userData.promoCodeType ) {
                        PromoCodeType.DISCOUNT_PERCENT -> {
                            (price * userData.promoCodeValue!!.toInt()) / 100.0
                        }

                        // With a value of 5 and four extra tiles, the discount is 49 + 2 * 9 = 67.
                        // With a value of 2, it is (49 / 3) * 2 ≈ 32.67. With a value of 5 and
                        // only three images, it is 49 + 18 = 67, which exceeds the price of 49 and
                        // is clamped below.
                        PromoCodeType.FREE_TILES -> {
                            val freeTilesCount = userData.promoCodeValue!!.toInt()

                            val freeAdditionalTiles = freeTilesCount - 3

                            if (freeAdditionalTiles > 0 && additionalWallpics > 0) {
                                minPrice + freeAdditionalTiles * additionalWallpicPrice
                            } else {
                                var discountWithFreeAdditionalTiles = 0.0

                                var freeTiltes = freeTilesCount
                                if (freeAdditionalTiles > 0) {
                                    discountWithFreeAdditionalTiles = additionalWallpicPrice * freeAdditionalTiles
                                    freeTiltes = 3
                                }

                                (minPrice / 3.0) * freeTiltes + discountWithFreeAdditionalTiles
                            }

                        }

                        PromoCodeType.FREE_ADDITIONAL_TITLES -> {
                            // With a value of 5 and two extra tiles, the value is capped to 2,
                            // giving a discount of 18.
                            var countFreeAdditionalTitlesForDiscount = userData.promoCodeValue!!.toInt()
                            // Capped so the discount never exceeds what the extra tiles actually
                            // cost; with fewer than three tiles there are none, so it is 0.
                            if (countFreeAdditionalTitlesForDiscount >= additionalWallpics) {
                                countFreeAdditionalTitlesForDiscount = maxOf(additionalWallpics, 0)
                            }

                            (additionalWallpicPrice * countFreeAdditionalTitlesForDiscount)
                        }

                        PromoCodeType.DISCOUNT -> {
                            // A fixed amount in hundredths, so 500 becomes 5.0.
                            userData.promoCodeValue!!.toInt().toDouble() / 100.0
                        }

                        else -> {
                            0.0
                        }
                    }
                }
                else -> {
                    0.0
                }
            }

            // The discount never drives the price below zero. priceWithoutShipping holds the
            // amount actually deducted: the whole price when clamped, or the discount otherwise.
            if (discount > price) {
                priceWithoutShipping = price
                price = 0.0
            } else {
                priceWithoutShipping = discount
                price -= discount
            }
        }

        // Replaces the passed-in shipping price. Thresholds are checked against the undiscounted
        // price, and a computed amount of 0 is treated as free by conditions.
        if(shipping.amount > 0){
            val shippingAmount = calculateShippingAmount(shipping, imagesCount, priceWithoutDiscount)
            currentShippingPrice = getShippingPrice(shippingAmount, shippingAmount == 0)
        }


        price = price + currentShippingPrice

        // Stored in hundredths and rounded, so 60.3 becomes 6030.
        order.price = (price * 100).roundToInt()

        return OrderPrice(order = order,
            isInviteCodeSale = inviteCodeDiscountStatus,
            imagesCount = imagesCount,
            additionalWallpicPrice = additionalWallpicPrice,
            minPrice = minPrice,
            inviteCodeDiscount = inviteCodeDiscount,
            shippingPrice = currentShippingPrice,
            shipping = shipping,
            isFreeShipping = isFreeShipping,
            priceWithoutDiscount = priceWithoutDiscount,
            priceWithoutShipping = priceWithoutShipping,
            discountSum = discount,
            finalPrice = price,
            oldPrice = oldPrice)
    }

    /**
     * Returns the alternative amount when its condition is met and the base amount otherwise.
     * MIN_AMOUNT compares the price in whole units against value divided by 100, while MIN_COUNT
     * compares the image count directly.
     */
    fun calculateShippingAmount(shipping: Shipping, imagesCount: Int, priceWithoutDiscount: Double) : Int {

        var amount = shipping.amount
        var altPrice = shipping.alternativePriceConditions

        if(altPrice?.condition == ShippingCondition.MIN_AMOUNT){
            if(priceWithoutDiscount >= altPrice.value / 100){
                amount = altPrice.altAmount
            }
        }else if(altPrice?.condition == ShippingCondition.MIN_COUNT){
            if(imagesCount >= altPrice.value){
                amount = altPrice.altAmount
            }
        }

        return amount
    }

    /**
     * Converts hundredths to whole units. The result is 0 and isFreeShipping is set when shipping
     * is free by conditions, when the active promo grants free shipping, or when the amount is not
     * positive.
     */
    fun getShippingPrice(shippingPrice: Int, isShippingFreeByConditions : Boolean = false) : Double {
        return if(!isShippingFreeByConditions && userData.activeCode?.promo?.isFreeShipping != true && shippingPrice > 0) {
            isFreeShipping = false
            shippingPrice / 100.0
        } else {
            isFreeShipping = true
            0.0
        }
    }

}
