/*
 * Pairs the crop aspect ratio with a zoom snapshot so the crop view can be parcelled and restored.
 * The no-argument copy duplicates the nested zoom state, and equality and hashing cover all three
 * properties.
 */
package com.eldetra.model.beans.krop

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class KropViewState(
    var aspectX: Int,
    var aspectY: Int,
    val zoomableState: ZoomableState
) : Parcelable {

    /**
     * Calls zoomableState.copy(), which clones the matrix, so the returned state shares no matrix
     * array with this one.
     */
    fun copy() = KropViewState(
        aspectX = aspectX,
        aspectY = aspectY,
        zoomableState = zoomableState.copy()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KropViewState

        if (aspectX != other.aspectX) return false
        if (aspectY != other.aspectY) return false
        if (zoomableState != other.zoomableState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = aspectX
        result = 31 * result + aspectY
        result = 31 * result + zoomableState.hashCode()
        return result
    }
}
