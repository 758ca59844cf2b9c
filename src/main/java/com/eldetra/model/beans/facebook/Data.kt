package com.eldetra.model.beans.facebook

import com.google.gson.annotations.SerializedName

/**
 * One album with its photos; photos stays null for an album without any.
 */
data class Data(
    @SerializedName("photos")
    var photos: Photos? = null
) {
    data class Photos(
        @SerializedName("data")
        var data: List<Datum>? = null
    )
}
