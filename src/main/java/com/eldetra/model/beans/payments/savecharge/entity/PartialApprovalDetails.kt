/*
 * Nests an AmountInfo object beside a partial-approval flag, which Gson reads as text rather than
 * as a boolean.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PartialApprovalDetails {

    @Expose
    @SerializedName("amountInfo")
    var amountInfo: AmountInfo? = null

    @Expose
    @SerializedName("isPartialApproval")
    var isPartialApproval: String? = null

}
