/*
 * Contract for an order history presenter: lifecycle hooks and refreshes that take a firstTime
 * flag.
 */
package com.eldetra.mvp.presenters.fragments

interface OrderHistoryPresenter {
    fun onViewCreated()
    fun updateOrderHistory(firstTime: Boolean)
    fun onResume()
    fun onPause()
}
