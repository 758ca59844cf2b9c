/*
 * Shorthand extensions for a View's visibility, enabled and selected state, with vararg helpers
 * that apply one change to several views at once. A tab helper shows or hides a count badge.
 */
package com.eldetra.extensions

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.eldetra.R

internal fun View.gone() {
    visibility = View.GONE
}

internal fun View.visible() {
    visibility = View.VISIBLE
}

internal fun View.invisible() {
    visibility = View.INVISIBLE
}

internal fun View.enable() {
    isEnabled = true
}

internal fun View.disable() {
    isEnabled = false
}

internal val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

internal val View.isGone: Boolean
    get() = visibility == View.GONE

internal fun setViewsGone(vararg views: View) = views.forEach(View::gone)
internal fun setViewsVisible(vararg views: View) = views.forEach(View::visible)
internal fun setViewsInvisible(vararg views: View) = views.forEach(View::invisible)

/**
 * Expects this view to contain customTabCircleTv and customTabCircleIv. A positive count sets the
 * text and shows both views, and zero or below hides them.
 */
internal fun View.setTabCount(count: Int) {
    if (count > 0) {
        findViewById<TextView>(R.id.customTabCircleTv).setText(count.toString())
        findViewById<TextView>(R.id.customTabCircleTv).visible()
        findViewById<ImageView>(R.id.customTabCircleIv).visible()
    } else {
        findViewById<TextView>(R.id.customTabCircleTv).gone()
        findViewById<ImageView>(R.id.customTabCircleIv).gone()
    }
}

internal fun View.select() {
    this.isSelected = true
}

internal fun View.deselect() {
    this.isSelected = false
}

internal fun setViewsSelected(vararg views: View) = views.forEach(View::select)
internal fun setViewsDeselected(vararg views: View) = views.forEach(View::deselect)
