/*
 * Pairs a stored payment option id with a CVV whose JSON key is the uppercase "CVV" while the
 * property name is lowercase.
 */
package com.eldetra.model.beans.payments.savecharge.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserPaymentOption {

    @Expose
    @SerializedName("CVV")
    var cvv: String? = null

    @Expose
    @SerializedName("userPaymentOptionId")
    var userPaymentOptionId: String? = null

}
