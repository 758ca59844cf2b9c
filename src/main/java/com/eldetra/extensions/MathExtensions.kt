/*
 * Scale factors from the shorter side, or from width and height, against 800 and 2400 bases, never
 * below 1.
 */
package com.eldetra.extensions

import kotlin.math.min

fun getMaxScale(width: Int, height: Int): Float {
    val px = min(width, height)
    // 1000x1200 gives 1000/800 = 1.25; 600x1200 gives 0.75, returned as 1.
    val xFactor = px.toFloat() / 800
    return if (xFactor > 1) xFactor else 1f
}

fun getThreeThreeScale(width: Int, height: Int): Float {
    val px = min(width, height)
    val xFactor = px.toFloat() / 2400
    return if (xFactor > 1) xFactor else 1f
}

fun getOneThreeScale(width: Int, height: Int): Float {
    // Smaller ratio wins: 3600x1000 gives min(1.25, 1.5) = 1.25.
    val propY = height.toFloat() / 800
    val propX = width.toFloat() / 2400
    val minProp = min(propY, propX)
    return if (minProp > 1) minProp else 1f
}

fun getThreeOneScale(width: Int, height: Int): Float {
    val propY = height.toFloat() / 2400
    val propX = width.toFloat() / 800
    val minProp = min(propY, propX)
    return if (minProp > 1) minProp else 1f
}
