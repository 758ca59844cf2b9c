/*
 * Holds the server's reply about an order as a Gson-mapped bean. Each property is filled from the
 * JSON key named in its SerializedName, mixing order identifiers and pricing with upsell offers
 * and invite-code details. All properties are mutable, so callers can change them after parsing.
 */
package com.eldetra.model.beans.payments

import com.eldetra.model.beans.invitecode.ActiveCode
import com.eldetra.model.beans.upsell.Upsell
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson starts from.
 * A key missing from the JSON keeps its default, so currency stays USD and quantity stays 0.
 */
data class OrderIdResponse(
    @SerializedName("client_order_id")
    var orderClientId: Int? = null,
    @SerializedName("upsell")
    var upsell: Upsell? = null,
    @SerializedName("alt_upsell")
    var alternativeUpsell: Upsell? = null,
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("shipping_price")
    var shippingPrice: Int = 0,
    @SerializedName("discount_amount")
    var discountAmount: String? = null,
    @SerializedName("charge_id")
    var chargeId: String? = null,
    @SerializedName("token")
    var token: String = "",
    @SerializedName("hasDiscount")
    var inviteCodeDiscount: Boolean = false,
    @SerializedName("order_id")
    var orderId: String? = null,
    @SerializedName("final_price")
    var price: Int = 0,
    @SerializedName("invite_code")
    var inviteCodeStatus: Int = 0,
    @SerializedName("currency")
    var currency: String = "USD",
    @SerializedName("used_code")
    var usedCode: ActiveCode? = null,
    @SerializedName("account_created")
    var accountCreated: Boolean = false,
    @SerializedName("active_code")
    var activeCode: ActiveCode? = null,
    @SerializedName("redirect")
    var redirect: String? = null
)
