/*
 * Order details that Gson maps to snake_case JSON keys and that Android can pass between
 * components as a Parcelable.
 */
package com.eldetra.model.beans.payments

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Order(
    @Expose
    @SerializedName("additional_tiles_count") var additionalTilesCount: Int = 0,
    @Expose
    @SerializedName("with_discount") var withDiscount: Boolean? = null,
    @Expose
    @SerializedName("price") var price: Int? = null,
    @Expose
    @SerializedName("test") var test: Boolean? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("time") var time: String? = null,
    @SerializedName("country_code") var countryCode: String? = null
) : Parcelable
