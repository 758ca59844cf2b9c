/*
 * Provides a LinearLayoutManager that refuses child scroll requests, so the list stays still when
 * a child gains focus.
 */
package com.eldetra.ui.adapters.managers

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

// Never scrolls the list to bring a focused child (e.g. an edit text) on screen.
class EditTextLinearLayoutManager : LinearLayoutManager {
    /**
     * Passes context, orientation and the reverse flag straight to LinearLayoutManager.
     */
    constructor(context: Context, orientation: Int, reversedLayout: Boolean) :super(context, orientation, reversedLayout){}

    /**
     * Returning false reports that no scroll was done.
     */
    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean): Boolean {
        return false
    }

    /**
     * Overridden as well, so the focus-aware overload cannot scroll either.
     */
    override fun requestChildRectangleOnScreen(parent: RecyclerView,
                                               child: View, rect: Rect, immediate: Boolean,
                                               focusedChildVisible: Boolean): Boolean {
        return false
    }
}
