/*
 * Checks the price and discount rules directly on PriceManager and DiscountManager, fed the
 * settings and shipping JSON from stubs/backend/data. One UserData over its own preferences holds
 * the saved code: saveDiscount writes it, and every later price() reads it, so each save replaces
 * the last one. Totals come back in dollars as doubles, while order.price is in cents.
 */
package com.eldetra.orderdetails

import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.managers.PriceManager
import com.eldetra.model.DiscountManager
import com.eldetra.model.OrderPrice
import com.eldetra.model.UserData
import com.eldetra.model.beans.handbooks.SettingsResponse
import com.eldetra.model.beans.handbooks.Shipping
import com.eldetra.model.beans.handbooks.ShippingResponse
import com.eldetra.model.beans.invitecode.ActiveCode
import com.eldetra.model.beans.invitecode.Promo
import com.eldetra.model.beans.payments.Order
import com.eldetra.model.constants.DiscountType
import com.eldetra.model.constants.PromoCodeType
import com.eldetra.payments.GetOrderIdRequest
import com.eldetra.utils.SharedPreferencesUtil
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The rules order details rests on: PriceManager's prices and shipping, DiscountManager, the order/new request. */
@RunWith(RobolectricTestRunner::class)
class OrderPriceRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val userData = UserData(SharedPreferencesUtil(app, "order_rules"))
    private val discounts = DiscountManager(userData, app)
    private val prices = PriceManager()
    /**
     * Maps country code to shipping; every entry must have a shipping object.
     */
    private val shipping = Gson().fromJson(File("stubs/backend/data/shipping.json").readText(), ShippingResponse::class.java)
            .content!!.associate { it.code to it.shipping!! }

    @Before
    fun settings() {
        // The stand-in's settings: 49 for three tiles, 9 a tile more, 10 % for invite codes.
        userData.saveSettingsHandbook(Gson().fromJson(File("stubs/backend/data/settings.json").readText(), SettingsResponse::class.java))
        // PriceManager reads settings and codes through these two, so both are set before any
        // price is taken.
        prices.userData = userData
        prices.helpers = WallpicsHelpers().also { it.userData = userData }
    }

    /**
     * Uses the given country's amount, or a blank Shipping() when none is given, along with
     * whatever code is saved at the time.
     */
    private fun price(tiles: Int, shipping: Shipping = Shipping()): OrderPrice =
            prices.calculatePrices(shipping, Order(), tiles, prices.getShippingPrice(shipping.amount))

    /**
     * The type decides how value is read: as a percent, an amount in cents, or a number of tiles.
     */
    private fun promo(type: String, value: String, freeShipping: Boolean = false) =
            discounts.saveDiscount(ActiveCode(DiscountType.PROMO, "CODE", Promo(type, value, "Campaign", freeShipping)))

    @Test
    fun threeTilesCostTheMinimumAndEachMoreTheSettingsPrice() {
        val two = price(2)
        assertEquals(49.0, two.finalPrice, 0.001)
        // Counts the tiles beyond three, so two tiles give -1.
        assertEquals(-1, two.order.additionalTilesCount)
        assertFalse(two.isInviteCodeSale)
        // 49 + 2 × 9 = 67.
        val five = price(5)
        assertEquals(67.0, five.finalPrice, 0.001)
        assertEquals(6700, five.order.price)
    }

    @Test
    fun inviteAndPercentCodesTakeTheirShareAndFixedAmountsNeverGoBelowZero() {
        discounts.saveDiscount(ActiveCode(DiscountType.INVITE, "FRIEND1"))
        // The settings' 10 % for invite codes: 67 × 0.9.
        assertEquals(60.3, price(5).finalPrice, 0.001)

        promo(PromoCodeType.DISCOUNT_PERCENT, "15")
        // GB adds 7. The percent comes off the tiles only, 15 % of 67, while oldPrice is 67 + 7
        // before the discount.
        val percent = price(5, shipping.getValue("GB"))
        assertEquals(10.05, percent.discountSum, 0.001)
        assertEquals(63.95, percent.finalPrice, 0.001) // 56.95 + 7 shipping
        assertEquals(74.0, percent.oldPrice, 0.001)

        promo(PromoCodeType.DISCOUNT, "1000")
        // 1000 cents is $10: 49 - 10.
        assertEquals(39.0, price(3).finalPrice, 0.001)
        promo(PromoCodeType.DISCOUNT, "10000")
        // $100 off 49 stops the total at 0, while priceWithoutShipping still shows 49.
        val capped = price(3)
        assertEquals(0.0, capped.finalPrice, 0.001)
        assertEquals(49.0, capped.priceWithoutShipping, 0.001)
        assertEquals(0, capped.order.price)

        // Once the code is removed, the next price on the same manager carries no discount.
        userData.saveInviteCodeDiscountStatus(false)
        val plain = price(3)
        assertEquals(0.0, plain.discountSum, 0.001)
        assertEquals(0.0, plain.priceWithoutShipping, 0.001)
        assertEquals(0.0, plain.oldPrice, 0.001)
    }

    @Test
    fun freeTileCodesPayForTilesAndFreeAdditionalTilesOnlyForTilesBeyondThree() {
        // FREE_TILES takes off what that many tiles would cost.
        promo(PromoCodeType.FREE_TILES, "4")
        assertEquals(18.0, price(6).finalPrice, 0.001) // 76 - (49 + 9)
        promo(PromoCodeType.FREE_TILES, "2")
        // With two of three tiles free, one third of 49 is left.
        assertEquals(49.0 / 3, price(3).finalPrice, 0.001)

        promo(PromoCodeType.FREE_ADDITIONAL_TITLES, "2")
        // Free additional tiles count only beyond the third, at 9 each: 67 - 18, then 76 - 18, and
        // nothing off two tiles.
        assertEquals(49.0, price(5).finalPrice, 0.001)
        assertEquals(58.0, price(6).finalPrice, 0.001)
        val two = price(2)
        assertEquals(0.0, two.discountSum, 0.001)
        assertEquals(49.0, two.finalPrice, 0.001)
    }

    @Test
    fun shippingFollowsTheCountrysAlternativeConditionsAndFreeShippingCodes() {
        val us = shipping.getValue("US") // 5, free from 100 of tiles before any discount
        assertEquals(54.0, price(3, us).finalPrice, 0.001)
        // Eight tiles come to 94, under the free-shipping threshold.
        assertEquals(5.0, price(8, us).shippingPrice, 0.001)
        promo(PromoCodeType.DISCOUNT_PERCENT, "15")
        val nine = price(9, us)
        // Nine tiles come to 103 before the 15 %, so shipping is free even though the 87.55 paid
        // is under 100.
        assertEquals(0.0, nine.shippingPrice, 0.001)
        assertEquals(87.55, nine.finalPrice, 0.001)

        val ca = shipping.getValue("CA") // 9, 5 from 9 tiles
        assertEquals(9.0, price(8, ca).shippingPrice, 0.001)
        // The lower Canada rate starts at exactly nine tiles.
        assertEquals(5.0, price(9, ca).shippingPrice, 0.001)

        promo(PromoCodeType.DISCOUNT_PERCENT, "5", freeShipping = true)
        // A free-shipping code zeroes shipping whatever the tile count, and getShippingPrice
        // returns 0 for the amount passed too.
        assertEquals(0.0, price(3, ca).shippingPrice, 0.001)
        assertEquals(0.0, prices.getShippingPrice(900), 0.001)
    }

    @Test
    fun discountManagerKeepsPromoCodesWholeInviteCodesByNameAndIgnoresOtherTypes() {
        // A promo code is kept field by field and switches the discount flag and status on.
        promo(PromoCodeType.FREE_ADDITIONAL_TITLES, "2")
        assertEquals(DiscountType.PROMO, userData.discountType)
        assertEquals("2", userData.promoCodeValue)
        assertEquals("Campaign", userData.campaignPromo)
        assertEquals("CODE", userData.activeCode!!.code)
        assertTrue(userData.inviteCodeDiscountStatus)
        assertEquals(1, userData.inviteCodeStatus)
        assertEquals("+2 " + app.getString(com.eldetra.R.string.free_additional_wallpics), discounts.getDiscountDescription())

        // Cleared first, so the null below shows that the invite code sets no active code.
        userData.saveActiveCode(null)
        discounts.saveDiscount(ActiveCode(DiscountType.INVITE, "FRIEND1"))
        assertEquals(DiscountType.INVITE, userData.discountType)
        assertEquals("FRIEND1", userData.appliedDiscountCode)
        assertNull(userData.activeCode)
        // The invite description carries the settings' percent, 10.
        assertEquals("10" + app.getString(com.eldetra.R.string.promo_code_off_received), discounts.getDiscountDescription())

        // An unknown type is ignored, and FRIEND1 stays applied.
        discounts.saveDiscount(ActiveCode("gift", "OTHER"))
        assertEquals("FRIEND1", userData.appliedDiscountCode)
    }

    @Test
    fun orderRequestCarriesTheSessionAndTheOrderUnderTheServersNames() {
        // Price is in cents and time is a string, as the order holds them.
        val order = Order(additionalTilesCount = 1, price = 5300, token = "t0k", time = "1700000000000", countryCode = "CA")
        // Serialised with plain Gson and read back as a tree, so the checks see the keys exactly
        // as sent: sid at the top, and the order's fields in snake case under order.
        val json = JsonParser().parse(Gson().toJson(GetOrderIdRequest.get(order, "sid-1"))).asJsonObject
        assertEquals("sid-1", json.get("sid").asString)
        val sent = json.getAsJsonObject("order")
        assertEquals(1, sent.get("additional_tiles_count").asInt)
        assertEquals(5300, sent.get("price").asInt)
        assertEquals("t0k", sent.get("token").asString)
        assertEquals("1700000000000", sent.get("time").asString)
        assertEquals("CA", sent.get("country_code").asString)
    }
}
