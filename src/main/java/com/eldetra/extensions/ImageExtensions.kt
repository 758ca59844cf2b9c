/*
 * Turns a model Image into the UploadImageItem records used for upload. getDividedImages picks a
 * part count from divideType. It then delegates to getDivideImagesList for multi-part images or to
 * getUploadImageItem for a single one. Every item copies the image's path, type, size, scale,
 * transformation, copies and state, and gets its own random id. The image's maxThreeThreeScale is
 * stored in each item's maxScaleSplit.
 */
package com.eldetra.extensions

import com.eldetra.model.beans.Image
import com.eldetra.model.beans.payments.UploadImageItem
import timber.log.Timber
import java.util.UUID

/**
 * Expands one image into upload items by divideType. Type 0 gives nine parts (divideIndex
 * 0..8), types 1 and 2 give three (divideIndex 0..2), and any other value gives one undivided
 * item.
 */
fun Image.getDividedImages(): List<UploadImageItem>{
    val uploadImageItems = mutableListOf<UploadImageItem>()
    when(divideType){
        0 -> {
            // Last index 8 yields nine items that share one path and differ only in id and
            // divideIndex.
            uploadImageItems.addAll(getDivideImagesList(this, 8))
        }
        1 -> {
            uploadImageItems.addAll(getDivideImagesList(this, 2))
        }
        // Types 1 and 2 build the same three-part list here. The items keep their own divideType,
        // which is the only difference between the two cases.
        2 -> {
            uploadImageItems.addAll(getDivideImagesList(this, 2))
        }
        else -> {
            uploadImageItems.add(getUploadImageItem(this))
        }
    }

    return uploadImageItems
}



// Creates one upload item per part, for indices 0..lastIndext inclusive
private fun getDivideImagesList(image: Image, lastIndext: Int):List<UploadImageItem>{
    val uploadImageItems = mutableListOf<UploadImageItem>()
    // For example, lastIndext 2 gives three items with divideIndex 0, 1 and 2.
    for (indext in 0..lastIndext){
        Timber.d("indext=$indext")
            uploadImageItems.add(
                    UploadImageItem(
                            id = UUID.randomUUID().toString(),
                            path = image.path,
                            imageType = image.imageType,
                            divideType = image.divideType,
                            divideIndex = indext,
                            width = image.width,
                            height = image.height,
                            maxScale = image.maxScale,
                            maxScaleSplit = image.maxThreeThreeScale,
                            transformation = image.transformation,
                            copies = image.copies,
                            state = image.state
                    )
            )
    }

    return uploadImageItems
}

/**
 * divideIndex is not passed here, unlike the divided items.
 */
private fun getUploadImageItem(image: Image):UploadImageItem{

    // A fresh UUID is made on each call, so converting the same image twice gives items with
    // different ids.
    return UploadImageItem(
                            id = UUID.randomUUID().toString(),
                            path = image.path,
                            imageType = image.imageType,
                            divideType = image.divideType,
                            width = image.width,
                            height = image.height,
                            transformation = image.transformation,
                            maxScale = image.maxScale,
                            maxScaleSplit = image.maxThreeThreeScale,
                            copies = image.copies,
                            state = image.state)
}
