/*
 * Gson-mapped upsell offer with snake_case JSON keys and Int numeric fields.
 */
package com.eldetra.model.beans.upsell

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, giving a no-arg constructor, so keys missing from the JSON keep
 * these values.
 */
data class Upsell(
    @SerializedName("upsell_type") var upsellType: String = "",
    @SerializedName("order_id") var orderId: String = "",
    @SerializedName("ends_at") var endsAt: Int = 0,
    @SerializedName("base_price") var basePrice: Int = 0,
    @SerializedName("final_price") var finalPrice: Int = 0,
    @SerializedName("pics_count") var picsCount: Int = 0
)
