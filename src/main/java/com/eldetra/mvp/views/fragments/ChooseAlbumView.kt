package com.eldetra.mvp.views.fragments

import com.eldetra.model.beans.Album

import java.util.ArrayList

/**
 * Interface methods implement in ChooseAlbumFragment
 */
interface ChooseAlbumView {

    /**
     * Fill RV with albums.
     */
    fun fillRVWithAlbums(albums: ArrayList<Album>)
}
