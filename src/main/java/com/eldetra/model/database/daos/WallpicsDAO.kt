/*
 * Bulk-saves Wallpic rows and reads them back by id with a blocking call.
 */
package com.eldetra.model.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy.REPLACE
import android.arch.persistence.room.Query
import com.eldetra.model.database.entities.Wallpic

@Dao
interface WallpicsDAO {

    @Insert(onConflict = REPLACE)
    fun insertAll(urls: List<Wallpic>)

    /**
     * Returns a list, which is empty when no row has that id, instead of a single nullable object.
     */
    @Query("SELECT * FROM Wallpic WHERE id = :id")
    fun getWallpicsById(id: Int): List<Wallpic>
}
