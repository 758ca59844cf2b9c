/*
 * Shows a fixed set of eight bundled drawable photos in a RecyclerView, one card per photo. The
 * list is filled once at construction and never changes afterwards, so getItemCount returns 8.
 * onCreateViewHolder inflates a card from rv_clients_wallpics, and onBindViewHolder passes the
 * drawable resource id at that position to the holder, which has Glide load it into the card's
 * image view.
 */
package com.eldetra.ui.adapters.clientswallpics

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.eldetra.R
import kotlinx.android.synthetic.main.rv_clients_wallpics.view.*

class ClientsWallpicsContentAdapter : RecyclerView.Adapter<ClientsWallpicsContentAdapter.ViewHolder>() {

    private val items: ArrayList<Int> = ArrayList()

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

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: Int) {
            Glide.with(itemView.context).load(item).into(itemView.clientWallpicsCardIv)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot leaves attaching the view to RecyclerView, which needs
        // the parent's layout params but no attachment here.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.rv_clients_wallpics, parent, false)
        return ViewHolder(v)
    }
}
