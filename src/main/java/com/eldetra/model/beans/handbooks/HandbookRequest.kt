/*
 * Gson-serialized request body with an optional sid and name.
 */
package com.eldetra.model.beans.handbooks

import com.google.gson.annotations.SerializedName

data class HandbookRequest(
        @SerializedName("sid")
        var sid: String? = null,

        @SerializedName("name")
        var name: String? = null
)
