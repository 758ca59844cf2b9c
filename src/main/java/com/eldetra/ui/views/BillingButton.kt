/*
 * Container view that can expose a custom active drawable state, so state-list drawables can style
 * it differently.
 */
package com.eldetra.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.eldetra.R

class BillingButton(context: Context?, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    private val stateActive = intArrayOf(R.attr.state_active)
    var error:Int = 0
    var isActive:Boolean = false

override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

}

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested to leave room for state_active. That state is merged in only
        // while isActive is true.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isActive)
            View.mergeDrawableStates(drawableState, stateActive)
        return drawableState
    }
}
