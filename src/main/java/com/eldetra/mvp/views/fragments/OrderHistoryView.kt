/*
 * Declares how an order-history screen gets its orders, switches between the list and an
 * empty-list text, and stops refreshing.
 */
package com.eldetra.mvp.views.fragments

import com.eldetra.model.database.entities.HistoryOrder

/**
 * Interface OrderHistoryView
 */
interface OrderHistoryView {
    fun setContentAdapterData(orders: List<HistoryOrder>)
    fun showNotificationDialog(error: String)
    fun showRv()
    fun showEmptyRvTv()
    fun stopRefreshingAnim()
}
