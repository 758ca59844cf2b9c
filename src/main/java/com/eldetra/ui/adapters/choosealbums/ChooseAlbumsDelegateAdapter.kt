/*
 * Contract each delegate follows: create a holder for its own layout, then bind the album at an
 * adapter position.
 */
package com.eldetra.ui.adapters.choosealbums

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

interface ChooseAlbumsDelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
