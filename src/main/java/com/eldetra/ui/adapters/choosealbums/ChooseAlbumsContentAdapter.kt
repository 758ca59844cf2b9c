/*
 * Shows a list of albums in a RecyclerView by routing each position to one of two delegate
 * adapters, chosen by view type. Position 0 goes to the divider delegate and every later position
 * goes to the plain item delegate. Both delegates get the same albums list and click callback, so
 * each one indexes the list by the adapter position directly.
 */
package com.eldetra.ui.adapters.choosealbums

import android.support.v4.util.SparseArrayCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.eldetra.model.beans.Album

import java.util.ArrayList

class ChooseAlbumsContentAdapter(private val albums: ArrayList<Album> ,
                                 albumClick: (String) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keys are DIVIDER_ITEM and ITEM. Every view type returned by getItemViewType must have an
     * entry here, because the !! in the lookups throws on a missing key.
     */
    private var delegateAdapters: SparseArrayCompat<ChooseAlbumsDelegateAdapter>
            = SparseArrayCompat<ChooseAlbumsDelegateAdapter>()

    companion object {
        const val DIVIDER_ITEM = 0
        const val ITEM = 1
    }

    init {
        delegateAdapters.put(DIVIDER_ITEM, ChooseAlbumsDivideItemAdapter(albums, albumClick))
        delegateAdapters.put(ITEM, ChooseAlbumsItemAdapter(albums, albumClick))
    }

    override fun getItemCount(): Int {
        return albums.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateAdapters.get(viewType)!!.onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is worked out again from the position, so binding reaches the same
        // delegate that created the holder for that type.
        delegateAdapters.get(getItemViewType(position))!!.onBindViewHolder(holder, position)
    }


    // The first album is shown with the divider layout, the rest as plain items
    override fun getItemViewType(position: Int): Int {
        return if (position == 0){
            DIVIDER_ITEM
        } else{
            ITEM
        }
    }
}
