/*
 * Parcelable record of one image to upload, holding its path, size, scale limits and copy count,
 * plus crop transformation and view state.
 */
package com.eldetra.model.beans.payments

import android.annotation.SuppressLint
import android.os.Parcelable

import com.eldetra.model.beans.krop.KropViewState
import com.eldetra.ui.views.krop.Transformation

import kotlinx.android.parcel.Parcelize

/**
 * Only id and imageType lack defaults; divideType and divideIndex start at -1, and copies at 1.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UploadImageItem(
        var id: String,
        var path: String? = null,
        var imageType: Int?,
        var divideType: Int = -1,
        var divideIndex: Int = -1,
        var width: Int = 0,
        var height: Int = 0,
        var maxScale: Float = 0.0f,
        var maxScaleSplit: Float = 0.0f,
        var copies: Int = 1,
        var transformation: Transformation? = null,
        var state: KropViewState? = null): Parcelable
