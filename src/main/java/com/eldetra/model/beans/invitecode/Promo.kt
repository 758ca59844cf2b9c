/*
 * Carries promo details read from snake_case JSON by Gson, and can be passed between Android
 * components as a Parcelable.
 */
package com.eldetra.model.beans.invitecode

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Promo(
    @SerializedName("discount_type")
    var discountType: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("campaign_name")
    var campaignName: String? = null,
    @SerializedName("is_free_shipping")
    var isFreeShipping: Boolean = false
): Parcelable
