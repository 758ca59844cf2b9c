/*
 * Mutable width and height pair, both defaulting to zero.
 */
package com.eldetra.model.beans

data class Size(
        var width: Int = 0,
        var height: Int = 0
)
