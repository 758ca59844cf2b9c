/*
 * Gson-mapped price condition: a condition string with two integer amounts.
 */
package com.eldetra.model.beans.handbooks

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so instances compare by identity.
 */
class AlternativePriceConditions(
    @SerializedName("condition")
    var condition: String? = null,

    @SerializedName("value")
    var value: Int = 0,

    @SerializedName("alt_amount")
    var altAmount: Int = 0
)
