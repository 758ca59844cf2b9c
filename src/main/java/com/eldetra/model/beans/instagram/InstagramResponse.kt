/*
 * Gson fills these nested classes from the listing's JSON. Every field is nullable, so a missing
 * key leaves null instead of failing. Reaching a post's picture means following data, images,
 * standardResolution and url, checking each step for null.
 */
package com.eldetra.model.beans.instagram

import com.google.gson.annotations.SerializedName

/**
 * Instagram's users/self/media/recent answer: one Datum per post, with its images and author.
 */
data class InstagramResponse(
    @SerializedName("data")
    var data: List<Datum>? = null
) {
    data class Datum(
        @SerializedName("images")
        var images: Images? = null,
        @SerializedName("user")
        var user: User? = null
    )

    data class Images(
        @SerializedName("standard_resolution")
        var standardResolution: Resolution? = null
    )

    data class Resolution(
        @SerializedName("url")
        var url: String? = null
    )

    data class User(
        @SerializedName("full_name")
        var fullName: String? = null
    )
}
