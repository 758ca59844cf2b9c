/*
 * Request body pairing a sid with a hash_id; Gson writes both private fields by reflection.
 */
package com.eldetra.model.beans.invitecode

import com.google.gson.annotations.SerializedName

data class UseFriendDiscountRequest(
    @SerializedName("sid")
    private var sid: String? = null,
    @SerializedName("hash_id")
    private var hashID: String? = null
)
