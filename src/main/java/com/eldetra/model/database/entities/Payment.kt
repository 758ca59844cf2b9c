/*
 * Room entity storing a payment's status and optional message for an order, one row per payment
 * type.
 */
package com.eldetra.model.database.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
data class Payment(@PrimaryKey var type: String,
                   var orderId: String,
                   var status: String,
                   var message: String?)
