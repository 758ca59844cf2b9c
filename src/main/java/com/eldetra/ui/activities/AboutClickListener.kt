/*
 * Logs an analytics event for the About side-menu tap, closes the drawer, then schedules the About
 * screen to open.
 */
package com.eldetra.ui.activities

import android.view.View
import com.eldetra.R

class AboutClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.ddnaUtil.recordSideMenuOpenedEvent(activity.getString(R.string.about))
        activity.navDrawer.closeDrawers()
        // The About screen opens 200 ms later on handlerUi, not inside this click.
        activity.handlerUi.postDelayed(
            AboutOpenRunnable(this),
            200L
        )
    }
}
