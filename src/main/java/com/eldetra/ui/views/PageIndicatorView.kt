/*
 * Tracks the index of the first fully visible item through a scroll listener and redraws only when
 * it changes. onDraw reads the adapter's item count on every pass, so a changed count shows at the
 * next redraw. Nothing is drawn until a RecyclerView with an adapter is attached.
 */
package com.eldetra.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import com.eldetra.R

/**
 * Row of dots under a paged RecyclerView: one per item, the shown one in activeDotColorNew.
 */
class PageIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var recyclerView: RecyclerView? = null
    private var current = 0

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // With a non-linear layout manager the listener returns early. NO_POSITION, which
                // is reported while no item is fully visible, is ignored.
                val position = (rv.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return
                if (position != RecyclerView.NO_POSITION && position != current) {
                    current = position
                    invalidate()
                }
            }
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val count = recyclerView?.adapter?.itemCount ?: return
        // Dots are half the view's height across and three radii apart, centred as a group. With
        // width 200, height 20 and 3 items: radius 5, step 15, and the dots sit at x 85, 100 and
        // 115.
        val radius = height / 4f
        val step = radius * 3
        var x = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = ContextCompat.getColor(context, if (i == current) R.color.activeDotColorNew else R.color.placeHolderBorderColor)
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
