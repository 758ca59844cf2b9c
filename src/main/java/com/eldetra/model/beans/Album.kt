/*
 * Mutable album record whose item count and selected count both default to zero.
 */
package com.eldetra.model.beans

data class Album (
    var id: Long,
    var name: String,
    var cover: String,
    var count: Int = 0,
    var selectedCount: Int = 0
)
