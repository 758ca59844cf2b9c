/*
 * Posted by OrderHistoryClickListener; when run, has the activity open order history.
 */
package com.eldetra.ui.activities

class OrderHistoryOpenRunnable(private val listener: OrderHistoryClickListener) : Runnable {
    override fun run() {
        listener.activity.startOrderHistoryFragment()
    }
}
