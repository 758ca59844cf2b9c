package com.eldetra.model.beans.invitecode

import com.google.gson.annotations.SerializedName

/**
 * deviceHashId carries the session id, which the server reads as "sid".
 */
data class InviteCodeRequest(
    @SerializedName("sid")
    private var deviceHashId: String? = null,
    @SerializedName("code")
    private var inviteCode: String? = null,
    @SerializedName("email")
    private var email: String? = null
)
