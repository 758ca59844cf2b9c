/*
 * Supplies a RecyclerView with three fixed cards, each an image plus a title and body text. The
 * list is built once in the constructor from string and drawable resources, so the Context is
 * needed only at creation. After that, each holder inflates the same card layout and fills its
 * image and two text views from the item at its position.
 */
package com.eldetra.ui.adapters.main.whatis

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.eldetra.R

import java.util.ArrayList

class WhatIsInnerContentAdapter
constructor(context: Context): RecyclerView.Adapter<WhatIsInnerContentAdapter.ViewHolder>(){

    // Filled only in init and never changed afterwards, so getItemCount is always 3.
    private val items: ArrayList<WhatIsItem>

    init {
        items = ArrayList();

        //1
        var title = context.getString(R.string.photo_boards)
        var text = context.getString(R.string.photo_boards_text)
        var res = R.drawable.img_about_1;
        items.add(WhatIsItem(title, text, res));

        //2
        title = context.getString(R.string.easy_to_use)
        text = context.getString(R.string.easy_to_use_text)
        res = R.drawable.img_about_2;
        items.add(WhatIsItem(title, text, res));

        //3
        title = context.getString(R.string.fast_shipping)
        text = context.getString(R.string.fast_shipping_text)
        res = R.drawable.img_about_3;
        items.add(WhatIsItem(title, text, res));
    }

    // Passes parent so the card gets matching layout params, with attachToRoot false because
    // RecyclerView adds the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_what_is_inner, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: WhatIsInnerContentAdapter.ViewHolder, position: Int) {
        holder?.bind(items[position])
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        /**
         * Sets all three views on every bind, so a recycled card keeps nothing from its previous
         * item.
         */
        fun bind(item: WhatIsItem){
            itemView.findViewById<ImageView>(R.id.whatIsInnerCardIv).setImageResource(item.res)
            itemView.findViewById<TextView>(R.id.whatIsInnerCardMainTv).text = item.title
            itemView.findViewById<TextView>(R.id.whatIsInnerCardTextTv).text = item.text
        }
    }


}
