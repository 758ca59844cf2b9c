/*
 * Carries only the session id, which Gson writes as "sid".
 */
package com.eldetra.model.beans.invitecode

import com.google.gson.annotations.SerializedName

data class DiscountFromFriendsRequest(
    @SerializedName("sid")
    private var sid: String? = null
)
