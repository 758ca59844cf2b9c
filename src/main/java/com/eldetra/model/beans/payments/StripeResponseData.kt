/*
 * Gson-deserialized payment reply with a result code, transaction id and error text, each null
 * when absent from the JSON.
 */
package com.eldetra.model.beans.payments

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StripeResponseData {

    @SerializedName("result")
    @Expose
    var result: Int? = null
    @SerializedName("trans_id")
    @Expose
    var transId: String? = null
    @SerializedName("error")
    @Expose
    var error: String? = null
}
