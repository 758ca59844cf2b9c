package com.eldetra.model.beans.facebook

import com.google.gson.annotations.SerializedName

/**
 * Graph API answer to /me/albums?fields=photos{images}: one Data per album.
 */
data class FacebookData(
    @SerializedName("data")
    var data: List<Data>? = null
)
