package com.eldetra.model.beans.payments.savecharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model:  SaveCharge Session Token Response
 */
data class SaveChargeSessionTokenResponse (
    @Expose
    @SerializedName("session_token")
    var sessionToken: String? = null
)
