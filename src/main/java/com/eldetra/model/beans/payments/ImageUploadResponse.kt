/*
 * Order and image identifiers that Gson reads from an image upload reply; either stays null when
 * its key is missing.
 */
package com.eldetra.model.beans.payments

import com.google.gson.annotations.SerializedName

data class ImageUploadResponse(
        @SerializedName("order_id") var orderId: String ?= null,
        @SerializedName("image_id") var imageId: String ?= null
)
