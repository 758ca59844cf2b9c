package com.eldetra.model.beans.invitecode

import com.google.gson.annotations.SerializedName

/**
 * discounts stays null when the response omits "discounts".
 */
data class DiscountFromFriendsResponse(
    @SerializedName("discounts")
    var discounts: List<Discount>? = null
)
