/*
 * Contract for each delegate: the outer adapter picks one by view type and forwards holder
 * creation and binding to it.
 */
package com.eldetra.ui.adapters.choosephotos.old

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * Базовый интерфейс для обобщения нескольких Adapter
 */
interface ChoosePhotosDelegateAdapter {
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
}
