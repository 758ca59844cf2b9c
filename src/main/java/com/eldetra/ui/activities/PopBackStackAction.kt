/*
 * A function value that pops the given FragmentManager's back stack; the support-library pop runs
 * asynchronously.
 */
package com.eldetra.ui.activities

import android.support.v4.app.FragmentManager

class PopBackStackAction(private val fragmentManager: FragmentManager) : () -> Unit {
    override fun invoke() {
        fragmentManager.popBackStack()
    }

}
