/*
 * Room row that describes one past order and is keyed by orderId. Every column is nullable, and
 * prices, status and count are stored as integers.
 */
package com.eldetra.model.database.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
data class HistoryOrder(
    @PrimaryKey var orderId: Int?,
    var date: String?,
    var totalPrice: Int?,
    var finalPrice: Int?,
    var status: Int?,
    var count: Int?,
    var currencyCode: String?
)
