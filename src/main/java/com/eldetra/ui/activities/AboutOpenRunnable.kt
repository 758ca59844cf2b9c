/*
 * Posted by AboutClickListener; when run, has the activity open the About fragment.
 */
package com.eldetra.ui.activities

class AboutOpenRunnable(private val listener: AboutClickListener) : Runnable {
    override fun run() {
        listener.activity.startAboutFragment()
    }
}
