/*
 * Keeps payment records looked up by orderId and exposes them as a Flowable.
 */
package com.eldetra.model.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.eldetra.model.database.entities.Payment
import io.reactivex.Flowable

@Dao
interface PaymentDAO {

    @Insert(onConflict = REPLACE)
    fun insert(payment: Payment)

    /**
     * This stream is for a single row. If several rows share the orderId, only the first is
     * emitted. Room emits nothing while no row matches.
     */
    @Query("SELECT * FROM payment WHERE orderId = :orderId")
    fun getPaymentFlowableByOrderId(orderId: String?): Flowable<Payment>

    @Query("DELETE FROM payment")
    fun deleteAll()
}
