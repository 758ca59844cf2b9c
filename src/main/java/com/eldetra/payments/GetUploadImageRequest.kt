package com.eldetra.payments

import android.content.Context
import com.eldetra.extensions.createFile
import com.eldetra.extensions.decodeBitmapWithRotation
import com.eldetra.extensions.transformImageUpload
import com.eldetra.model.UserData
import com.eldetra.model.beans.payments.ImageUploadRequest
import com.eldetra.model.database.entities.ImageUpload

import io.reactivex.Single

object GetUploadImageRequest {

    /**
     * Crops or splits the row's photo as it was adjusted and writes the result to cacheDir under
     * the row id, which is also the image id the server answers with. file holds that path.
     */
    fun execute(context: Context, image: ImageUpload, userData: UserData, upsellType: String?): Single<ImageUploadRequest> {
        return Single.fromCallable {
            // Rotation comes first: it swaps the row's width and height that the crop reads.
            val bitmap = image.decodeBitmapWithRotation(context)
            val file = (bitmap.transformImageUpload(image) ?: bitmap).createFile(context, image.id)
            ImageUploadRequest(
                sid = userData.userSId,
                orderId = image.orderId,
                imageId = image.id,
                copies = image.copies,
                file = file?.path,
                upsellType = upsellType
            )
        }
    }
}
