/*
 * Gson fills both prices from snake_case keys, and a missing key leaves zero.
 */
package com.eldetra.model.beans.login.response

import com.google.gson.annotations.SerializedName

data class Fixed(
    @SerializedName("min_price")
    var minPrice: Int = 0,
    @SerializedName("additional_price")
    var additionalPrice: Int= 0
)
