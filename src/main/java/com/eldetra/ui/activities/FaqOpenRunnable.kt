/*
 * Posted by FaqClickListener; when run, has the activity open the FAQ fragment.
 */
package com.eldetra.ui.activities

class FaqOpenRunnable(private val listener: FaqClickListener) : Runnable {
    override fun run() {
        listener.activity.startFaqFragment()
    }
}
