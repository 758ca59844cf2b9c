/*
 * Contract for the support form: email and message edits, sending, and view lifecycle.
 */
package com.eldetra.mvp.presenters.fragments

interface SupportPresenter {

    fun onEmailChange(value: String)
    fun onEmailFocusChanged(focused: Boolean = false)
    fun onMessageChange(value: String)
    fun onMessageFocusChanged(focused: Boolean = false)

    fun onSendButtonClick()

    fun onViewCreated()
    fun onPause()
    fun onResume()
}
