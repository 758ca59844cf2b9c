package com.eldetra.ui.views.krop

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Width and height in pixels. Transformation keeps its crop in the units of its size.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class SizeF(val width: Float = 0f, val height: Float = 0f) : Parcelable {

    constructor(width: Int, height: Int) : this(width.toFloat(), height.toFloat())
}
