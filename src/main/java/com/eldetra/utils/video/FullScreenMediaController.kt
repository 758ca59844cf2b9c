/*
 * Adds a button to the platform media controller that asks the hosting Activity for
 * sensor-landscape or portrait orientation. setFullScreen records the current mode. setAnchorView
 * reads that mode once to pick the button icon, so setFullScreen must be called first for the icon
 * to match.
 */
package com.eldetra.utils.video

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.MediaController

import com.eldetra.R
import com.eldetra.extensions.toPx

class FullScreenMediaController(context: Context) : MediaController(context) {

    private var fullScreen: ImageButton? = null
    private var isFullScreen = false

    override fun setAnchorView(view: View) {
        super.setAnchorView(view)
        fullScreen = ImageButton(context)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.END
        // The margin is 5 converted by toPx.
        params.rightMargin = 5.toPx()
        addView(fullScreen, params)
        if (isFullScreen) {
            fullScreen?.setImageResource(R.drawable.ic_fullscreen_exit)
        } else {
            fullScreen?.setImageResource(R.drawable.ic_fullscreen)
        }
        fullScreen?.setOnClickListener {
            // The flag is read when the button is clicked, and the listener does not change it.
            // Only a later setFullScreen call switches which orientation the next click requests.
            // The context must be an Activity, or the cast throws.
            if (!isFullScreen) {
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

}
