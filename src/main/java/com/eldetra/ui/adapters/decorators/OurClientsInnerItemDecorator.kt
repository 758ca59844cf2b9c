/*
 * Spaces a horizontal list: position 0 gets 16.toPx() on the left, position 7 gets 16.toPx() on
 * the right, and every other item gets 8.toPx() on the right.
 */
package com.eldetra.ui.adapters.decorators

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.eldetra.extensions.toPx

class OurClientsInnerItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent != null && parent.getChildAdapterPosition(view) == 0) {
            outRect?.left = 16.toPx()
        }
        // Position 7 is the fixed end, so the trailing inset falls on the last item only when the
        // list holds exactly eight items.
        if (parent != null && parent.getChildAdapterPosition(view) == 7) {
            outRect?.right = 16.toPx()
        } else {
            outRect?.right = 8.toPx()
        }
    }
}
