/*
 * Gson maps the JSON "shipping" array here, and it stays null when the key is absent.
 */
package com.eldetra.model.beans.login.response

import com.eldetra.model.beans.handbooks.ShippingContent
import com.google.gson.annotations.SerializedName

data class ABTest (
    @SerializedName("shipping")
    var content: List<ShippingContent>? = null,
)
