package com.eldetra.mvp.views.fragments

/**
 * Interface methods implement in BillingInfoFragment
 */
interface BillingInfoView {

    /**
     * Set text for price block left text view
     */
    fun setAmount(value: String)

    /**
     * Set text for price block right text view
     */
    fun setTotalAmount(value: String)

    /**
     * Set visibility for price block with prices
     */
    fun setPriceBlockVisibility(visible: Boolean)

    /**
     * Set visibility for bot message text view
     */
    fun setMessageVisibility(visible: Boolean)

    /**
     * Set text for Title in toolbar
     */
    fun setToolBarText(value: String)

    /**
     * Hide old price text view
     */
    fun hideOldPriceTv()

    /**
     * Set visibility for email title text view
     */
    fun setEmailTitleVisibility(visible: Boolean)

    /**
     * Set visibility for bot space in email block
     */
    fun setEmailBotSpaceVisibility(visible: Boolean)

    /**
     * Set visibility for top space in email block
     */
    fun setEmailTopSpaceVisibility(visible: Boolean)

    /**
     * Set visibility for email rules text view
     */
    fun setEmailRulesVisibility(visible: Boolean)

    /**
     * Set font family for email input edit text
     */
    fun setEmailFontFamily(font: Int)

    /**
     * Set text color for email input edit text
     */
    fun setEmailTextColor(color: Int)

    /**
     * Set color for email under line
     */
    fun setEmailUnderLineColor(color: Int)

    /**
     * If span is true add to first part of text color and bold style, if span equals false add color only
     */
    fun setEmailHintText(text: String, span: Boolean)

    /**
     * Set visibility for full name title text view
     */
    fun setFullNameTitleVisibility(visible: Boolean)

    /**
     * Set visibility for full name input edit text
     */
    fun setFullNameInputVisibility(visible: Boolean)

    /**
     * Set visibility for full name rules text view
     */
    fun setFullNameRulesVisibility(visible: Boolean)

    /**
     * Set visibility for full name under line
     */
    fun setFullNameUnderLineVisibility(visible: Boolean)

    /**
     * Set font family for full name
     */
    fun setFullNameFontFamily(font: Int)

    /**
     * Set text color for full name input edit text
     */
    fun setFullNameTextColor(color: Int)

    /**
     * Set color under line for full name
     */
    fun setFullNameUnderLineColor(color: Int)

    /**
     * If span is true add to first part of text color and bold style and slash, if span equals false add color only
     */
    fun setFullNameHintText(text: String, span: Boolean)

    /**
     * Hide full name title text view
     */
    fun setFullNameTitleGone()

    /**
     * Hide full name rules text view
     */
    fun setFullNameRulesGone()

    /**
     * Set specific rules text for full name block
     */
    fun setFullNameRulesText(text: String)

    /**
     * Set cursor to end of the full name's string
     */
    fun setFullNameCursorToLastPosition()

    /**
     * Text of email input edit text
     */
    fun getEmail(): String

    /**
     * Text of fullName input edit text
     */
    fun getFullName(): String

    fun setFullName(value: String)

    /**
     * Set visibility for card number title text view
     */
    fun setCardNumberTitleVisibility(visible: Boolean)

    /**
     * Hide card number title text view
     */
    fun setCardNumberTitleGone()

    /**
     * Set visibility for card number input edit text
     */
    fun setCardNumberInputVisibility(visible: Boolean)

    /**
     * Set visibility for card number under line
     */
    fun setCardNumberUnderLineVisibility(visible: Boolean)

    /**
     * Set visibility for card number rules text view
     */
    fun setCardNumberRulesVisibility(visible: Boolean)

    /**
     * Hide card number rules text view
     */
    fun setCardNumberRulesGone()

    /**
     * Set visibility for cvv input edit text
     */
    fun setCvvInputVisibility(visible: Boolean)

    /**
     * Set visibility for cvv under line
     */
    fun setCvvUnderLineVisibility(visible: Boolean)

    /**
     * Set visibility for cvv title text view
     */
    fun setCvvTitleVisibility(visible: Boolean)

    /**
     * Hide cvv title text view
     */
    fun setCvvTitleGone()

    /**
     * Set visibility for cvv rules text view
     */
    fun setCvvRulesVisibility(visible: Boolean)

    /**
     * Set visibility for expDate under line
     */
    fun setExpDateUnderLineVisibility(visible: Boolean)

    /**
     * Set visibility for expDate rules text view
     */
    fun setExpDateRulesVisibility(visible: Boolean)

    /**
     * Set visibility for expDate title text view
     */
    fun setExpDateTitleVisibility(visible: Boolean)

    /**
     * Hide expDate title text view
     */
    fun setExpDateTitleGone()

    /**
     * Set visibility for expDate input edit text
     */
    fun setExpDateInputVisibility(visible: Boolean)

    /**
     * Set visibility for city title text view
     */
    fun setCityTitleVisibility(visible: Boolean)

    /**
     * Set visibility for city rules text view
     */
    fun setCityRulesVisibility(visible: Boolean)

    /**
     * Set color of under line for card number
     */
    fun setCardNumberUnderLineColor(color: Int)

    /**
     * Set font family for card number
     */
    fun setCardNumberFontFamily(font: Int)

    /**
     * Set color for text of card number input
     */
    fun setCardNumberTextColor(color: Int)

    /**
     * If span is true add to first part of text color and bold style, if span equals false add color only
     */
    fun setCardNumberHintText(text: String, span: Boolean)

    /**
     * Text of card number input
     */
    fun getCardNumber(): String

    /**
     * Get text from card number
     */
    fun getCardNumberText(): String

    /**
     * Set color of under line for expDate
     */
    fun setExpDateUnderLineColor(color: Int)

    /**
     * Set font family for expDate
     */
    fun setExpDateFontFamily(font: Int)

    /**
     * Set color for text of expDate input
     */
    fun setExpDateTextColor(color: Int)

    /**
     * If span is true add to first part of text color and bold style, if span equals false add color only
     */
    fun setExpDateHintText(text: String, span: Boolean)

    /**
     * Text of expDate input edit text
     */
    fun getExpDate(): String

    /**
     * Set color of under line for cvv
     */
    fun setCvvUnderLineColor(color: Int)

    /**
     * Set font family for cvv
     */
    fun setCvvFontFamily(font: Int)

    /**
     * Set color for text of cvv input
     */
    fun setCvvTextColor(color: Int)

    /**
     * If span is true add to first part of text color and bold style, if span equals false add color only
     */
    fun setCvvHintText(text: String, span: Boolean)

    /**
     * Text of cvv input edit text
     */
    fun getCvv(): String


    /**
     * Set color of under line for city
     */
    fun setCityUnderLineColor(color: Int)

    /**
     * Set font family for city
     */
    fun setCityFontFamily(font: Int)

    /**
     * Set color for text of city input
     */
    fun setCityTextColor(color: Int)

    /**
     * If span is true add to first part of text color and bold style, if span equals false add color only
     */
    fun setCityHintText(text: String, span: Boolean)

    /**
     * Text of city input
     */
    fun getCity(): String

    fun setCity(value: String)

    /**
     * Set text for Rules block bellow city
     */
    fun setCityRulesText(text: String)

    /**
     * Set color of under line for zip code
     */
    fun setZipCodeUnderLineColor(color: Int)

    /**
     * Set font family for zip code
     */
    fun setZipCodeFontFamily(font: Int)

    /**
     * Set color for text of zip code input
     */
    fun setZipCodeTextColor(color: Int)

    /**
     * If span is true add to first part of text color and bold style, if span equals false add color only
     */
    fun setZipCodeHintText(text: String, span: Boolean)

    /**
     * Text of zipCode input edit text
     */
    fun getZipCode(): String

    /**
     * Set visibility for zip code title text view
     */
    fun setZipCodeTitleVisibility(visible: Boolean)

    /**
     * Set visibility for zip code rules text view
     */
    fun setZipCodeRulesVisibility(visible: Boolean)

    /**
     * Set text for Rules block bellow zip code
     */
    fun setZipCodeRulesText(text: String)

    /**
     * Set color of under line for country
     */
    fun setCountryUnderLineColor(color: Int)

    /**
     * Set font family for country
     */
    fun setCountryFontFamily(font: Int)

    /**
     * Set color for text of country input
     */
    fun setCountryTextColor(color: Int)

    /**
     * If span is true add to first part of text color and bold style, if span equals false add color only
     */
    fun setCountryHintText(text: String, span: Boolean)

    /**
     * Text of country input edit text
     */
    fun getCountry(): String

    fun setCountry(value: String)

    /**
     * Set visibility for country rules text view
     */
    fun setCountryRulesVisibility(visible: Boolean)

    /**
     * Set text for Rules block bellow county
     */
    fun setCountryRulesText(text: String)

    /**
     * Set visibility for country title text view
     */
    fun setCountryTitleVisibility(visible: Boolean)

    /**
     * Set cursor to end of the city
     */
    fun setCitySelection(length: Int)

    /**
     * Set cursor to end of the country
     */
    fun setCountrySelection(length: Int)

    /**
     * Set visibility of full address title text view
     */
    fun setFullAddressTitleVisibility(visible: Boolean)
    /**
     * Set visibility of full address rules text view
     */
    fun setFullAddressRulesVisibility(visible:Boolean)
    /**
     * Set text for Rules block bellow full address
     */
    fun setFullAddressRulesText(text: String)
    /**
     * Set font family for full address
     */
    fun setFullAddressFontFamily(font: Int)
    /**
     * Set color for text of full address input
     */
    fun setFullAddressTextColor(color: Int)

    /**
     * If span is true add to first part of text color and bold style and slash, if span equals false add color only
     */
    fun setFullAddressHintText(text: String, span: Boolean)
    /**
     * Set color of under line for full address
     */
    fun setFullAddressUnderLineColor(color: Int)
    /**
     * Set text for fullAddress input edit text
     */
    fun setFullAddress(value: String)
    /**
     * Set cursor to end of the fullAddress input edit text
     */
    fun setFullAddressSelection(length: Int)

    /**
     * Takes no arguments and returns nothing, so any keyboard state it finds stays inside the
     * view.
     */
    fun checkForKeyboard()

    fun scrollLayout()

    /**
     * type is always required, while redirectUrl and orderId may be null.
     */
    fun startThreeDSecureFragment(redirectUrl: String?, orderId: String?, type: String)

    /**
     * Enable or disable confirm and pay button
     */
    fun setConfirmButtonEnabled(enable: Boolean)

    /**
     * Takes no arguments, so the button state is worked out from what the view already holds.
     */
    fun refreshConfirmAndPayBtnState()

    /**
     * title and message may be null; onTryAgain is the callback for the retry choice.
     */
    fun showTryAgainDialog(title: String?, message: String?, onTryAgain: () -> Unit)

    /**
     * Counterpart of showTryAgainDialog.
     */
    fun hideTryAgainDialog()

    /**
     * Show confirmation dialog
     */
    fun showConfirmationDialog(orderId: String?)

    /**
     * Both texts default to null, so the animation can be started without any caption.
     */
    fun startLoadingAnim(topText: String? = null, botText: String? = null)

    fun stopLoadingAnim()

    /**
     * Takes no arguments; the toolbar title is set separately through setToolBarText.
     */
    fun initToolbar()

    fun subscribe()

    fun subscribeEmail()

    fun subscribeConfirm()

    /**
     * Show dialog with info for user about absent of internet connection
     */
    fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit)

    /**
     * message defaults to null and progress to 0, so a bare call starts at zero progress.
     */
    fun startPhotosLoadingAnim(message: String? = null, progress: Int? = 0)

    fun stopLoadingPhotosAnim()

    /**
     * Both arguments are nullable here, unlike the start call, where progress defaults to 0.
     */
    fun updatePhotosLoadingAnim(message: String?, progress: Int?)

    fun focusMainLayout()

    fun hideShippingLayout()

    fun startCheckingCardAnim()

    fun stopCheckingCardAnim()

    /**
     * The error type is exchanged as a plain Int code, and this interface fixes no set of values.
     */
    fun getBillingBtnErrorType() : Int

    fun showNotificationDialog(text: String)

    fun hideKeyboard()

    /**
     * Lets the presenter read back rule visibility it set earlier through
     * setCountryRulesVisibility.
     */
    fun isCountryRulesVisible() : Boolean

    /**
     * Lets the presenter read back rule visibility it set earlier through
     * setZipCodeRulesVisibility.
     */
    fun isZipCodeRulesVisible(): Boolean

    fun isAddressCheckBoxChecked(): Boolean

    /**
     * Read counterpart of setFullAddress.
     */
    fun getFullAddressText(): String

    /**
     * This active flag is kept apart from setConfirmButtonEnabled, so the two can differ.
     */
    fun isConfirmAndPayBtnActive(): Boolean

    /**
     * Setting this does not go through setConfirmButtonEnabled; both may need updating.
     */
    fun setConfirmAndPayBtnActive(active : Boolean)

    fun showShippingLayout()

    /**
     * Takes the same plain Int code that getBillingBtnErrorType returns.
     */
    fun setBillingButtonErrorType(type : Int)

    /**
     * Hide cvv rules text view
     */
    fun setCvvRulesGone()

    /**
     * Hide expDate rules text view
     */
    fun setExpDateRulesGone()

}
