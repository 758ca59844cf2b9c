/*
 * Describes one picture by its required path, along with a selection flag, type and divide codes,
 * pixel size, four maximum scale values, a copy count and an optional crop transformation and view
 * state. It is Parcelable, so it can travel inside Android Bundles and Intents. The no-argument
 * copy() builds a new instance whose transformation and state come from their own copy() calls, so
 * the copy does not share those objects with the source. equals and hashCode are written by hand
 * over the same subset of fields.
 */
package com.eldetra.model.beans

import android.annotation.SuppressLint
import android.os.Parcelable

import com.eldetra.model.beans.krop.KropViewState
import com.eldetra.ui.views.krop.Transformation

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Image(
  var name: String? = null,
  var path: String,
  var isSelected: Boolean = false,
  var imageType: Int? = null,
  var divideType: Int = -1,
  var width: Int = 0,
  var height: Int = 0,
  var maxScale: Float = 0f,
  var maxThreeThreeScale: Float = 0f,
  var maxOneThreeScale: Float = 0f,
  var maxThreeOneScale: Float = 0f,
  var copies: Int = 1,
  var transformation: Transformation? = null,
  var state: KropViewState? = null
): Parcelable {

    // Copy that also duplicates the transformation and crop state objects
    fun copy() = Image(
        name = name,
        path = path,
        isSelected = isSelected,
        imageType = imageType,
        divideType = divideType,
        width = width,
        height = height,
        maxScale = maxScale,
        maxThreeThreeScale = maxThreeThreeScale,
        maxOneThreeScale = maxOneThreeScale,
        maxThreeOneScale = maxThreeOneScale,
        copies = copies,
        transformation = transformation?.copy(),
        state = state?.copy()
    )

    /**
     * Uses the 31-multiplier chain over exactly the fields equals compares, so equal images always
     * hash alike; null name, imageType, transformation or state each add 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + path.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + (imageType ?: 0)
        result = 31 * result + divideType
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + maxScale.hashCode()
        result = 31 * result + maxThreeThreeScale.hashCode()
        result = 31 * result + copies
        result = 31 * result + (transformation?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares the same twelve fields that hashCode mixes. maxOneThreeScale and maxThreeOneScale
     * are left out of both methods. As a result, two images that differ only in those values count
     * as equal and share a hash, for example in sets or map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Image

        if (name != other.name) return false
        if (path != other.path) return false
        if (isSelected != other.isSelected) return false
        if (imageType != other.imageType) return false
        if (divideType != other.divideType) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (maxScale != other.maxScale) return false
        if (maxThreeThreeScale != other.maxThreeThreeScale) return false
        if (copies != other.copies) return false
        if (transformation != other.transformation) return false
        if (state != other.state) return false

        return true
    }
}
