/*
 * Summarises a placed order: it is read from JSON through the SerializedName keys and can be
 * written into an Android Parcel.
 */
package com.eldetra.model.beans.payments

import android.annotation.SuppressLint
import android.os.Parcelable
import com.eldetra.model.beans.invitecode.ActiveCode
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel read and write code, and the lint suppression covers the CREATOR
 * field that is not declared by hand.
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class OrderResponse(
    @SerializedName("order_id")
    var orderId: String?,

    @SerializedName("total_price")
    var totalPrice: Int?,

    @SerializedName("discount_amount")
    var discountAmount: String?,

    @SerializedName("final_price")
    var finalPrice: Long?,

    @SerializedName("quantity")
    var photoAmount: Int?,

    @SerializedName("active_code")
    var activeCode: ActiveCode? = null
) : Parcelable
