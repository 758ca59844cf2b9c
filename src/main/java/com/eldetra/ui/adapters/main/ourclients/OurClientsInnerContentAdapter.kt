/*
 * Shows eight fixed drawable photos in a RecyclerView and reports taps through the itemClick
 * callback. The list is filled once in init. onCreateViewHolder inflates one card per row.
 * onBindViewHolder passes each holder its drawable id and position, and Glide loads the photo into
 * the card image, cropped to fill it.
 */
package com.eldetra.ui.adapters.main.ourclients

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldetra.R
import kotlinx.android.synthetic.main.rv_our_cliends_inner.view.*

class OurClientsInnerContentAdapter(private val itemClick: ((position: Int) -> Unit)) : RecyclerView.Adapter<OurClientsInnerContentAdapter.ViewHolder>() {

    // Drawable resource ids in display order; the list is not changed after init.
    private val items: ArrayList<Int> = arrayListOf()

    init {
        items.add(R.drawable.photo_0)
        items.add(R.drawable.photo_1)
        items.add(R.drawable.photo_2)
        items.add(R.drawable.photo_3)
        items.add(R.drawable.photo_4)
        items.add(R.drawable.photo_5)
        items.add(R.drawable.photo_6)
        items.add(R.drawable.photo_7)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(item = items[position], position = position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_our_cliends_inner, parent, false))

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Int, position: Int) {
            Glide.with(itemView.context).load(item).apply(RequestOptions().centerCrop()).into(itemView.ourClientsInnerCardIv)
            // The position is captured when the row is bound, so a tap reports the index this
            // holder was last bound to.
            itemView.ourClientsInnerCardIv.setOnClickListener { itemClick(position) }
        }
    }
}
