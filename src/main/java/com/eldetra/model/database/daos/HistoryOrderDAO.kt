/*
 * Stores order history rows and streams the full table reactively.
 */
package com.eldetra.model.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.eldetra.model.database.entities.HistoryOrder
import io.reactivex.Flowable

@Dao
interface HistoryOrderDAO {

    /**
     * With REPLACE, a row with the same orderId overwrites the stored one, so inserting a
     * refreshed list adds no duplicates.
     */
    @Insert(onConflict = REPLACE)
    fun insertAll(orders: MutableList<HistoryOrder>)

    @Query("SELECT * FROM historyOrder")
    fun getHistoryOrderFlowable(): Flowable<List<HistoryOrder>>

}
