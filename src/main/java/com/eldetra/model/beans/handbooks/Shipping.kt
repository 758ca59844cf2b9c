/*
 * Gson-mapped shipping offer: a price amount with its currency, a day count, and optional
 * alternative price conditions.
 */
package com.eldetra.model.beans.handbooks

import com.google.gson.annotations.SerializedName

/**
 * Amount and days default to zero; the other properties default to null.
 */
class Shipping (
    @SerializedName("amount")
    var amount:Int = 0,

    @SerializedName("currency")
    var currency:String? = null,

    @SerializedName("days")
    var days:Int = 0,

    @SerializedName("alternative_price_conditions")
    var alternativePriceConditions: AlternativePriceConditions? = null
)
