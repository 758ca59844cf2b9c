package com.eldetra.model.beans.facebook

import com.google.gson.annotations.SerializedName

/**
 * One photo: the Graph API lists its sizes in images, largest first.
 */
data class Datum(
    @SerializedName("images")
    var images: List<Image>? = null
) {
    data class Image(
        @SerializedName("source")
        var source: String? = null,
        @SerializedName("width")
        var width: Int = 0,
        @SerializedName("height")
        var height: Int = 0
    )
}
