/*
 * Keeps a process-wide list of selected images and counts the print copies they yield, where the
 * divide type multiplies each image's copies.
 */
package com.eldetra.utils

import com.eldetra.model.beans.Image
import com.eldetra.utils.rx.RxArrayList

object ImagesSelect {
    /**
     * Selected images.
     */
    val selectedImages: RxArrayList<Image> = RxArrayList()

    /**
     * Get copies count.
     *
     * @param images - Images.
     * @return - Count.
     */
    fun getCopiesCount(images: RxArrayList<Image>): Int {
        var count = 0
        for (image in images) {
            // Divide type 0 gives 9 pieces, 1 or 2 gives 3, and any other value gives 1; e.g. type
            // 1 with 2 copies counts 6.
            val totalCopies =
                    when (image.divideType) {
                        0 -> 9
                        1 -> 3
                        2 -> 3
                        else -> 1
                    } * image.copies
            // A negative product adds 0 rather than lowering the total.
            count += if (totalCopies > 0) totalCopies else 0
        }
        return count
    }

    private fun getCopiesByImage(image: Image): Int {
        return when (image.divideType) {
            0 -> 9
            1 -> 3
            2 -> 3
            else -> 1
        } * image.copies
    }

    fun getCopiesWithoutImage(index: Int, images: RxArrayList<Image>): Int {
        // Subtracts this image's unclamped product from the clamped total.
        return getCopiesCount(images) - getCopiesByImage(images[index])
    }
}
