/*
 * Logs an analytics event for the FAQ side-menu tap, closes the drawer, then schedules the FAQ
 * screen to open.
 */
package com.eldetra.ui.activities

import android.view.View
import com.eldetra.R

class FaqClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.ddnaUtil.recordSideMenuOpenedEvent(activity.getString(R.string.faq))

        activity.navDrawer.closeDrawers()
        // The FAQ screen opens 200 ms later on handlerUi, not inside this click.
        activity.handlerUi.postDelayed(
            FaqOpenRunnable(this),
            200L
        )
    }
}
