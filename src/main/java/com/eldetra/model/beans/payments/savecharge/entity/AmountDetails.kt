/*
 * Holds tax, discount, shipping and handling totals as strings, so Gson passes amounts through as
 * text with no numeric parsing, and by default it omits null totals.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model:  Amount Details
 */
class AmountDetails {
    @SerializedName("totalTax")
    @Expose
    var totalTax: String? = null

    @SerializedName("totalDiscount")
    @Expose
    var totalDiscount: String? = null

    @SerializedName("totalShipping")
    @Expose
    var totalShipping: String? = null

    @SerializedName("totalHandling")
    @Expose
    var totalHandling: String? = null
}
