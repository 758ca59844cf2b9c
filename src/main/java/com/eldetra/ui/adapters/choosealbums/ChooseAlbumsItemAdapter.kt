/*
 * Creates and binds the plain album row, used for every position after the first. onBindViewHolder
 * casts the holder to the inner view holder and hands it the album at that adapter position.
 * bindAlbum loads the cover, sets the name and total count, shows or hides the selected-count
 * badge, and installs a click handler that passes the album name to albumClick.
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

class ChooseAlbumsItemAdapter(private val albums: ArrayList<Album>,
                               internal val albumClick: (String) -> Unit)
                                : ChooseAlbumsDelegateAdapter{

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ChooseAlbumsItemViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders reach here only from onCreateViewHolder above, through the ITEM view type, so
        // the cast lines up with the layout.
        val albumItemHolder = holder as ChooseAlbumsItemViewHolder
        val album = albums[position]
        albumItemHolder.bindAlbum(album)
    }


    /**
     * Declared inner so the click listener can reach the outer albumClick.
     */
    inner class ChooseAlbumsItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.rv_choose_album)) {


        fun  bindAlbum (album: Album){

            val options = RequestOptions().centerCrop()
            Glide.with(itemView.context).load(album.cover)
                    .apply(options)
                    .into(itemView.findViewById<ImageView>(R.id.chooseAlbumItemIv))

            itemView.findViewById<TextView>(R.id.chooseAlbumItemNameTv).text = album.name
            itemView.findViewById<TextView>(R.id.chooseAlbumItemCountTv).text = album.count.toString()

            if (album.selectedCount !=0){
                itemView.findViewById<TextView>(R.id.chooseAlbumItemSelectedCountTv).visible()
                // Smaller text so two-digit counts fit
                val textSize:Float
                // The threshold is 10: a selectedCount of 10 gives 13sp, while 9 keeps 15sp.
                textSize = if (album.selectedCount>=10) 13f else 15f
                itemView.findViewById<TextView>(R.id.chooseAlbumItemSelectedCountTv).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                itemView.findViewById<TextView>(R.id.chooseAlbumItemSelectedCountTv).text = album.selectedCount.toString()
            } else{
                // Hides a badge that an album bound earlier to this recycled view may have left
                // visible.
                itemView.findViewById<TextView>(R.id.chooseAlbumItemSelectedCountTv).gone()
            }
            // Replaced on each bind, so a click uses the album currently shown rather than one the
            // holder displayed before.
            itemView.findViewById<ConstraintLayout>(R.id.chooseAlbumItem).setOnClickListener {
                albumClick(album.name)
            }
        }
    }
}
