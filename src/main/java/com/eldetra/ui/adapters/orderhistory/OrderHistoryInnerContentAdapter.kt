/*
 * Shows the images of one past order as a list of cards. Each card is loaded from its URL with
 * Glide and carries a copies badge when more than one copy was ordered. onCreateViewHolder
 * inflates the card layout, and onBindViewHolder passes the Wallpic at that position to the
 * holder's bind. Tapping a card hands that Wallpic's URL to onImageClick.
 */
package com.eldetra.ui.adapters.orderhistory

import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.visible
import com.eldetra.model.database.entities.Wallpic

/**
 * Class : an adapter for RecyclerView used to display the inner content(image) of a order.
 *
 * @property [wallpics] list of images contained in a order
 * @property [onImageClick] click listener to be invoked when an image is clicked
 *
 * */
class OrderHistoryInnerContentAdapter (private var wallpics: List<Wallpic>,
                                       private var onImageClick: (String) -> Unit) :
        RecyclerView.Adapter<OrderHistoryInnerContentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHistoryInnerContentAdapter.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself; the parent
        // is passed only so the layout params resolve.
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_order_history_inner, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return wallpics.size
    }

    override fun onBindViewHolder(holder: OrderHistoryInnerContentAdapter.ViewHolder, position: Int) {
        holder?.bind(wallpics[position] )
    }

    inner class ViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        fun bind(wallpic: Wallpic){
            itemView.apply {

                // The placeholder drawable is shown while Glide loads the URL into the card image.
                val requestOption = RequestOptions()
                        .placeholder(R.drawable.img_board_loading)

                Glide.with(itemView.context).load(wallpic.url).apply(requestOption)
                        .into(findViewById<ImageView>(R.id.orderHistoryInnerCardIv))

                // Both branches set the badge's visibility explicitly, because a recycled holder
                // would otherwise keep the badge from an earlier item.
                if(wallpic.copies > 1) {
                    findViewById<TextView>(R.id.orderHistoryInnerCardCopiesTv).visible()
                    findViewById<ImageView>(R.id.orderHistoryInnerCardCopiesIv).visible()
                    findViewById<TextView>(R.id.orderHistoryInnerCardCopiesTv).text = wallpic.copies.toString()
                    // Two-digit counts get a smaller font: copies 12 gives 13sp, while copies 3
                    // gives 15sp.
                    val size = if(wallpic.copies >= 10){
                        13.0f
                    } else {
                        15.0f
                    }
                    findViewById<TextView>(R.id.orderHistoryInnerCardCopiesTv).setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, size
                    )
                } else {
                    findViewById<TextView>(R.id.orderHistoryInnerCardCopiesTv).gone()
                    findViewById<ImageView>(R.id.orderHistoryInnerCardCopiesIv).gone()
                }

                // The listener captures this bind's wallpic, so a rebound holder reports the new
                // item's URL.
                findViewById<ImageView>(R.id.orderHistoryInnerCardIv).setOnClickListener {
                    onImageClick(wallpic.url)
                }
            }
        }
    }
}
