/*
 * Maps a shipping address JSON object, with every part held as an optional string, so a missing
 * key leaves null.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShippingAddress {

    @Expose
    @SerializedName("firstName")
    var firstName: String? = null

    @Expose
    @SerializedName("lastName")
    var lastName: String? = null

    @Expose
    @SerializedName("address")
    var address: String? = null

    @Expose
    @SerializedName("city")
    var city: String? = null

    @Expose
    @SerializedName("state")
    var state: String? = null

    @Expose
    @SerializedName("zip")
    var zip: String? = null

    @Expose
    @SerializedName("cell")
    var cell: String? = null

    @Expose
    @SerializedName("phone")
    var phone: String? = null

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("country")
    var country: String? = null

    /**
     * The JSON key here is "shippingCounty", unlike the plain "county" key in UserDetails, so the
     * two objects do not use identical keys for this value.
     */
    @Expose
    @SerializedName("shippingCounty")
    var shippingCounty: String? = null

}
