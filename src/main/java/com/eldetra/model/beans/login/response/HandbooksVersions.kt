/*
 * Holds three integer values that Gson reads from the reviews, settings and shipping keys, each
 * zero when absent.
 */
package com.eldetra.model.beans.login.response

import com.google.gson.annotations.SerializedName

data class HandbooksVersions (
    @SerializedName("reviews")
    var reviews: Int = 0,
    @SerializedName("settings")
    var settings: Int = 0,
    @SerializedName("shipping")
    var shipping: Int = 0
)
