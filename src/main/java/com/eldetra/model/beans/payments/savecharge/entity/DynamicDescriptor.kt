/*
 * Holds the merchant name and phone under matching JSON keys, and by default Gson omits either one
 * that is null.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model:  Dynamic Descriptor
 */
class DynamicDescriptor {
    @SerializedName("merchantName")
    @Expose
    var merchantName: String? = null

    @SerializedName("merchantPhone")
    @Expose
    var merchantPhone: String? = null

}
