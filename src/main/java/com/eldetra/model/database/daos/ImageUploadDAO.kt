/*
 * Tracks image uploads per order. Pending images are fetched once for uploading, each one is then
 * saved again through updateImageUpload, and a Flowable reports the order's full image list as it
 * changes.
 */
package com.eldetra.model.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.eldetra.model.database.entities.ImageUpload
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ImageUploadDAO {

    /**
     * Single reads once, and only rows with isUploaded = 0, which is how Room stores false, so
     * images already uploaded are left out.
     */
    @Query("SELECT * FROM imageUpload WHERE orderId = :orderId AND isUploaded = 0")
    fun getImagesForUploadByOrderId(orderId: String?): Single<List<ImageUpload>>

    /**
     * Runs synchronously, so Room rejects it on the main thread unless the database allows that.
     */
    @Query("SELECT * FROM imageUpload WHERE id = :id")
    fun getImageById(id: String?): ImageUpload

    @Query("SELECT * FROM imageUpload WHERE orderId = :orderId")
    fun getImagesUploadFlowableByOrderId(orderId: String?): Flowable<List<ImageUpload>>

    @Insert(onConflict = REPLACE)
    fun insertAll(images: List<ImageUpload>)

    /**
     * Matches the row by primary key. If no stored row has that key, nothing is changed and
     * nothing is inserted.
     */
    @Update
    fun updateImageUpload(imageUpload: ImageUpload)

    @Query("DELETE FROM imageUpload")
    fun deleteAll()
}
