/*
 * Adapts Animation.AnimationListener to Kotlin lambdas: the three single-argument methods each
 * store one callback, and the framework overrides forward each event to the callback stored for
 * it. Callbacks are registered inside the animListener builder before the listener is attached to
 * the animation. An event with no stored callback is ignored.
 */
package com.eldetra.extensions

import android.view.animation.Animation

/**
 * Listener for the Animation
 *
 * @property onAnimationStart [Function1]<[Animation], [Unit]>
 * @property onAnimationEnd [Function1]<[Animation], [Unit]>
 * @property onAnimationRepeat [Function1]<[Animation], [Unit]>
 */
class AnimListener : Animation.AnimationListener {

    private var onAnimationStart: ((Animation?) -> Unit)? = null
    private var onAnimationEnd: ((Animation?) -> Unit)? = null
    private var onAnimationRepeat: ((Animation?) -> Unit)? = null

    override fun onAnimationRepeat(animation: Animation?) {
        onAnimationRepeat?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation?) {
        onAnimationEnd?.invoke(animation)
    }

    override fun onAnimationStart(animation: Animation?) {
        onAnimationStart?.invoke(animation)
    }

    /**
     * Calling a registration method again replaces the earlier callback rather than adding a
     * second one.
     */
    fun onAnimationRepeat(listener: (Animation?) -> Unit) {
        onAnimationRepeat = listener
    }

    fun onAnimationEnd(listener: (Animation?) -> Unit) {
        onAnimationEnd = listener
    }

    fun onAnimationStart(listener: (Animation?) -> Unit) {
        onAnimationStart = listener
    }

}
