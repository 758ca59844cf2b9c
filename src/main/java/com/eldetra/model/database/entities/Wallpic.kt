/*
 * Room entity mapping an image url, its primary key, to a numeric id and copy count.
 */
package com.eldetra.model.database.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
data class Wallpic(@PrimaryKey var url: String,
                   var id: Int,
                   var copies: Int)
