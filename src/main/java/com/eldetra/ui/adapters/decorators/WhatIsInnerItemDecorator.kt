/*
 * Makes a three-item horizontal list overlap: position 0 gets 4.toPx() on the left, positions 1
 * and 2 are pulled left by -14.toPx(), and position 2 also gets 4.toPx() on the right.
 */
package com.eldetra.ui.adapters.decorators

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.eldetra.extensions.toPx

class WhatIsInnerItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent != null && parent.getChildAdapterPosition(view) == 0) {
            outRect?.left = 4.toPx()
        } else if (parent != null && parent.getChildAdapterPosition(view) == 2) {
            outRect?.right = 4.toPx()
            outRect?.left = (-14).toPx()
        } else {
            outRect?.left = (-14).toPx()
        }
    }
}
