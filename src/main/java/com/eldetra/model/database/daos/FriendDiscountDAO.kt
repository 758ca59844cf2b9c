/*
 * Gives reactive reads and bulk writes for the FriendDiscount table, keyed by hashId.
 */
package com.eldetra.model.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.eldetra.model.database.entities.FriendDiscount
import io.reactivex.Flowable

@Dao
interface FriendDiscountDAO {

    /**
     * The Flowable emits the whole table again after every change to it, including inserts and
     * deleteAll.
     */
    @Query("SELECT * FROM FriendDiscount")
    fun getAll(): Flowable<List<FriendDiscount>>

    /**
     * A row whose hashId already exists is replaced instead of raising a conflict.
     */
    @Insert(onConflict = REPLACE)
    fun insertAll(urls: List<FriendDiscount>)

    @Query("DELETE FROM FriendDiscount")
    fun deleteAll()

}
