/*
 * Holds a crop rectangle together with the size it was measured against, and rescales that crop to
 * other sizes; being Parcelable, it can be put in a Bundle or Intent.
 */
package com.eldetra.ui.views.krop

import android.annotation.SuppressLint
import android.graphics.RectF
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Transformation(var size: SizeF = SizeF(), var crop: RectF = RectF()) : Parcelable {
    val isEmpty: Boolean
        get() = crop.isEmpty

    fun forSize(size: SizeF): RectF {
        val transformation = RectF()
        // Both axes use the width ratio alone: stored width 1000 and target 500 give r = 0.5, so
        // crop.left 100 becomes 51, and each edge moves inward by 1.
        val r = size.width / this.size.width
        transformation.left = r * crop.left + 1f
        transformation.top = r * crop.top + 1f
        transformation.right = r * crop.right - 1f
        transformation.bottom = r * crop.bottom - 1f
        return transformation
    }

    /**
     * Deep copy: the size and the crop rectangle are copied as well.
     */
    fun copy(): Transformation {
        return Transformation(size.copy(), RectF(crop.left, crop.top, crop.right, crop.bottom))
    }
}
