/*
 * Gson payment payload: @SerializedName sets each JSON key, so names like isSubscribed and
 * isProfileCreated map to subscribe and createProfile.
 */
package com.eldetra.model.beans.payments

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so it can be built empty; the two flags default to false, not null.
 */
data class PaymentRequest (
    @SerializedName("sid")
    var sid: String? = null,

    @SerializedName("order_id")
    var orderId: String? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("upsell_type")
    var upsellType: String? = null,

    @SerializedName("subscribe")
    var isSubscribed: Boolean = false,

    @SerializedName("createProfile")
    var isProfileCreated: Boolean = false,

    @SerializedName("live")
    var  live: Int? = null
)
