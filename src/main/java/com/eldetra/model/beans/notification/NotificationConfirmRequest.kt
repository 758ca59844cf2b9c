/*
 * A request body that confirms a notification by its id under a session sid.
 */
package com.eldetra.model.beans.notification

import com.google.gson.annotations.SerializedName

/**
 * Gson reads fields by reflection, so the private fields are still serialized.
 */
data class NotificationConfirmRequest(

    @SerializedName("sid")
    private var sid: String? = null,

    @SerializedName("id")
    private var id: String? = null

)
