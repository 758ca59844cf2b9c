/*
 * Address model that Gson maps to JSON and @Parcelize makes Parcelable, so it can travel in
 * Android Bundles.
 */
package com.eldetra.model.beans.payments

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
data class ShippingInfo(
    var countryPos: Int? = null,
    var statePos: Int? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("country_code")
    var countryCode: String? = null,
    var state: String? = null,
    var city: String? = null,
    @SerializedName("full_address")
    var fullAddress: String? = null,
    @SerializedName("zip_code")
    var zipCode: String? = null,
    @SerializedName("full_name")
    var fullName: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("id_for_delivery")
    var idForDelivery: String? = null,
    var comments: String? = null
) : Parcelable
