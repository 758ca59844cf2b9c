/*
 * Builds the main list's reviews row, which holds a horizontal inner list of reviews. Each bind
 * rebuilds that inner list's layout manager and adapter from the same reviews list. It then
 * replaces the row's snap helper, keeping at most one decorator and the newest helper on the inner
 * list.
 */
package com.eldetra.ui.adapters.main.new_adapters

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.eldetra.R
import com.eldetra.extensions.inflate
import com.eldetra.model.beans.handbooks.Review
import com.eldetra.ui.adapters.decorators.ReviewsItemDecorator
import com.eldetra.ui.adapters.main.MainDelegateAdapter
import com.eldetra.ui.adapters.main.reviews.ReviewsInnerContentAdapter
import com.eldetra.ui.adapters.snaphelper.HorizontalPagerSnapHelper

class MainReviewsDelegateAdapter(
        private val reviews: List<Review>
) : MainDelegateAdapter {

    /**
     * Nothing is released on recycle; the snap helper is swapped on the next bind instead.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ReviewsViewHolder(parent)

    /**
     * The cast means only ReviewsViewHolder instances from this adapter may be bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        (holder as ReviewsViewHolder).bind()
    }

    inner class ReviewsViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(parent.inflate(R.layout.rv_main_reviews)) {
        private var snapHelper: HorizontalPagerSnapHelper? = null

        fun bind() {
            // A fresh layout manager and adapter on every bind reset the inner list's scroll and
            // content to the adapter's reviews.
            itemView.findViewById<RecyclerView>(R.id.mainReviewsRecyclerView).also {
                it.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                it.adapter = ReviewsInnerContentAdapter(reviews)
                it.setHasFixedSize(true)
                // Decorations stack with each add, so the count check keeps a single decorator
                // sized for reviews.size across rebinds.
                if (it.itemDecorationCount == 0) {
                    it.addItemDecoration(ReviewsItemDecorator(reviews.size))
                }
            }

            // Detaches the helper from the previous bind before a new one replaces it in
            // snapHelper.
            snapHelper?.attachToRecyclerView(null)
            val snapHelperStart = HorizontalPagerSnapHelper()
            snapHelper = snapHelperStart
            // Clears any fling listener left on the inner list by an earlier bind, since a snap
            // helper can only attach to a list without one.
            itemView.findViewById<RecyclerView>(R.id.mainReviewsRecyclerView).onFlingListener = null
            snapHelperStart.attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.mainReviewsRecyclerView))
        }
    }
}
