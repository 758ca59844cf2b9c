/*
 * Room row for a friend discount, identified by the non-null hashId. Both name and isUsed may be
 * null.
 */
package com.eldetra.model.database.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
data class FriendDiscount(
    @PrimaryKey var hashId: String,
    var name: String?,
    var isUsed: Boolean?
)
