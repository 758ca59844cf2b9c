package com.eldetra.ui.adapters.terms

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * Each implementation serves one view type of TermsContentAdapter. Bind receives that view type
 * instead of a position.
 */
interface TermsDelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int)
}
