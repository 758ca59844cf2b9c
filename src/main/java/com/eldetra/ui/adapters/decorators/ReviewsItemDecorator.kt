/*
 * Makes items of a horizontal list overlap: every item after the first gets a left offset of
 * -14.toPx(), which pulls it over its predecessor. Position 0 gets 4.toPx() on the left, and
 * position size - 1 also gets 4.toPx() on the right.
 */
package com.eldetra.ui.adapters.decorators

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.eldetra.extensions.toPx

class ReviewsItemDecorator(private val size: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent != null && parent.getChildAdapterPosition(view) == 0) {
            outRect?.left = 4.toPx()
        } else if (parent != null && parent.getChildAdapterPosition(view) == size - 1) {
            outRect?.right = 4.toPx()
            outRect?.left = (-14).toPx()
        } else {
            outRect?.left = (-14).toPx()
        }
    }
}
