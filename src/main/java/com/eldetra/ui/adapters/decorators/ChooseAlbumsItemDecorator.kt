/*
 * Gives every item horizontalSpacing on both the left and the right, and adds verticalSpacing
 * below only the item at adapter position count - 1, so only the last item gets a bottom margin.
 */
package com.eldetra.ui.adapters.decorators

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class ChooseAlbumsItemDecorator(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val count: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent != null && parent.getChildAdapterPosition(view) == count - 1) {
            outRect?.bottom = verticalSpacing
        }
        outRect?.right = horizontalSpacing
        outRect?.left = horizontalSpacing
    }
}
