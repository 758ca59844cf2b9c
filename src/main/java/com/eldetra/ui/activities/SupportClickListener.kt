/*
 * Logs an analytics event for the Support side-menu tap, closes the drawer, then schedules the
 * Support screen to open.
 */
package com.eldetra.ui.activities

import android.view.View
import com.eldetra.R

class SupportClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.ddnaUtil.recordSideMenuOpenedEvent(activity.getString(R.string.support))
        activity.navDrawer.closeDrawers()
        // The Support screen opens 200 ms later on handlerUi, not inside this click.
        activity.handlerUi.postDelayed(
            SupportOpenRunnable(this),
            200L
        )
    }
}
