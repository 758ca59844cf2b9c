/*
 * Declares the callbacks a billing form screen forwards to its presenter: fragment lifecycle steps
 * (created, start, stop, destroy), confirm and dialog clicks, terms and privacy links, keyboard
 * visibility, and a text change and a focus change for each form field. The view calls these
 * methods, and the implementation decides what the screen shows in response.
 */
package com.eldetra.mvp.presenters.fragments

import android.os.Bundle

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent

interface BillingInfoPresenter {

    fun onFragmentCreated(savedInstanceState: Bundle?)

    fun onFragmentStart()

    fun onFragmentStop()

    fun onFragmentDestroy()

    fun onConfirmButtonClick()

    fun onTryAgainDialogTryAgainClick()

    fun onTryAgainDialogCancelClick()

    fun onTermsAndCondClick()

    fun onPrivacyClick()

    fun checkForKeyboard()

    fun onKeyboardUp()

    fun onKeyboardDown()

    fun onFullNameChange(newFullName: String)

    fun onFullAddressChange(newFullAddress: String)

    fun onCityChange(newCity: String)

    fun onZipCodeChange(newZipCode: String)

    fun onCountryChange(newCountry: String)

    fun onAddressCheckBoxChecked(isChecked: Boolean)

    fun onEmailChange(newEmail: String)

    /**
     * Card number and expiry date receive the whole after-text-change event instead of a String,
     * which gives the handler the editable text itself.
     */
    fun onCardNumberChange(event: TextViewAfterTextChangeEvent)

    fun onCvvChange(newCvv: String)

    fun onExpDateChange(event: TextViewAfterTextChangeEvent)

    fun onFullNameFocusChanged(isFocused: Boolean)

    fun onFullAddressFocusChanged(isFocused: Boolean)

    fun onCityFocusChanged(isFocused: Boolean)

    fun onZipCodeFocusChanged(isFocused: Boolean)

    fun onCountryFocusChanged(isFocused: Boolean)

    fun onEmailFocusChanged(isFocused: Boolean)

    fun onCardNumberFocusChanged(isFocused: Boolean)

    fun onExpDateFocusChanged(isFocused: Boolean)

    fun onCvvFocusChanged(isFocused: Boolean)

}
