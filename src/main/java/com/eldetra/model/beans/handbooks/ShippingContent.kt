/*
 * Gson-mapped handbook entry that pairs a code and a name with an optional shipping offer.
 */
package com.eldetra.model.beans.handbooks

import com.google.gson.annotations.SerializedName

data class ShippingContent(
        @SerializedName("code")
        var code:String,

        @SerializedName("name")
        var name:String,

        @SerializedName("shipping")
        var shipping: Shipping? = null
)
