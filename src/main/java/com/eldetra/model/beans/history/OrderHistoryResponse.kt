/*
 * Wraps the order history list, which arrives under the JSON key list.
 */
package com.eldetra.model.beans.history

import com.google.gson.annotations.SerializedName

data class OrderHistoryResponse(
    @SerializedName("list")
    var orders:ArrayList<Order>? = null
)
