/*
 * Room entity describing one image of an order to upload, with its local path, upload state,
 * progress, size, scale limits, copies and crop transformation.
 */
package com.eldetra.model.database.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import com.eldetra.ui.views.krop.Transformation

/**
 * Keyed by id, so many rows may share an orderId; divideType defaults to -1, copies to 1.
 */
@Entity
data class ImageUpload(@PrimaryKey var id: String,
                       var orderId: String,
                       var path: String?,
                       var isUploaded: Boolean,
                       var progress: Int?,
                       var imageType: Int?,
                       var divideType: Int = -1,
                       var divideIndex: Int,
                       var width: Int = 0,
                       var height: Int = 0,
                       var maxScale: Float = 0f,
                       var maxScaleSplit: Float = 0f,
                       var copies: Int = 1,
                       var transformation: Transformation? = null)
