/*
 * Declares the shipping-address form that its caller reads and checks field by field. Each input
 * (full name, address, city, zip code, phone, ID) has a getter and matching setters for hint text,
 * text color, underline color, title visibility and a rules message. This lets the caller mark a
 * field valid or invalid without touching widgets. Country and state spinners are read and
 * selected by position. The billing button's state is set and read back before
 * startBillingInfoFragment hands the data on.
 */
package com.eldetra.mvp.views.fragments

import com.eldetra.model.beans.Country
import com.eldetra.model.beans.State
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.model.beans.payments.ShippingInfo

/**
 * The type Shipping info view
 */
interface ShippingInfoView {
    fun scrollLayout()
    fun getFullName(): String
    fun getFullAddress(): String
    fun getCity(): String
    fun getZipCode(): String
    fun getCountrySpinnerItem(): Country
    fun getStateSpinnerItem(): State
    /**
     * These visibility queries let the caller branch on which optional fields and rules messages
     * the view shows right now.
     */
    fun isStateVisible(): Boolean
    fun isZipCodeRulesVisible(): Boolean
    fun getComment(): String
    fun getPhone(): String
    fun getID(): String
    /**
     * The hint setters for name, address, city, zip code and phone take a span flag as well as the
     * text; the comment hint takes none.
     */
    fun setFullNameHintText(text: String, span: Boolean)
    fun setFullNameTextColor(color: Int)
    fun setFullNameUnderLineColor(color: Int)
    fun setFullNameTitleVisibility(visible: Boolean)
    fun setFullNameRulesVisibility(visible: Boolean)
    fun setFullNameRulesText(text: String)
    fun setFullAddressHintText(text: String, span: Boolean)
    fun setFullAddressTextColor(color: Int)
    fun setFullAddressUnderLineColor(color: Int)
    fun setFullAddressTitleVisibility(visible: Boolean)
    fun setFullAddressRulesVisibility(visible: Boolean)
    fun setFullAddressRulesText(text: String)
    fun setCityHintText(text: String, span: Boolean)
    fun setCityTextColor(color: Int)
    fun setCityUnderLineColor(color: Int)
    fun setCityTitleVisibility(visible: Boolean)
    fun setCityRulesVisibility(visible: Boolean)
    fun setCityRulesText(text: String)
    fun setZipCodeHintText(text: String, span: Boolean)
    fun setZipCodeTextColor(color: Int)
    fun setZipCodeUnderLineColor(color: Int)
    fun setZipCodeTitleVisibility(visible: Boolean)
    fun setZipCodeRulesVisibility(visible: Boolean)
    fun setZipCodeRulesText(text: String)
    fun setStateUnderLineViewColor(color: Int)
    fun setCommentHintText(text: String)
    fun setCommentTextColor(color: Int)
    fun setCommentTitleVisibility(visible: Boolean)
    fun setPhone(phone: String?)
    fun setPhoneHintText(text: String)
    /**
     * Overloads the one-argument setPhoneHintText. Kotlin picks a version by the arguments given,
     * so implementations must provide both.
     */
    fun setPhoneHintText(text: String, span: Boolean)
    fun setPhoneTextColor(color: Int)
    fun setPhoneUnderLineColor(color: Int)
    fun setPhoneTitleVisibility(visible: Boolean)
    fun setPhoneRulesVisibility(visible: Boolean)
    fun setPhoneRulesText(text: String)
    fun setTotalAmount(value: String)
    fun setAmount(value: String)
    fun setPriceBlockVisibility(visible: Boolean)
    /**
     * States arrive as a non-null list, unlike the nullable country list in OrderDetailsView.
     */
    fun initStateSpinner(values: List<State>)
    fun setStateSpinnerSelection(position: Int)
    /**
     * Beside its active flag, the billing button holds an Int error type. Both can be set and
     * queried, and redrawing its drawable is a separate call, refreshBillingBtnDrawableState.
     */
    fun getBillingBtnErrorType(): Int
    fun setBillingButtonActive(active: Boolean)
    fun setBillingButtonErrorType(type: Int)
    fun refreshBillingBtnDrawableState()
    fun getStateSpinnerPosition(): Int
    fun showState()
    fun hideState()
    fun getCountrySpinnerPosition(): Int
    fun initCountrySpinner(values: List<Country>)
    fun setCountrySpinnerSelection(position: Int)
    fun showNotificationDialog(text: String)
    fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit)
    fun startLoadingAnim()
    fun stopLoadingAnim()
    fun hideOldPriceTv()
    fun setFullNameSelection(length: Int)
    fun setFullAddressSelection(length: Int)
    fun setCitySelection(length: Int)
    fun setIDHintText(text: String)
    fun showID()
    fun hideID()
    fun setIDTextColor(color: Int)
    fun setIDUnderLineColor(color: Int)
    fun setIDTitleVisibility(visible: Boolean)
    fun setIDRulesVisibility(visible: Boolean)
    fun setIDRulesText(text: String)
    fun isPhoneVisible(): Boolean
    fun showPhone()
    fun hidePhone()
    fun subscribe()
    fun subscribeID()
    /**
     * Passes the possibly null order, the collected shipping info and an Int total price on to the
     * billing screen.
     */
    fun startBillingInfoFragment(order: OrderResponse?, shippingInfo: ShippingInfo, totalPrice: Int)
    fun focusMainLayout()
    fun isBillingBtnActive(): Boolean
    fun setIDText(text: String)
    fun isIDVisible(): Boolean
    fun setIDQuestionVisibility(visible: Boolean)
    /**
     * Unlike showNotificationDialog, the caller gives this dialog its title and button label as
     * well as the message.
     */
    fun showNotificationOneButtonDialog(message: String, title: String, buttonText: String)
    fun setIDTitleText(text: String)
    fun checkForKeyboard()
    /**
     * These value setters accept null, so prefilled data may be missing for any field.
     */
    fun setFullName(value: String?)
    fun setFullAddress(value: String?)
    fun setZipCode(value: String?)
    fun setCity(value: String?)
    fun setComment(value: String?)
    fun hideKeyboard()
    fun closeFragment()
    fun performMenuToolBarBackButtonClick()
    fun setFocusAfterZipCode()
}
