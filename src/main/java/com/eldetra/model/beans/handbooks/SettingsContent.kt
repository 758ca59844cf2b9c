/*
 * Gson-mapped settings payload: support email, integer pricing fields, a payment system priority
 * string, a default ActiveCode promo code, and an order multiplier with its alias.
 */
package com.eldetra.model.beans.handbooks

import com.eldetra.model.beans.invitecode.ActiveCode
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor; a missing key leaves Int
 * fields at 0 and reference fields null.
 */
data class SettingsContent (
        @SerializedName("support_email")
        var supportEmail: String? = null,

        @SerializedName("discount")
        var discount: Int = 0,

        @SerializedName("min_price")
        var minPrice: Int = 0,

        @SerializedName("price_for_one")
        var priceForOne: Int = 0,

        @SerializedName("shipping_price")
        var shippingPrice: Int = 0,

        @SerializedName("payment_system_priority")
        var paymentSystemPriority: String? = null,

        @SerializedName("default_promocode")
        var defaultPromoCode: ActiveCode? = null,

        @SerializedName("order_multiplier")
        var orderMultiplier: Int = 0,

        @SerializedName("order_multiplier_alias")
        var orderMultiplierAlias: String? = null
)
