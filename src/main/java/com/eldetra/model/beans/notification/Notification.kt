/*
 * Carries a notification's type and id, read from JSON through Gson.
 */
package com.eldetra.model.beans.notification

import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("type") var type: String? = null,
    @SerializedName("id") var id: String? = null
)
