/*
 * Contract for each main-screen block: create its row holder, bind it, and react when it is
 * recycled.
 */
package com.eldetra.ui.adapters.main

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

interface MainDelegateAdapter {
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int)

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onViewRecycled(holder: RecyclerView.ViewHolder?)
}
