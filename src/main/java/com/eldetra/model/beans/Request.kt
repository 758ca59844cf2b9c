/*
 * Gson-mapped request body carrying one required, non-null sid under the JSON key "sid".
 */
package com.eldetra.model.beans

import com.google.gson.annotations.SerializedName

data class Request (
    @SerializedName("sid") var sid: String
)
