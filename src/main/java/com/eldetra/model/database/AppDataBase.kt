/*
 * Declares the Room database that holds the six entity tables listed below and returns one DAO per
 * table. Room generates the implementation, so callers reach each table only through these
 * abstract accessors. Transformation values are stored as JSON text through DataTypeConverter.
 */
package com.eldetra.model.database

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase
import android.arch.persistence.room.TypeConverters
import com.eldetra.model.database.daos.FriendDiscountDAO
import com.eldetra.model.database.daos.HistoryOrderDAO
import com.eldetra.model.database.daos.ImageUploadDAO
import com.eldetra.model.database.daos.OrderUploadDAO
import com.eldetra.model.database.daos.PaymentDAO
import com.eldetra.model.database.daos.WallpicsDAO
import com.eldetra.model.database.entities.FriendDiscount
import com.eldetra.model.database.entities.HistoryOrder
import com.eldetra.model.database.entities.ImageUpload
import com.eldetra.model.database.entities.OrderUpload
import com.eldetra.model.database.entities.Payment
import com.eldetra.model.database.entities.Wallpic

/**
 * Any change to an entity's columns needs a higher version here, or Room will not open the schema
 * already stored on the device.
 */
@Database(
    entities = [
        ImageUpload::class,
        Payment::class,
        OrderUpload::class,
        HistoryOrder::class,
        Wallpic::class,
        FriendDiscount::class
               ],
    version = 3
)
/**
 * Registers the converter for the whole database, so any Transformation field or query parameter
 * is read and written as a Gson JSON string.
 */
@TypeConverters(DataTypeConverter::class)
abstract class AppDataBase : RoomDatabase() {
    abstract fun imageUploadDAO(): ImageUploadDAO
    abstract fun paymentDAD(): PaymentDAO
    abstract fun orderUploadDAO(): OrderUploadDAO
    abstract fun historyOrderDAO(): HistoryOrderDAO
    abstract fun wallpicsDAO(): WallpicsDAO
    abstract fun friendDiscountDAO(): FriendDiscountDAO
}
