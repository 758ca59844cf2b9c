/*
 * Animates a two-state toggle built from the images inflated from view_switcher. Each state change
 * fades a front background image over the main one and slides a front knob image. When the
 * animations end, the images swap visibility so the knob rests on the other side. Each constructor
 * inflates the layout before any lookup, since every method finds its children by id on each call.
 * setSwitcherAnim is the only public entry and picks the on or off sequence.
 */
package com.eldetra.ui.views

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.ImageView
import com.eldetra.R
import com.eldetra.extensions.AnimListener
import com.eldetra.extensions.gone
import com.eldetra.extensions.loadAnimation
import com.eldetra.extensions.visible

class Switcher : ConstraintLayout {
    constructor(context: Context) : super(context) { init() }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) { init() }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    /**
     * The layout is inflated into this view, so the findViewById calls below search this view's
     * own children.
     */
    private fun init() { inflate(context, R.layout.view_switcher, this) }

    /**
     * Only animates toward the given state; it does not read the current one, so calling it twice
     * with the same value replays the same sequence.
     */
    fun setSwitcherAnim(state: Boolean) {
        if (state) switchOnAnim() else switchOffAnim()
    }

    /**
     * The on sequence moves the knob from left to right: the left images animate out while the
     * right image is revealed at the end.
     */
    private fun switchOnAnim() {
        with(findViewById<ImageView>(R.id.switcherLeftFront)) {
            visible()
        }
        // The front background takes the active image and is shown on top, so the fade-in shows
        // the new color over the old main background.
        findViewById<ImageView>(R.id.switcherFrontBg).setBackgroundResource(R.drawable.img_switcher_bg_active)
        findViewById<ImageView>(R.id.switcherFrontBg).visible()

        val bgAnim = context.loadAnimation(R.anim.switcher_fade_in)
        // When the fade ends, the main background gets the same active image, so hiding the front
        // copy leaves no visible change.
        with(AnimListener()) {
            onAnimationEnd {
                findViewById<ImageView>(R.id.switcherMainBg).setBackgroundResource(R.drawable.img_switcher_bg_active)
                findViewById<ImageView>(R.id.switcherFrontBg).gone()
            }
            bgAnim.setAnimationListener(this)
        }

        val switchAnimFront = context.loadAnimation(R.anim.switcher_front_on)
        // When the knob slide ends, both left images are hidden and the right knob is shown,
        // leaving the final on state.
        with(AnimListener()) {
            onAnimationEnd {
                findViewById<ImageView>(R.id.switcherLeftFront).gone()
                findViewById<ImageView>(R.id.switcherLeft).gone()
                findViewById<ImageView>(R.id.switcherRight).visible()
                findViewById<ImageView>(R.id.switcherMainBg).setBackgroundResource(R.drawable.img_switcher_bg_active)
            }
            switchAnimFront.setAnimationListener(this)
        }


        val switchAnim = context.loadAnimation(R.anim.switcher_on)

        // Listeners are attached before the three animations start together, so each end callback
        // runs for this run.
        findViewById<ImageView>(R.id.switcherLeft).startAnimation(switchAnim)
        findViewById<ImageView>(R.id.switcherLeftFront).startAnimation(switchAnimFront)
        findViewById<ImageView>(R.id.switcherFrontBg).startAnimation(bgAnim)
    }

    /**
     * Mirror of the on sequence: the right images animate out, the left knob is shown at the end,
     * and the inactive background is used.
     */
    private fun switchOffAnim() {
        with(findViewById<ImageView>(R.id.switcherRightFront)) {
            visible()
        }
        findViewById<ImageView>(R.id.switcherFrontBg).setBackgroundResource(R.drawable.img_switcher_bg_unactive)
        findViewById<ImageView>(R.id.switcherFrontBg).visible()

        val bgAnim = context.loadAnimation(R.anim.switcher_fade_in)
        with(AnimListener()) {
            onAnimationEnd {
                findViewById<ImageView>(R.id.switcherMainBg).setBackgroundResource(R.drawable.img_switcher_bg_unactive)
                findViewById<ImageView>(R.id.switcherFrontBg).gone()
            }
            bgAnim.setAnimationListener(this)
        }

        val switchAnimFront = context.loadAnimation(R.anim.switcher_front_off)
        with(AnimListener()) {
            onAnimationEnd {
                findViewById<ImageView>(R.id.switcherRightFront).gone()
                findViewById<ImageView>(R.id.switcherRight).gone()
                findViewById<ImageView>(R.id.switcherLeft).visible()
                findViewById<ImageView>(R.id.switcherMainBg).setBackgroundResource(R.drawable.img_switcher_bg_unactive)
            }
            switchAnimFront.setAnimationListener(this)
        }


        val switchAnim = context.loadAnimation(R.anim.switcher_off)

        findViewById<ImageView>(R.id.switcherRight).startAnimation(switchAnim)
        findViewById<ImageView>(R.id.switcherRightFront).startAnimation(switchAnimFront)
        findViewById<ImageView>(R.id.switcherFrontBg).startAnimation(bgAnim)
    }
}
