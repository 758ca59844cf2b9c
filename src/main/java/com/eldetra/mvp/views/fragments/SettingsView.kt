/*
 * Declares how the settings screen shows and drives Facebook and Instagram linking through
 * switches, login and logout hooks, and token fetching.
 */
package com.eldetra.mvp.views.fragments

/**
 * Interface SettingsView
 */
interface SettingsView {
    fun setFacebookSwitcher(state: Boolean)
    fun setInstagramSwitcher(state: Boolean)
    fun getInstagramToken()
    fun dismissInstagramAuthDialog()
    fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit)
    fun fbLogin()
    fun onFacebookLogout()
    fun onFacebookLogin()
}
