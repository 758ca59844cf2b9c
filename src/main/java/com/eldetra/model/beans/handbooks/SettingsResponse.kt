/*
 * Gson-mapped envelope carrying version, name and a SettingsContent, laid out like
 * ReviewsResponse.
 */
package com.eldetra.model.beans.handbooks

import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    @SerializedName("version")
    var version: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("content")
    var content: SettingsContent? = null
)
