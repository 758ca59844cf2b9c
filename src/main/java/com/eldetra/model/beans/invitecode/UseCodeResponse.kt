/*
 * Gson target for a response holding an optional ActiveCode and an email-confirmation flag that
 * defaults to false.
 */
package com.eldetra.model.beans.invitecode

import com.google.gson.annotations.SerializedName

data class UseCodeResponse(
    @SerializedName("confirm_email")
    var confirmEmail: Boolean = false,
    @SerializedName("active_code")
    var activeCode: ActiveCode? = null
)
