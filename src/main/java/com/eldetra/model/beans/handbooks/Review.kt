/*
 * Gson-mapped review entry: name, sender, message and two image strings.
 */
package com.eldetra.model.beans.handbooks

import com.google.gson.annotations.SerializedName

/**
 * JSON image_x2 fills image while JSON image fills avatar; unannotated drawable maps to a key
 * named drawable.
 */
data class Review (
        @SerializedName("name")
        var name: String? = null,

        @SerializedName("from")
        var from: String? = null,

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("image_x2")
        var image: String? = null,

        @SerializedName("image")
        var avatar: String? = null,

        var drawable: Int? = null
)
