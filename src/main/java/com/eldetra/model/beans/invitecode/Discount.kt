package com.eldetra.model.beans.invitecode

import com.google.gson.annotations.SerializedName

/**
 * A friend's discount; hashID is what UseFriendDiscountRequest claims it by.
 */
data class Discount(
    @SerializedName("hash_id")
    var hashID: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("is_used")
    var isUsed: Boolean? = null
)
