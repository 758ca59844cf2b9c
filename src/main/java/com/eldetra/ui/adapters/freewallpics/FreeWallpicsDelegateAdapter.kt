/*
 * Contract for one section of a list: it creates its own holder from the parent and binds it by
 * position. No view type or item is passed in.
 */
package com.eldetra.ui.adapters.freewallpics

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

interface FreeWallpicsDelegateAdapter {

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
