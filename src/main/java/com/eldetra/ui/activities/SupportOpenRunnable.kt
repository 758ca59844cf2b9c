/*
 * Posted by SupportClickListener; when run, has the activity open the Support fragment.
 */
package com.eldetra.ui.activities

class SupportOpenRunnable(private val listener: SupportClickListener) : Runnable {
    override fun run() {
        listener.activity.startSupportFragment()
    }
}
