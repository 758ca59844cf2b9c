/*
 * Contract for the shipping form presenter: the view forwards keyboard events, focus and text
 * changes for each field, spinner selections, button clicks, back navigation and fragment
 * lifecycle calls. onFragmentCreate receives the fragment's arguments, which may be null.
 */
package com.eldetra.mvp.presenters.fragments

import android.os.Bundle
import android.widget.TextView

interface ShippingInfoPresenter {

    //
    // General methods.
    //

    fun isCountryChanged(): Boolean
    fun checkForKeyboard()
    fun onKeyboardUp()
    fun onKeyboardDown()
    fun onBillingBtnClick()
    fun onBackPressed()
    fun onBackButtonClick(needSave: Boolean)

    //
    // Text fields.
    //

    fun onFullNameFocusChanged(focused: Boolean = false)
    fun onFullNameChanged(fullName: String)

    fun onFullAddressFocusChanged(focused: Boolean = false)
    fun onFullAddressChanged(address: String)

    fun onCityFocusChanged(focused: Boolean = false)
    fun onCityChanged(city: String)

    fun onZipCodeFocusChanged(focused: Boolean = false)
    fun onZipCodeChanged(zipCode: String)

    fun onPhoneFocusChanged(focused: Boolean = false)
    fun onPhoneChanged(phone: String)

    fun onIDFocusChanged(focused: Boolean = false)
    fun onIDChanged(id: String)

    fun onCommentFocusChanged(focused: Boolean = false)

    //
    // Spinners.
    //

    fun onCountrySpinnerSelectionChange(position: Int)
    /**
     * Besides the position, this gets the spinner's TextView, so the implementation can change the
     * shown item.
     */
    fun onStateSpinnerSelectionChange(position: Int, textView: TextView)

    //
    // Buttons.
    //

    fun onIDQuestionHintClick()
    fun onIDQuestionTitleClick()

    //
    // Lifecycle.
    //

    fun onFragmentCreate(arguments: Bundle?)
    fun onFragmentCreated()
    fun onFragmentResume()
    fun onFragmentPause()
}
