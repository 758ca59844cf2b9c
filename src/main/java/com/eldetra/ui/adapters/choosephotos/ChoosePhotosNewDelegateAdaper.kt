/*
 * Contract for a row delegate: build a holder for its type and bind it by list position.
 */
package com.eldetra.ui.adapters.choosephotos

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

interface ChoosePhotosNewDelegateAdaper {

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
}
