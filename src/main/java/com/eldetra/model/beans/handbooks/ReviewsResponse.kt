/*
 * Gson-mapped versioned envelope whose content holds the Review list, null when that key is
 * absent.
 */
package com.eldetra.model.beans.handbooks

import com.google.gson.annotations.SerializedName

data class ReviewsResponse(
    @SerializedName("version")
    var version: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("content")
    var content: List<Review>? = null
)
