package com.eldetra.model.beans.invitecode

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The server's "active_code": type is a DiscountType, and promo is set for promo codes only.
 */
@Parcelize
data class ActiveCode(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("promo")
    var promo: Promo? = null
): Parcelable
