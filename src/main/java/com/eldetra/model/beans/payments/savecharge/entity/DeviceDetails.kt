/*
 * Describes the client device and connection as five nullable strings, each serialized by Gson
 * under its own property name.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model:  Device Details
 */
class DeviceDetails {
    @SerializedName("deviceType")
    @Expose
    var deviceType: String? = null

    @SerializedName("deviceName")
    @Expose
    var deviceName: String? = null

    @SerializedName("deviceOS")
    @Expose
    var deviceOS: String? = null

    @SerializedName("browser")
    @Expose
    var browser: String? = null

    /**
     * Kept as plain text, and Gson does no address format checking.
     */
    @SerializedName("ipAddress")
    @Expose
    var ipAddress: String? = null
}
