/*
 * Pairs the requested amount and currency with the processed amount and currency.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model:  Amount Info
 */
class AmountInfo {
    /**
     * Amounts stay as raw JSON text, so Gson keeps their formatting and never rounds them.
     */
    @SerializedName("requestedAmount")
    @Expose
    var requestedAmount: String? = null

    @SerializedName("requestedCurrency")
    @Expose
    var requestedCurrency: String? = null

    @SerializedName("processedAmount")
    @Expose
    var processedAmount: String? = null

    @SerializedName("processedCurrency")
    @Expose
    var processedCurrency: String? = null
}
