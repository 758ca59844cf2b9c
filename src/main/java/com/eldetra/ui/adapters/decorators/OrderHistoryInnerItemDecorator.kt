/*
 * Spaces a horizontal list: 16.toPx() before position 0, 16.toPx() after position size - 1, and a
 * fractional 5.793f.toPx() gap after every other item.
 */
package com.eldetra.ui.adapters.decorators

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.eldetra.extensions.toPx

class OrderHistoryInnerItemDecorator(private val size: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent != null && parent.getChildAdapterPosition(view) == 0) {
            outRect?.left = 16.toPx()
        }
        if (parent != null && parent.getChildAdapterPosition(view) == size - 1) {
            outRect?.right = 16.toPx()
        } else {
            // toInt drops the fraction, so the gap is rounded down rather than to the nearest
            // pixel.
            outRect?.right = 5.793f.toPx().toInt()
        }
    }
}
