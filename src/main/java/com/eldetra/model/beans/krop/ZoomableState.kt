/*
 * Captures zoom values as a parcelable snapshot: the matrix, current and maximum zoom, two earlier
 * view sizes, and whether the image has been drawn. The no-argument copy builds a detached
 * duplicate by cloning the matrix array and copying both sizes. equals and hashCode read the
 * matrix by its contents, so two snapshots holding the same numbers match and hash alike.
 */
package com.eldetra.model.beans.krop

import android.annotation.SuppressLint
import android.os.Parcelable

import com.eldetra.ui.views.krop.SizeF

import java.util.Arrays

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ZoomableState(
    val currentZoom: Float,
    val matrix: FloatArray,
    val prevMatchViewSize: SizeF,
    val prevViewSize: SizeF,
    val imageRenderedAtLeastOnce: Boolean,
    val maxZoom: Float
) : Parcelable {

    /**
     * Clones matrix so that editing the copy's array cannot change this instance.
     */
    fun copy() = ZoomableState(
        currentZoom = currentZoom,
        matrix = matrix.clone(),
        prevMatchViewSize = prevMatchViewSize.copy(),
        prevViewSize = prevViewSize.copy(),
        imageRenderedAtLeastOnce = imageRenderedAtLeastOnce,
        maxZoom = maxZoom
    )

    // Compares the matrix by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ZoomableState

        if (currentZoom != other.currentZoom) return false
        if (!Arrays.equals(matrix, other.matrix)) return false
        if (prevMatchViewSize != other.prevMatchViewSize) return false
        if (prevViewSize != other.prevViewSize) return false
        if (imageRenderedAtLeastOnce != other.imageRenderedAtLeastOnce) return false
        if (maxZoom != other.maxZoom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = currentZoom.hashCode()
        // Arrays.hashCode agrees with the Arrays.equals check in equals, so equal snapshots give
        // equal hashes; the default array hash is based on identity.
        result = 31 * result + Arrays.hashCode(matrix)
        result = 31 * result + prevMatchViewSize.hashCode()
        result = 31 * result + prevViewSize.hashCode()
        result = 31 * result + imageRenderedAtLeastOnce.hashCode()
        result = 31 * result + maxZoom.hashCode()
        return result
    }
}
