/*
 * Carries one session token, given at construction, for Gson to serialize.
 */
package com.eldetra.model.beans.payments.savecharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model:  SaveCharge Session Token Request
 */
 class SaveChargeSessionTokenRequest(sessionToken:String? = null) {

    /**
     * Written under the key sid, not session_token.
     */
    @SerializedName("sid")
    @Expose
    var sessionToken:String?=sessionToken
}
