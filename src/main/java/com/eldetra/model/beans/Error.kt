/*
 * Gson-mapped error with code, message and id; every field is nullable and defaults to null.
 */
package com.eldetra.model.beans

import com.google.gson.annotations.SerializedName

data class Error (
    @SerializedName("code") var code: Int? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("id") var id: String? = null
)
