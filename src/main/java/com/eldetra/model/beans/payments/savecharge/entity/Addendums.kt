/*
 * Wraps one optional LocalPayment object, which Gson reads and writes under the key localPayment.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model:  Addendums
 */
class Addendums {

    @SerializedName("localPayment")
    @Expose
    var localPayment: LocalPayment? = null

}
