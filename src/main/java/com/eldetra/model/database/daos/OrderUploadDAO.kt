/*
 * Reads and writes the upload state of each order by orderId, either once with a blocking call or
 * as a stream that emits again on every change.
 */
package com.eldetra.model.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.eldetra.model.database.entities.OrderUpload
import io.reactivex.Flowable

@Dao
interface OrderUploadDAO {

    /**
     * Blocking call. Room refuses it on the main thread unless the database is built to allow
     * that.
     */
    @Query("SELECT * FROM orderUpload WHERE orderId = :orderId")
    fun getOrderById(orderId: String?): OrderUpload

    @Query("SELECT * FROM orderUpload WHERE orderId = :orderId")
    fun getOrderFlowableById(orderId: String?): Flowable<OrderUpload>

    /**
     * A row that conflicts on a unique key replaces the stored one.
     */
    @Insert(onConflict = REPLACE)
    fun insert(orderUpload: OrderUpload)

    @Query("DELETE FROM orderUpload")
    fun deleteAll()
}
