/*
 * Declares a support form with email and message inputs. The caller reads the inputs, shows
 * whether they are valid through color, font, hint and green-check setters, toggles the send
 * button, and clears both fields after sending.
 */
package com.eldetra.mvp.views.fragments

/**
 * The type Support view
 */
interface SupportView {
    fun getEmail(): String
    fun getMessage(): String
    fun setEmailHintText(text: String, span: Boolean)
    fun setEmailTextColor(color: Int)
    fun setEmailUnderLineColor(color: Int)
    fun setEmailTitleVisibility(visible: Boolean)
    fun setEmailRulesVisibility(visible: Boolean)
    fun setMessageHintText(text: String)
    fun setMessageTextColor(color: Int)
    fun setEmailGreenCheckVisible(visible: Boolean)
    fun setMessageGreenCheckVisible(visible: Boolean)
    fun setSendButtonActive(active: Boolean)
    fun showSuccessDialog()
    fun clearEmail()
    fun clearMessage()
    fun showNotificationDialog(text: String)
    fun startLoadingAnim()
    fun stopLoadingAnim()
    fun setEmailFontFamily(font: Int)
    fun setMessageFontFamily(font: Int)
    fun hideKeyboard()
    fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit)
    fun setMessage(text: String)
}
