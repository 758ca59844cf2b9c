/*
 * Supplies a fixed row for the main list, inflated from rv_main_easy_steps; its bind and recycle
 * hooks do nothing, so the row shows only what that layout holds.
 */
package com.eldetra.ui.adapters.main.new_adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.eldetra.R
import com.eldetra.extensions.inflate
import com.eldetra.ui.adapters.main.MainDelegateAdapter

class MainEasyStepsDelegateAdapter : MainDelegateAdapter {

    /**
     * Nothing is subscribed or attached in bind, so there is nothing to release here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder?) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            MainHeaderViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewType: Int) {

    }

    inner class MainHeaderViewHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(parent.inflate(R.layout.rv_main_easy_steps))
}
