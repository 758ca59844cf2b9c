/*
 * Gson body for sending one image into an order; only imageId is required, copies defaults to 1
 * and every other field to null.
 */
package com.eldetra.model.beans.payments

import com.google.gson.annotations.SerializedName

data class ImageUploadRequest(
    @SerializedName("sid") var sid: String? = null,
    @SerializedName("order_id") var orderId: String? = null,
    @SerializedName("image_id") var imageId: String,
    @SerializedName("copies") var copies: Int? = 1,
    @SerializedName("file") var file: String? = null,
    @SerializedName("upsell_type") var upsellType: String? = null
)
