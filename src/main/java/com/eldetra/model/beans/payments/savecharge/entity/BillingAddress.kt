/*
 * Holds the payer's name, contact and postal fields as nullable strings that Gson maps one-to-one
 * to JSON keys of the same name.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model:  Billing Address
 */
class BillingAddress {
    @SerializedName("firstName")
    @Expose
    var firstName: String? = null

    @SerializedName("lastName")
    @Expose
    var lastName: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    /**
     * cell and phone are separate keys, and filling one does not fill the other.
     */
    @SerializedName("cell")
    @Expose
    var cell: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("address")
    @Expose
    var address: String? = null

    @SerializedName("zip")
    @Expose
    var zip: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    /**
     * county and state are both kept, and by default Gson emits only the ones that are non-null.
     */
    @SerializedName("county")
    @Expose
    var county: String? = null

    @SerializedName("state")
    @Expose
    var state: String? = null

    @SerializedName("country")
    @Expose
    var country: String? = null
}
