/*
 * Maps the user's contact and address JSON object, with every value an optional string that stays
 * null when its key is missing.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserDetails {

    @Expose
    @SerializedName("email")
    var email: String? = null

    /**
     * Unlike ShippingAddress, the name arrives as one "fullName" string rather than as separate
     * first and last names.
     */
    @Expose
    @SerializedName("fullName")
    var fullName: String? = null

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
    @SerializedName("country")
    var country: String? = null

    @Expose
    @SerializedName("zip")
    var zip: String? = null

    @Expose
    @SerializedName("phone")
    var phone: String? = null

    @Expose
    @SerializedName("county")
    var county: String? = null

}
