/*
 * Pulls the ends of a horizontal list inward. Position 0 gets 20.toPx() on the left and -10.toPx()
 * on the right, position size - 1 gets the mirror image, and middle items get no offsets.
 */
package com.eldetra.ui.adapters.decorators

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.eldetra.extensions.toPx

class OrderDetailsItemDecorator(private val size: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent?.getChildAdapterPosition(view)
        if (position != null && position == 0) {
            outRect?.left = 20.toPx()
            outRect?.right = (-10).toPx()
        }
        // With size 1, position 0 matches both blocks, so this block's values overwrite those set
        // above.
        if (position != null && position == size - 1) {
            outRect?.left = (-10).toPx()
            outRect?.right = 20.toPx()
        }
    }
}
