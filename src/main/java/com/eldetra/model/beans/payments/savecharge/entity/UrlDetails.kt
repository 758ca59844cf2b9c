/*
 * Wraps a single notification URL string under the "notificationUrl" JSON key; it stays null when
 * the key is absent.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UrlDetails {
    @Expose
    @SerializedName("notificationUrl")
    var notificationUrl: String? = null
}
