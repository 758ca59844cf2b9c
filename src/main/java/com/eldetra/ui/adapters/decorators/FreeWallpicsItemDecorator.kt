/*
 * Puts space pixels above every item. getChildAdapterPosition returns a plain Int, so this null
 * check passes for every view.
 */
package com.eldetra.ui.adapters.decorators

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class FreeWallpicsItemDecorator(val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent?.getChildAdapterPosition(view) != null) {
            outRect?.top = space
        }
    }
}
