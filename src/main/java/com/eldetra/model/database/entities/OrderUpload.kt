/*
 * Room entity holding one row per order id, with a flag marking an upload error.
 */
package com.eldetra.model.database.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
data class OrderUpload(@PrimaryKey var orderId: String,
                       var isError: Boolean)
