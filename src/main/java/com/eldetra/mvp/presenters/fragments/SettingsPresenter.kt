/*
 * Declares settings switcher actions and also receives Instagram authorization callbacks.
 */
package com.eldetra.mvp.presenters.fragments

import com.eldetra.model.listeners.InstagramAuthListener

interface SettingsPresenter : InstagramAuthListener {

    fun onInstagramSwitcherClick()

    fun onFacebookSwitcherClick()

    fun initSwitchers()
}
