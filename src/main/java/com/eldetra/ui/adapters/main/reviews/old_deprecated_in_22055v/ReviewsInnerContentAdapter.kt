/*
 * Lists reviews as cards and gives each review one of five comment images in rotation. The
 * constructor writes a drawable id into every Review passed in, so those objects are changed, and
 * bind later reads the id back. Each holder restores its layout's text sizes on every bind, then
 * checks line counts once before drawing.
 */
package com.eldetra.ui.adapters.main.reviews.old_deprecated_in_22055v

import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.eldetra.R
import com.eldetra.model.beans.handbooks.Review
import kotlinx.android.synthetic.main.rv_reviews_inner_old_deprecated_in_22055v.view.*

class ReviewsInnerContentAdapter(private val items: List<Review>) : RecyclerView.Adapter<ReviewsInnerContentAdapter.ViewHolder>() {

    private val drawables = ArrayList<Int>()

    init {
        drawables.add(R.drawable.img_comment_1)
        drawables.add(R.drawable.img_comment_2)
        drawables.add(R.drawable.img_comment_3)
        drawables.add(R.drawable.img_comment_4)
        drawables.add(R.drawable.img_comment_5)

        // cycle through the comment images, one per review
        var i = 0
        for (item in items) {
            item.drawable = drawables[i]
            // i steps from 0 to 4 and then wraps to 0, so seven reviews get images 1, 2, 3, 4, 5,
            // 1, 2.
            if (i >= 4) i = 0 else i++
        }

    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_reviews_inner_old_deprecated_in_22055v, parent, false))

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // These are the text sizes from the freshly inflated layout, in pixels, which is why they
        // are restored with COMPLEX_UNIT_PX.
        private val defaultMainTextSize = view.reviewsInnerCardMainTv.textSize
        private val defaultTextTextSize = view.reviewsInnerCardTextTv.textSize

        fun bind(item: Review?) {
            item?.drawable?.let {
                itemView.reviewsInnerCardIv.setImageResource(it)
            }
            val builder = StringBuilder()
            builder.append(item?.name)
            builder.append(", ")
            builder.append(item?.from)

            itemView.reviewsInnerCardMainTv.text = builder
            itemView.reviewsInnerCardTextTv.text = item?.message
            // A recycled holder may still carry the smaller sizes from an earlier review, so both
            // views are reset before measuring.
            itemView.reviewsInnerCardMainTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultMainTextSize)
            itemView.reviewsInnerCardTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextTextSize)

            // Line counts are only known after layout, so the check runs in a pre-draw callback.
            itemView.reviewsInnerCardTextTv.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // The listener removes itself at once, so each bind runs the check a single
                    // time.
                    itemView.reviewsInnerCardTextTv.viewTreeObserver.removeOnPreDrawListener(this)
                    // Both views shrink to 13sp and 12sp only when the message passes three lines
                    // and the name line also wraps.
                    if (itemView.reviewsInnerCardTextTv.lineCount > 3 && itemView.reviewsInnerCardMainTv.lineCount > 1) {
                        itemView.reviewsInnerCardMainTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                        itemView.reviewsInnerCardTextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                    }
                    // Returning true lets the current frame draw.
                    return true
                }
            })
        }
    }
}
