package com.eldetra.extensions

import com.eldetra.model.beans.payments.UploadImageItem
import com.eldetra.model.database.entities.ImageUpload
import com.eldetra.ui.views.krop.Transformation

/**
* This func returns an [ImageUpload] object built from this upload item
*/
fun UploadImageItem.getImageUpload(orderId: String): ImageUpload {
    // isCompleted always starts false; divideIndex becomes splitNumbers, maxScale and
    // maxScaleSplit become the coordinate scales.
    return ImageUpload(
        id = id,
        orderId = orderId,
        path = path,
        imageType = imageType,
        divideType = divideType,
        splitNumbers = divideIndex,
        width = width,
        height = height,
        coordinateScale = maxScale,
        coordinateScaleSplit = maxScaleSplit,
        isCompleted = false,
        copies = copies,
        transformation = transformation
    )
}
