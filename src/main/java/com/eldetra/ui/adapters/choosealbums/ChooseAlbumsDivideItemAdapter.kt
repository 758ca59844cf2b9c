/*
 * Creates and binds the divider-style album row, which the content adapter only uses for position
 * 0. onBindViewHolder casts the holder to the inner view holder and passes it the album at that
 * position. bindAlbum then fills in the cover, the name, the total count and the selected-count
 * badge, and wires a row click to report the album name.
 */
package com.eldetra.ui.adapters.choosealbums

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.inflate
import com.eldetra.extensions.visible
import com.eldetra.model.beans.Album

import java.util.ArrayList

class ChooseAlbumsDivideItemAdapter(private val albums: ArrayList<Album>,
                                    internal val albumClick: (String) -> Unit)
    : ChooseAlbumsDelegateAdapter{


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ChooseAlbumsDivideItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast matches only because holders reach this delegate through its own
        // onCreateViewHolder, by way of the DIVIDER_ITEM view type.
        val divideItemHolder = holder as ChooseAlbumsDivideItemAdapter.ChooseAlbumsDivideItemViewHolder
        val album = albums[position]
        divideItemHolder.bindAlbum(album)
    }


    /**
     * Declared inner so the row's click listener can call the outer adapter's albumClick.
     */
    inner class ChooseAlbumsDivideItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_choose_album_item_divider)) {

        fun  bindAlbum (album: Album){

            // centerCrop scales the cover to fill the image view and crops whatever overflows.
            val options = RequestOptions().centerCrop()
            Glide.with(itemView.context).load(album.cover)
                .apply(options)
                .into(itemView.findViewById<ImageView>(R.id.chooseAlbumDividerItemIv))

            itemView.findViewById<TextView>(R.id.chooseAlbumDividerItemNameTv).text = album.name
            itemView.findViewById<TextView>(R.id.chooseAlbumDividerItemCountTv).text = album.count.toString()

            // For example, a count of 12 is drawn at 13sp, a count of 5 at 15sp, and a count of 0
            // hides the badge.
            if (album.selectedCount !=0){
                itemView.findViewById<TextView>(R.id.chooseAlbumDividerItemSelectedCountTv).visible()
                // Smaller text so two-digit counts fit
                val textSize:Float
                textSize = if (album.selectedCount>=10) 13f else 15f
                itemView.findViewById<TextView>(R.id.chooseAlbumDividerItemSelectedCountTv).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                itemView.findViewById<TextView>(R.id.chooseAlbumDividerItemSelectedCountTv).text = album.selectedCount.toString()
            } else{
                // This branch is needed because a recycled holder may still show a badge made
                // visible for an earlier album.
                itemView.findViewById<TextView>(R.id.chooseAlbumDividerItemSelectedCountTv).gone()
            }
            // The listener is set again on every bind, so a recycled row reports the name of the
            // album it shows now.
            itemView.findViewById<ConstraintLayout>(R.id.chooseAlbumDividerItem).setOnClickListener {
                albumClick(album.name)
            }
        }
    }

}
