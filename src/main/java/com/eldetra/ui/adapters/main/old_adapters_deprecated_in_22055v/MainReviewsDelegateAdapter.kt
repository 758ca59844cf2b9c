/*
 * Builds a main-screen row that shows the reviews as a horizontal, page-snapping list with a "rate
 * us" link. Every holder shares the reviews list passed to the adapter. Each bind rebuilds the
 * inner adapter, layout manager and snap helper on the holder's view, but adds the decoration,
 * sized by the review count, only on the first bind.
 */
package com.eldetra.ui.adapters.main.old_adapters_deprecated_in_22055v

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.eldetra.R
import com.eldetra.extensions.inflate
import com.eldetra.model.beans.handbooks.Review
import com.eldetra.ui.adapters.decorators.ReviewsItemDecorator
import com.eldetra.ui.adapters.main.MainDelegateAdapter
import com.eldetra.ui.adapters.main.reviews.old_deprecated_in_22055v.ReviewsInnerContentAdapter
import com.eldetra.ui.adapters.snaphelper.HorizontalPagerSnapHelper
import kotlinx.android.synthetic.main.rv_main_reviews_old_deprecated_in_22055v.view.*

class MainReviewsDelegateAdapter(private val reviews: List<Review>, val itemClick: (() -> Unit)) : MainDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ReviewsViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        (holder as ReviewsViewHolder).bind()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {

    }

    inner class ReviewsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_main_reviews_old_deprecated_in_22055v)) {

        fun bind() {
            with(itemView) {
                reviewsCardRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                reviewsCardRecyclerView.adapter = ReviewsInnerContentAdapter(reviews)

                reviewsCardRecyclerView.setHasFixedSize(true)

                // The count check stops repeated binds of a reused holder from stacking
                // decorations. It also fixes the size to the one read at that first bind: with 5
                // reviews, ReviewsItemDecorator(5) stays for the view's lifetime.
                if (reviewsCardRecyclerView.itemDecorationCount == 0) {
                    reviewsCardRecyclerView.addItemDecoration(ReviewsItemDecorator(reviews.size))
                }

                val snapHelper = HorizontalPagerSnapHelper()
                // Clears any fling listener left on the view, so the snap helper can be attached
                // again on every bind.
                reviewsCardRecyclerView.onFlingListener = null
                snapHelper.attachToRecyclerView(reviewsCardRecyclerView)
                // The link passes no position or review along; it only calls itemClick.
                reviewsCardRateUsTv.setOnClickListener {
                    itemClick()
                }
            }
        }

    }
}
