/*
 * Logs an analytics event for the order-history side-menu tap, closes the drawer, then schedules
 * that screen to open.
 */
package com.eldetra.ui.activities

import android.view.View
import com.eldetra.R

class OrderHistoryClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.ddnaUtil.recordSideMenuOpenedEvent(activity.getString(R.string.order_history))
        activity.navDrawer.closeDrawers()
        // The order-history screen opens 200 ms later on handlerUi, not inside this click.
        activity.handlerUi.postDelayed(
            OrderHistoryOpenRunnable(this),
            200L
        )
    }
}
