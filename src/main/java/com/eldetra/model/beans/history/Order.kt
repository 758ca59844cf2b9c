/*
 * Gson-mapped order history record holding an id, a date string, total and final prices with a
 * currency code, a status, and the ordered pictures.
 */
package com.eldetra.model.beans.history

import com.google.gson.annotations.SerializedName

/**
 * Status defaults to 1 and both prices to 0, and the JSON key pics fills wallpics.
 */
data class Order(
        @SerializedName("order_id")
        var orderId:Int = 0,

        @SerializedName("date")
        var date:String? = null,

        @SerializedName("total_price")
        var totalPrice:Int? = 0,

        @SerializedName("final_price")
        var finalPrice:Int? = 0,

        @SerializedName("status")
        var status:Int? = 1,

        @SerializedName("pics")
        var wallpics:ArrayList<Pic>? = null,

        @SerializedName("currency_code")
        var currencyCode:String? = null
)
