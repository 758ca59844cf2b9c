package com.eldetra.extensions

import com.eldetra.model.beans.payments.UploadImageItem
import com.eldetra.model.database.entities.ImageUpload
import com.eldetra.ui.views.krop.Transformation

/**
* This func returns an [ImageUpload] object built from this upload item
*/
fun UploadImageItem.getImageUpload(orderId: String): ImageUpload {
    // isUploaded always starts false, with no progress yet.
    return ImageUpload(
        id = id,
        orderId = orderId,
        path = path,
        imageType = imageType,
        divideType = divideType,
        divideIndex = divideIndex,
        width = width,
        height = height,
        maxScale = maxScale,
        maxScaleSplit = maxScaleSplit,
        isUploaded = false,
        progress = 0,
        copies = copies,
        transformation = transformation
    )
}
