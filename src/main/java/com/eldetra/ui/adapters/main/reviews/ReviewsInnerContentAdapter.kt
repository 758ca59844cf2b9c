/*
 * Lists Review items in a RecyclerView, binding each review's image, message, name and city into
 * an inflated card. The list is taken as given and read by position; nothing here changes it.
 */
package com.eldetra.ui.adapters.main.reviews

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldetra.R
import com.eldetra.model.beans.handbooks.Review
import kotlinx.android.synthetic.main.rv_reviews_inner.view.*

class ReviewsInnerContentAdapter(private val items: List<Review>) : RecyclerView.Adapter<ReviewsInnerContentAdapter.ViewHolder>() {

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_reviews_inner, parent, false))

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Every field is read through safe calls, so a null review or null field sets that view's
        // text to null.
        fun bind(item: Review?) {
            val builder = StringBuilder()
            builder.append(item?.name).append(", ").append(item?.from)
            // Glide shows the loading placeholder until the review image arrives.
            Glide.with(itemView.context).load(item?.image).apply(RequestOptions().placeholder(R.drawable.img_board_loading)).into(itemView.reviewInnerImage)
            itemView.reviewInnerMessage.text = item?.message
            itemView.reviewInnerNameLabel.text = item?.name
            // Avatar letter is the name's first character upper-cased, e.g. "anna" gives "A"; an
            // empty name gives an empty string.
            itemView.reviewInnerNameSymbolLabel.text = item?.name?.take(1)?.toUpperCase()
            itemView.reviewInnerCityLabel.text = item?.from
        }
    }
}
