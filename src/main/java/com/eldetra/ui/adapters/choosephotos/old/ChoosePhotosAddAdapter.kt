/*
 * Supplies the trailing "add" tile of the photo grid: it inflates the add layout and, on each
 * bind, wires the card's click to the callback given by the owning adapter.
 */
package com.eldetra.ui.adapters.choosephotos.old

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.eldetra.R
import com.eldetra.extensions.inflate
import kotlinx.android.synthetic.main.rv_add.view.*

class ChoosePhotosAddAdapter(private val itemClick: () -> Unit) : ChoosePhotosDelegateAdapter {
    inner class ChoosePhotosAddViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            parent.inflate(R.layout.rv_add)) {

        fun bind() {
            itemView.addCard.setOnClickListener {
                itemClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ChoosePhotosAddViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because the owning adapter sends only FOOTER positions here; the position
        // itself is not used.
        val itemHolder = holder as ChoosePhotosAddViewHolder
        itemHolder.bind()
    }
}
