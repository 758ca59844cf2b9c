/*
 * Slides a choose-photo button in or out as a RecyclerView scrolls, depending on whether the
 * vertical scroll offset has passed the header's height. Each scroll event cancels the running
 * animation and starts a fresh 250 ms linear translation toward the shown or hidden position.
 */
package com.eldetra.ui.listeners

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.LinearInterpolator

class ChoosePhotoScrollListener(
    private var choosePhotoButton: ConstraintLayout,
    private var getHeaderView: () -> View?
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Without a header there is no threshold, so the button is left where it is.
        if (getHeaderView() == null)
            return

        val headerView = getHeaderView()!!

        choosePhotoButton.animate().cancel()

        // Show the button only once the list is scrolled past the header
        if (recyclerView!!.computeVerticalScrollOffset() > headerView.height) {
            showChoosePhotosButton()
        } else {
            hideChoosePhotosButton()
        }
    }

    private fun showChoosePhotosButton() {
        animateViewTranslation(choosePhotoButton, 0f)
    }

    private fun hideChoosePhotosButton() {
        // Hidden means 1000 pixels below its laid-out position.
        animateViewTranslation(choosePhotoButton, 1000f)
    }

    private fun animateViewTranslation(view: View, translationY: Float, duration: Long = 250L) {
        view.animate()
            .translationY(translationY)
            .setInterpolator(LinearInterpolator())
            .setDuration(duration)
    }
}
