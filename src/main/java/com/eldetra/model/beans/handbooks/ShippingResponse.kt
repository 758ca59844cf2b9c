/*
 * Gson-mapped top-level shipping handbook: a version number, a name, and the list of shipping
 * content entries.
 */
package com.eldetra.model.beans.handbooks

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class ShippingResponse(
        @SerializedName("version")
        var version: Int = 0,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("content")
        var content: List<ShippingContent>? = null

)
