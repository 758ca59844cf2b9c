/*
 * Overrides the two PagerSnapHelper hooks that decide where a fling settles. findSnapView picks
 * the child whose start edge is nearest the start padding, and calculateDistanceToFinalSnap
 * returns the horizontal offset that moves that edge onto it. Vertical layout managers get the
 * parent's snap view but a zero distance.
 */
package com.eldetra.ui.adapters.snaphelper

import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Pages a horizontal list one item per fling, like PagerSnapHelper, but settles the item's start
 * edge on the list's start padding instead of centring it.
 */
class HorizontalPagerSnapHelper : PagerSnapHelper() {

    /**
     * Cached helper, rebuilt only when a different layout manager is passed in.
     */
    private var helper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = horizontalHelper(layoutManager)
            // Start 120 with padding 16 gives 104, so the list scrolls 104 px forward. An item
            // half off-screen at start -30 gives -46 and scrolls back.
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager)
        }
        val helper = horizontalHelper(layoutManager)
        var closest: View? = null
        var closestDistance = Int.MAX_VALUE
        // Only attached children are compared. On a tie the earlier child wins, because the
        // comparison is strict.
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = Math.abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
            if (distance < closestDistance) {
                closestDistance = distance
                closest = child
            }
        }
        return closest
    }

    private fun horizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = helper
        if (current != null && current.layoutManager === layoutManager) {
            return current
        }
        return OrientationHelper.createHorizontalHelper(layoutManager).also { helper = it }
    }
}
