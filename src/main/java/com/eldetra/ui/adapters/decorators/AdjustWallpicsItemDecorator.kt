/*
 * Spaces a horizontal list: the first item gets a 13.toPx() left inset, the item at size - 1 a
 * 13.toPx() right inset, and every other item a 2.toPx() gap on its right.
 */
package com.eldetra.ui.adapters.decorators

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.eldetra.extensions.toPx

class AdjustWallpicsItemDecorator(private val size: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent != null && parent.getChildAdapterPosition(view) == 0) {
            outRect?.left = 13.toPx()
        }
        // With size 1, the single item takes both 13.toPx() insets, since the two checks are
        // independent.
        if (parent != null && parent.getChildAdapterPosition(view) == size - 1) {
            outRect?.right = 13.toPx()
        } else {
            outRect?.right = 2.toPx()
        }
    }
}
