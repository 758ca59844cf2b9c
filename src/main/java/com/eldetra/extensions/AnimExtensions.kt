package com.eldetra.extensions

import android.content.Context
import android.support.annotation.AnimRes
import android.view.animation.Animation
import android.view.animation.AnimationUtils

/**
 * Load an animation resource
 *
 * An application can define a tween animation in XML and use the loadAnimation() method to load
 * the animation. The animation defined in XML is a Tween Animation,
 * which uses animation transformations for elements of a View.
 *
 * @receiver Context
 *
 * @param id AnimRes
 * @return Animation
 */
fun Context.loadAnimation(@AnimRes id: Int): Animation {
    // Loads through the application context rather than the receiver.
    val anim = AnimationUtils.loadAnimation(applicationContext, id)
    // The platform result may be null. A null is turned into a NullPointerException so callers
    // always get a non-null Animation.
    if(anim != null){
        return anim
    }else{
        throw NullPointerException()
    }
}

/**
 * In order to anticipate when an animation starts and ends, you can implement an animation listener in your animation.
 *
 *  * Receives notifications from an Animation. Notifications indicate animation related events, such as the end or the repetition of the animation.
 *
 * @receiver Animation
 * @function [AnimListener][com.eldetra.extensions.AnimListener]
 */
fun Animation.animListener(init: AnimListener.() -> Unit){
    // init runs before the listener is attached, so handlers set in init are in place before any
    // event fires.
    val listener = AnimListener()
    listener.init()
    setAnimationListener(listener)
}
