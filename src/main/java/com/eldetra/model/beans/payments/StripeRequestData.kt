/*
 * Parcelable bundle of a payment token, an integer amount and the buyer's contact and address
 * fields, all optional.
 */
package com.eldetra.model.beans.payments

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the CREATOR, so the lint warning for its absence is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
class StripeRequestData (
    var token: String? = null,
    var amount: Int = 0,
    var state: String? = null,
    var city: String? = null,
    var street: String? = null,
    var building: String? = null,
    var apt: String? = null,
    var zipCode: String? = null,
    var fullName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var comment : String? = null
) : Parcelable
