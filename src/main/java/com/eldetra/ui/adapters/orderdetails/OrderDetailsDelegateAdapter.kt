/*
 * The contract each order details row kind meets: create a holder, then bind it by image index.
 */
package com.eldetra.ui.adapters.orderdetails

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

interface OrderDetailsDelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
