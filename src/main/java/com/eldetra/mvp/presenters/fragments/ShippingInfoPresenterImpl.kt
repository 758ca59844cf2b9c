/*
 * Presents a shipping-address form. It restores saved or default data into the view, checks each
 * field as it is typed and again when it loses focus, and decides whether the button that leads to
 * billing is active. Every text callback ends in changeBillingBtnState, which combines
 * isAllDataFilled and isDataValid into the button's state and error type. The selected country
 * decides which optional fields (state, phone, ID) are shown. After the first selection that
 * follows each resume, a country change also recomputes the shipping price added to the order
 * amounts. Submitting sends the form through RestApi on an IO thread, then on success saves it and
 * hands the order and price to the billing screen; pausing disposes pending requests and saves the
 * form unless a back action turned saving off.
 */
package com.eldetra.mvp.presenters.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.widget.TextView
import com.eldetra.R
import com.eldetra.extensions.appsFlyerShippingOpen
import com.eldetra.extensions.getPrice
import com.eldetra.extensions.isAddress
import com.eldetra.extensions.isCity
import com.eldetra.extensions.isFullName
import com.eldetra.extensions.isID
import com.eldetra.extensions.isLengthValid
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.extensions.isPhone
import com.eldetra.extensions.isZipCode
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.UserData
import com.eldetra.model.beans.Country
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.State
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.model.beans.payments.ShippingInfo
import com.eldetra.model.constants.CountryData
import com.eldetra.model.constants.StateData
import com.eldetra.mvp.views.fragments.ShippingInfoView
import com.eldetra.payments.GetShippingInfoRequest
import com.eldetra.rest.RestApi
import com.eldetra.services.BusinessAnalyticsEventsService
import com.eldetra.services.ImagesUploadService
import com.eldetra.utils.ddna.DdnaUtil
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.experimental.async

/**
 * Receives callbacks from ShippingInfoView and pushes colors, texts and visibility back through
 * it. Form contents are read back from the view on demand; only the prev* fields keep text here.
 * Prices are held as Ints scaled by 100 relative to the argument amount.
 */
class ShippingInfoPresenterImpl @Inject constructor(internal val view: ShippingInfoView) : ShippingInfoPresenter {

    /**
     * Filled by field injection after construction. Reading any of these lateinit properties
     * before injection throws UninitializedPropertyAccessException, so no callback may run
     * earlier.
     */
    @Inject
    lateinit var api: RestApi
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var userData: UserData
    @Inject
    lateinit var businessAnalyticsEventsService: BusinessAnalyticsEventsService
    @Inject
    lateinit var ddnaUtil: DdnaUtil
    @Inject
    lateinit var handlerUi: Handler
    @Inject
    lateinit var helpers: WallpicsHelpers
    @Inject
    lateinit var gson: Gson

    /**
     * Order taken from the fragment arguments; when it is null, both price bases derived from it
     * stay null too.
     */
    private var order: OrderResponse? = null
    /**
     * Argument amount times 100, e.g. 5 becomes 500. onCountrySpinnerSelectionChange replaces it
     * with the handbook amount when the user changes country.
     */
    private var shippingPrice: Int = 0
    /**
     * Holds the order's totalPrice as given, with nothing subtracted. setPrices and the success
     * handler add shippingPrice to it.
     */
    private var priceMinusShippingTotal: Int? = null
    /**
     * Order's finalPrice minus the initial shippingPrice, so adding any later shippingPrice swaps
     * only the shipping part. For example, finalPrice 2500 and shipping 500 store 2000, and a new
     * shipping of 700 then shows 2700.
     */
    private var priceMinusShippingFinal: Int? = null
    /**
     * Last text this presenter wrote into the name field itself. A change event carrying that same
     * text returns early, which keeps the capitalizing rewrite from running twice.
     */
    private var prevFullName: String = ""
    private var prevCity: String = ""
    private var prevAddress: String = ""
    /**
     * Set to false on each resume, so the first country-selection callback only arms the flag.
     * Every later callback recomputes shipping and shows a notice.
     */
    private var needRecalculated: Boolean = false
    /**
     * Set back to true on resume. onBackButtonClick(false) clears it so the pause that follows
     * skips saveData.
     */
    private var needSave: Boolean = true

    /**
     * Holds the submission subscription. Clearing it on pause disposes it, so a late response is
     * not delivered to a paused view.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()


    override fun onFragmentCreate(arguments: Bundle?) {
        order = arguments?.getParcelable("extra_order_id")
        // Argument int times 100, e.g. 5 becomes 500. A missing bundle yields null and the cast to
        // Int throws, so arguments must be supplied.
        shippingPrice = (arguments?.getInt("extra_old_price_before_sale") as Int) * 100
        priceMinusShippingTotal = order?.totalPrice
        // Null when the order or its finalPrice is missing; otherwise it is, for example, 2500 -
        // 500 = 2000. It needs shippingPrice already scaled, which is why this line follows the
        // previous one.
        priceMinusShippingFinal = (order?.finalPrice?.toInt()?.minus(shippingPrice))
        startImagesUpload(arguments)
    }

    override fun onFragmentCreated() {
        context.appsFlyerShippingOpen()
        // The analytics call runs in a coroutine started with async whose Deferred is never
        // awaited, so its outcome never reaches this method.
        async {
            businessAnalyticsEventsService.sendShippingOpenedAsync(order?.orderId, order?.photoAmount)
        }
    }

    /**
     * Runs every time the fragment returns: flags reset, initData refills spinners and fields and
     * sets the button, then the view subscribes. Zero prices are shown first and setPrices
     * replaces them right away with the computed amounts.
     */
    override fun onFragmentResume() {
        needSave = true
        needRecalculated = false
        initData()
        view.subscribe()
        setDefaultPrices()
        setPrices()
    }

    /**
     * Pending submissions are disposed before saving, so their responses are dropped. The form is
     * then saved unless onBackButtonClick(false) turned needSave off.
     */
    override fun onFragmentPause() {
        compositeDisposable.clear()
        if (needSave)
            saveData(getShippingInfo())
    }

    /**
     * Submits when the button is active. Otherwise it shows the message for the error type that
     * changeBillingBtnState last stored: 0 when a required field is empty, 1 when all are filled
     * but one fails validation. Any other value shows nothing.
     */
    override fun onBillingBtnClick() {
        view.focusMainLayout()
        if (view.isBillingBtnActive()) {
            view.hideKeyboard()
            sendDataToServer()
        } else
            when (view.getBillingBtnErrorType()) {
                0 -> view.showNotificationDialog(context.getString(R.string.please_fill_all_fields))
                1 -> view.showNotificationDialog(context.getString(R.string.please_check_all_fields))
            }
    }

    override fun onBackPressed() {
        view.performMenuToolBarBackButtonClick()
    }

    /**
     * On blur, restores the hint and grades the text. Empty text hides the title and rules; valid
     * text of 3+ characters turns green; valid text of 1–2 characters shows the length rule;
     * anything else shows the letters rule. On focus, clears the hint, shows the title and resets
     * the text color. The underline goes back to normal only for text that is already valid, so an
     * error underline stays visible while editing.
     */
    override fun onFullNameFocusChanged(focused: Boolean) {
        val text = view.getFullName()
        val length = text.length
        if (!focused) {
            view.setFullNameHintText(context.getString(R.string.full_name), true)

            if (length == 0) {
                view.setFullNameTitleVisibility(false)
                view.setFullNameRulesVisibility(false)
            } else if (text.isFullName() && length > 2) {
                view.setFullNameRulesVisibility(false)
                view.setFullNameTextColor(R.color.validation_ok_field)
                view.setFullNameUnderLineColor(R.color.validation_ok_underline)
            } else if (text.isFullName() && length > 0 && length < 3) {
                view.setFullNameRulesVisibility(true)
                view.setFullNameUnderLineColor(R.color.validation_error)
                view.setFullNameRulesText(context.getString(R.string.name_contains))
            } else {
                view.setFullNameRulesVisibility(true)
                view.setFullNameUnderLineColor(R.color.validation_error)
                view.setFullNameRulesText(context.getString(R.string.use_letters_full_name))
            }
        } else {
            if (text.isFullName() && length > 2) {
                view.setFullNameUnderLineColor(R.color.mainTextColor)
            }
            view.setFullNameTextColor(R.color.blackAmount)
            view.setFullNameHintText("", false)
            view.setFullNameTitleVisibility(true)
        }
    }

    /**
     * Live check while typing. Short but well-formed text is not flagged yet, since length is
     * enforced only on blur and in isDataValid; malformed text shows the letters rule at once. The
     * text may then be rewritten to capitalize words, and the button state is refreshed on every
     * path.
     */
    override fun onFullNameChanged(fullName: String) {
        val length = fullName.length

        when {
            length == 0 -> {
                view.setFullNameUnderLineColor(R.color.placeHolderBorderColor)
                view.setFullNameRulesVisibility(false)
            }
            length < 3 && fullName.isFullName() -> {
                view.setFullNameUnderLineColor(R.color.blackAmount)
                view.setFullNameRulesVisibility(false)
            }
            !fullName.isFullName() -> {
                view.setFullNameRulesVisibility(true)
                view.setFullNameUnderLineColor(R.color.validation_error)
                view.setFullNameRulesText(context.getString(R.string.use_letters_full_name))
            }
            else -> {
                view.setFullNameUnderLineColor(R.color.blackAmount)
                view.setFullNameRulesVisibility(false)
            }
        }
        // When the text equals what this method last wrote, as happens if setFullName reports back
        // through this callback, it stops here instead of rewriting again.
        if (fullName == prevFullName) {
            changeBillingBtnState()
            return
        } else if (fullName.isEmpty()) {
            changeBillingBtnState()
            return
        } else if (fullName.length == 1) {
            prevFullName = fullName.toUpperCase()
            view.setFullName(fullName.toUpperCase())
            view.setFullNameSelection(fullName.length)
        } else if (fullName.isNotEmpty() && fullName[fullName.length - 2] == ' ') {
            val s = fullName.substring(0, fullName.length - 1)
            prevFullName = s + fullName[fullName.length - 1].toUpperCase()
            view.setFullName(prevFullName)
            view.setFullNameSelection(prevFullName.length)
        }
        changeBillingBtnState()
    }

    /**
     * Same live grading as the name field, using isZipCode and the zip message. No capitalization
     * is applied, so prev* tracking is not needed here.
     */
    override fun onZipCodeChanged(zipCode: String) {
        val length = zipCode.length
        when {
            length == 0 -> {
                view.setZipCodeUnderLineColor(R.color.placeHolderBorderColor)
                view.setZipCodeRulesVisibility(false)
            }
            length < 3 && zipCode.isZipCode() -> {
                view.setZipCodeUnderLineColor(R.color.blackAmount)
                view.setZipCodeRulesVisibility(false)
            }
            !zipCode.isZipCode() -> {
                view.setZipCodeUnderLineColor(R.color.validation_error)
                view.setZipCodeRulesVisibility(true)
                view.setZipCodeRulesText(context.getString(R.string.use_letters_zip))
            }
            else -> {
                view.setZipCodeUnderLineColor(R.color.blackAmount)
                view.setZipCodeRulesVisibility(false)
            }
        }
        changeBillingBtnState()
    }

    /**
     * Blur grading mirrors the name field with the zip messages. On focus it also calls
     * setFocusAfterZipCode and schedules a delayed scroll.
     */
    override fun onZipCodeFocusChanged(focused: Boolean) {
        val text = view.getZipCode()
        val length = text.length
        if (!focused) {
            view.setZipCodeHintText(context.getString(R.string.zip_code), true)
            if (length == 0) {
                view.setZipCodeTitleVisibility(false)
                view.setZipCodeRulesVisibility(false)
            } else if (text.isZipCode() && length > 2) {
                view.setZipCodeRulesVisibility(false)
                view.setZipCodeTextColor(R.color.validation_ok_field)
                view.setZipCodeUnderLineColor(R.color.validation_ok_underline)
            } else if (text.isZipCode() && length > 0 && length < 3) {
                view.setZipCodeRulesVisibility(true)
                view.setZipCodeUnderLineColor(R.color.validation_error)
                view.setZipCodeRulesText(context.getString(R.string.zip_contains))
            } else {
                view.setZipCodeRulesVisibility(true)
                view.setZipCodeUnderLineColor(R.color.validation_error)
                view.setZipCodeRulesText(context.getString(R.string.use_letters_zip))
            }
        } else {
            if (text.isZipCode() && length > 2)
                view.setZipCodeUnderLineColor(R.color.blackAmount)
            view.setZipCodeTextColor(R.color.blackAmount)
            view.setZipCodeHintText("", false)
            view.setZipCodeTitleVisibility(true)
            view.setFocusAfterZipCode()
            scrollLayout()
        }
    }

    /**
     * The address has no length threshold: any non-empty text that passes isAddress is accepted,
     * both here and in isDataValid.
     */
    override fun onFullAddressChanged(address: String) {
        val length = address.length
        when {
            length == 0 -> {
                view.setFullAddressUnderLineColor(R.color.placeHolderBorderColor)
                view.setFullAddressRulesVisibility(false)
            }
            !address.isAddress() -> {
                view.setFullAddressRulesVisibility(true)
                view.setFullAddressUnderLineColor(R.color.validation_error)
                view.setFullAddressRulesText(context.getString(R.string.use_letters_address))
            }
            else -> {
                view.setFullAddressUnderLineColor(R.color.blackAmount)
                view.setFullAddressRulesVisibility(false)
            }
        }
        if (address == prevAddress) {
            changeBillingBtnState()
            return
        } else if (address.isEmpty()) {
            changeBillingBtnState()
            return
        } else if (address.length == 1) {
            prevAddress = address.toUpperCase()
            view.setFullAddress(address.toUpperCase())
            view.setFullAddressSelection(address.length)
        }
        changeBillingBtnState()
    }

    /**
     * On blur, non-empty text turns green purely on isAddress. On focus the hint is replaced by
     * the separate full_address_hint string rather than cleared, as the other fields do.
     */
    override fun onFullAddressFocusChanged(focused: Boolean) {
        val text = view.getFullAddress()
        val length = text.length
        if (!focused) {
            view.setFullAddressHintText(context.getString(R.string.full_address), true)

            if (length == 0) {
                view.setFullAddressTitleVisibility(false)
                view.setFullAddressRulesVisibility(false)
            } else if (text.isAddress()) {
                view.setFullAddressRulesVisibility(false)
                view.setFullAddressTextColor(R.color.validation_ok_field)
                view.setFullAddressUnderLineColor(R.color.validation_ok_underline)
            } else {
                view.setFullAddressRulesVisibility(true)
                view.setFullAddressUnderLineColor(R.color.validation_error)
                view.setFullAddressRulesText(context.getString(R.string.use_letters_address))
            }
        } else {
            if (text.isAddress())
                view.setFullAddressUnderLineColor(R.color.blackAmount)
            view.setFullAddressTextColor(R.color.blackAmount)
            view.setFullAddressHintText(context.getString(R.string.full_address_hint), false)
            view.setFullAddressTitleVisibility(true)
        }
    }

    /**
     * Live grading in the same shape as the name field, using the city messages. The text is
     * rewritten only to uppercase its first character, and prevCity absorbs the echoed event.
     */
    override fun onCityChanged(city: String) {

        val length = city.length
        when {
            length == 0 -> {
                view.setCityUnderLineColor(R.color.placeHolderBorderColor)
                view.setCityRulesVisibility(false)
            }
            length < 3 && city.isCity() -> {
                view.setCityUnderLineColor(R.color.blackAmount)
                view.setCityRulesVisibility(false)
            }
            !city.isCity() -> {
                view.setCityUnderLineColor(R.color.validation_error)
                view.setCityRulesVisibility(true)
                view.setCityRulesText(context.getString(R.string.use_letters_city))
            }
            else -> {
                view.setCityUnderLineColor(R.color.blackAmount)
                view.setCityRulesVisibility(false)
            }
        }

        if (city == prevCity) {
            changeBillingBtnState()
            return
        } else if (city.isEmpty()) {
            changeBillingBtnState()
            return
        } else if (city.length == 1) {
            prevCity = city.toUpperCase()
            view.setCity(city.toUpperCase())
            view.setCitySelection(city.length)
        } else if (city.isNotEmpty() && city[city.length - 2] == ' ') {
        }
        changeBillingBtnState()
    }

    /**
     * Blur and focus grading has the same shape as the name field, using isCity and the city
     * messages.
     */
    override fun onCityFocusChanged(focused: Boolean) {
        val text = view.getCity()
        val length = text.length
        if (!focused) {
            view.setCityHintText(context.getString(R.string.city), true)
            if (length == 0) {
                view.setCityTitleVisibility(false)
                view.setCityRulesVisibility(false)
            } else if (text.isCity() && length > 2) {
                view.setCityRulesVisibility(false)
                view.setCityTextColor(R.color.validation_ok_field)
                view.setCityUnderLineColor(R.color.validation_ok_underline)
            } else if (text.isCity() && length > 0 && length < 3) {
                view.setCityUnderLineColor(R.color.validation_error)
                view.setCityRulesVisibility(true)
                view.setCityRulesText(context.getString(R.string.city_contains))
            } else {
                view.setCityUnderLineColor(R.color.validation_error)
                view.setCityRulesVisibility(true)
                view.setCityRulesText(context.getString(R.string.use_letters_city))
            }
        } else {
            if (text.isCity() && length > 2)
                view.setCityUnderLineColor(R.color.blackAmount)
            view.setCityTextColor(R.color.blackAmount)
            view.setCityHintText("", false)
            view.setCityTitleVisibility(true)
        }
    }

    /**
     * Checks isID against the selected country's code but not the length rule, which is applied
     * only on blur and in isDataValid. The selected country item must have a non-null code. A
     * non-empty invalid ID also needs that code among the fourteen that getRulesErrorsID knows, or
     * the lookup throws NoSuchFieldException.
     */
    override fun onIDChanged(id: String) {
        val length = id.length

        val countryCode = view.getCountrySpinnerItem().code!!.toUpperCase()
        when {
            length == 0 -> {
                view.setIDUnderLineColor(R.color.placeHolderBorderColor)
                view.setIDRulesVisibility(false)
            }
            id.isID(countryCode) -> {
                view.setIDUnderLineColor(R.color.blackAmount)
                view.setIDRulesVisibility(false)
            }
            else -> {
                view.setIDUnderLineColor(R.color.validation_error)
                view.setIDRulesVisibility(true)
                view.setIDRulesText(getRulesErrorsID(countryCode))
            }
        }
        changeBillingBtnState()
    }

    /**
     * Returns early while the ID field is hidden, which keeps the per-country lookups below from
     * seeing a country that has no ID strings. On blur an empty field also shows the question
     * icon, and a well-formed ID of the wrong length gets the country's length message instead of
     * the format one.
     */
    override fun onIDFocusChanged(focused: Boolean) {
        if (!view.isIDVisible())
            return

        val text = view.getID()
        val length = text.length
        val countryCode = view.getCountrySpinnerItem().code!!.toUpperCase()
        if (!focused) {
            view.setIDHintText(getHintID(countryCode))
            if (length == 0) {
                view.setIDTitleVisibility(false)
                view.setIDRulesVisibility(false)
                view.setIDQuestionVisibility(true)
            } else if (text.isID(countryCode) && text.isLengthValid(countryCode)) {
                view.setIDRulesVisibility(false)
                view.setIDQuestionVisibility(false)
                view.setIDTextColor(R.color.validation_ok_field)
                view.setIDUnderLineColor(R.color.validation_ok_underline)
            } else if (text.isID(countryCode) && !text.isLengthValid(countryCode)) {
                view.setIDRulesVisibility(true)
                view.setIDUnderLineColor(R.color.validation_error)
                view.setIDRulesText(getRulesLengthID(countryCode))
            } else {
                view.setIDRulesVisibility(true)
                view.setIDUnderLineColor(R.color.validation_error)
                view.setIDRulesText(getRulesErrorsID(countryCode))
            }
        } else {
            if (text.isID(countryCode) && text.isLengthValid(countryCode))
                view.setIDUnderLineColor(R.color.blackAmount)
            view.setIDTextColor(R.color.blackAmount)
            view.setIDHintText("")
            view.setIDTitleVisibility(true)
            view.setIDQuestionVisibility(false)
            scrollLayout()
        }
    }

    /**
     * The hint icon and the title both open the same dialog with the country's ID explanation.
     * Both need an ID country to be selected, or the lookups throw.
     */
    override fun onIDQuestionHintClick() {
        val countryCode = view.getCountrySpinnerItem().code!!.toUpperCase()
        view.showNotificationOneButtonDialog(getIDDialogMessage(countryCode), getTitleID(countryCode), context.getString(R.string.ok))
    }

    override fun onIDQuestionTitleClick() {
        val countryCode = view.getCountrySpinnerItem().code!!.toUpperCase()
        view.showNotificationOneButtonDialog(getIDDialogMessage(countryCode), getTitleID(countryCode), context.getString(R.string.ok))
    }

    /**
     * Live grading for the phone, with the same shape as the name field and the phone message.
     */
    override fun onPhoneChanged(phone: String) {
        val length = phone.length

        when {
            length == 0 -> {
                view.setPhoneUnderLineColor(R.color.placeHolderBorderColor)
                view.setPhoneRulesVisibility(false)
            }
            length < 3 && phone.isPhone() -> {
                view.setPhoneUnderLineColor(R.color.blackAmount)
                view.setPhoneRulesVisibility(false)
            }
            !phone.isPhone() -> {
                view.setPhoneUnderLineColor(R.color.validation_error)
                view.setPhoneRulesVisibility(true)
                view.setPhoneRulesText(context.getString(R.string.use_letters_phone))
            }
            else -> {
                view.setPhoneUnderLineColor(R.color.blackAmount)
                view.setPhoneRulesVisibility(false)
            }
        }
        changeBillingBtnState()
    }

    /**
     * Blur grading like the name field; on focus it also schedules the delayed scroll.
     */
    override fun onPhoneFocusChanged(focused: Boolean) {
        val text = view.getPhone()
        val length = text.length

        if (!focused) {
            view.setPhoneHintText(context.getString(R.string.phone_to_assist_delivery), true)

            if (length == 0) {
                view.setPhoneTitleVisibility(false)
                view.setPhoneRulesVisibility(false)
            } else if (text.isPhone() && length > 2) {
                view.setPhoneRulesVisibility(false)
                view.setPhoneTextColor(R.color.validation_ok_field)
                view.setPhoneUnderLineColor(R.color.validation_ok_underline)
            } else if (text.isPhone() && length > 0 && length < 3) {
                view.setPhoneRulesVisibility(true)
                view.setPhoneUnderLineColor(R.color.validation_error)
                view.setPhoneRulesText(context.getString(R.string.phone_contains))
            } else {
                view.setPhoneRulesVisibility(true)
                view.setPhoneUnderLineColor(R.color.validation_error)
                view.setPhoneRulesText(context.getString(R.string.use_letters_phone))
            }
        } else {
            if (text.isPhone() && length > 2)
                view.setPhoneUnderLineColor(R.color.blackAmount)
            view.setPhoneTextColor(R.color.blackAmount)
            view.setPhoneHintText("", false)
            view.setPhoneTitleVisibility(true)
            scrollLayout()
        }
    }

    override fun checkForKeyboard() {
        view.checkForKeyboard()
    }

    /**
     * Counts newline characters so that a comment made only of line breaks counts as empty. For
     * example, "\n\n" has length 2 and 2 newlines, so on blur it is cleared and the hint returns.
     * Focus posts the delayed scroll twice, each running 300 ms later through the same handler.
     */
    override fun onCommentFocusChanged(focused: Boolean) {
        val text = view.getComment()
        val length = text.length
        var newLines = 0
        for (i in 0 until text.length)
            if (text[i] == '\n')
                newLines++

        if (focused) {
            view.setCommentHintText("")
            view.setCommentTextColor(R.color.mainTextColor)
            view.setCommentTitleVisibility(true)
            scrollLayout()
            scrollLayout()
        } else if (length == 0 || length == newLines) {
            view.setComment("")
            view.setCommentHintText(context.getString(R.string.comment_hint))
            view.setCommentTitleVisibility(false)
        } else
            view.setCommentTextColor(R.color.validation_ok_field)
    }

    /**
     * With needSave true the form is saved now. Otherwise the flag is cleared, so the pause that
     * follows closing does not save either.
     */
    override fun onBackButtonClick(needSave: Boolean) {
        if (needSave)
            saveData(getShippingInfo())
        else
            this.needSave = false
        view.closeFragment()
    }

    /**
     * Position 0 is the placeholder entry, which isAllDataFilled treats as no state chosen while
     * the state spinner is visible. A real choice restyles the passed TextView directly, including
     * the semibold font resource.
     */
    override fun onStateSpinnerSelectionChange(position: Int, textView: TextView) {
        if (position != 0) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.validation_ok_field))
            textView.typeface = ResourcesCompat.getFont(context, R.font.gilroy_semibold)
            view.setStateUnderLineViewColor(R.color.validation_ok_underline)
        } else {
            view.setStateUnderLineViewColor(R.color.placeHolderBorderColor)
        }
        changeBillingBtnState()
    }

    override fun onCountrySpinnerSelectionChange(position: Int) {
        if (needRecalculated) {
            // Reads the handbook entry at the same position as the country spinner, so the spinner
            // must list countries in handbook order, as setData arranges. The string from getPrice
            // is parsed as a float and scaled by 100: if it returns "7.5", shippingPrice becomes
            // 750.
            shippingPrice = (java.lang.Float.parseFloat((userData.shippingHandbook?.content?.get(position)?.shipping?.amount).getPrice()) * 100).toInt()
            setPrices()
            view.showNotificationOneButtonDialog(context.getString(R.string.shipping_costs_will_be_recalculated), context.getString(R.string.notice), context.getString(R.string.got_it_button))

        } else needRecalculated = true

        // A non-null code is required. The three whens below set ID, phone and state visibility
        // independently of each other.
        val countryCode = view.getCountrySpinnerItem().code!!.toUpperCase()

        // The ID field is shown only for these fourteen codes, the same set the getTitleID family
        // handles. Each time it is shown, its rules text is blanked and subscribeID is called
        // again.
        when (countryCode) {
            "AR", "BR", "CL", "CN", "DO", "EC", "IL", "IN", "KR", "PE", "QA", "TR", "TW", "ZA" -> {
                view.setIDTitleText(getTitleID(countryCode))
                view.setIDHintText(getHintID(countryCode))
                view.setIDRulesText("")
                view.showID()
                view.subscribeID()
            }
            else ->
                view.hideID()
        }

        // Phone is hidden only for US, which also removes it from getShippingInfo, isAllDataFilled
        // and isDataValid.
        when (countryCode) {
            "US" -> view.hidePhone()
            else -> view.showPhone()
        }

        // Five countries get a state spinner filled from StateData. Every branch refreshes the
        // button, because state visibility changes what isAllDataFilled requires.
        when (countryCode.toUpperCase()) {
            "JP" -> {
                view.initStateSpinner(StateData.JP.map { State(it.key, it.value) })
                view.showState()
                changeBillingBtnState()
            }
            "IN" -> {
                view.initStateSpinner(StateData.IN.map { State(it.key, it.value) })
                view.showState()
                changeBillingBtnState()
            }
            "CA" -> {
                view.initStateSpinner(StateData.CA.map { State(it.key, it.value) })
                view.showState()
                changeBillingBtnState()
            }
            "CN" -> {
                view.initStateSpinner(StateData.CN.map { State(it.key, it.value) })
                view.showState()
                changeBillingBtnState()
            }
            "US" -> {
                view.initStateSpinner(StateData.US.map { State(it.key, it.value) })
                view.showState()
                changeBillingBtnState()
            }
            else -> {
                view.hideState()
                changeBillingBtnState()
            }
        }
    }

    /**
     * Compares the selected code with the saved one exactly, without case folding, whereas setData
     * matches case-insensitively.
     */
    override fun isCountryChanged(): Boolean {
        return view.getCountrySpinnerItem().code != userData.shippingCountryCode
    }

    /**
     * The price block is shown only while the keyboard is down; onKeyboardUp hides it.
     */
    override fun onKeyboardDown() {
        view.setPriceBlockVisibility(true)
    }

    override fun onKeyboardUp() {
        view.setPriceBlockVisibility(false)
    }

    private fun scrollLayout() {
        // Runs view.scrollLayout 300 ms later on the injected handler; repeated calls queue
        // repeated scrolls.
        handlerUi.postDelayed({ view.scrollLayout() }, 300)
    }

    /**
     * The shown amount is priceMinusShippingFinal plus the current shippingPrice; the crossed-out
     * total is totalPrice plus shippingPrice. With totalPrice 3000, finalPrice 2500 and shipping
     * 500, it shows 2500 and 3500 in getPrice's format. When the two formatted strings are equal,
     * the old price is hidden instead.
     */
    private fun setPrices() {
        val symbol = helpers.getCurrencySymbol(userData.currency)
        val amountFinalToPresent = (priceMinusShippingFinal?.plus(shippingPrice)).getPrice()
        view.setAmount("$symbol$amountFinalToPresent")
        val amountTotalToPresent = (priceMinusShippingTotal?.plus(shippingPrice)).getPrice()

        if (amountFinalToPresent == amountTotalToPresent)
            view.hideOldPriceTv()
        else
            view.setTotalAmount("$symbol$amountTotalToPresent")
    }

    /**
     * Maps one of the fourteen ID countries to its title string. Any other code, null included,
     * throws NoSuchFieldException, so callers must first make sure an ID country is selected. The
     * four lookups that follow share this contract.
     */
    private fun getTitleID(country: String?) = when (country) {
        "AR" -> context.resources.getString(R.string.id_title_ar)
        "BR" -> context.resources.getString(R.string.id_title_br)
        "CL" -> context.resources.getString(R.string.id_title_cl)
        "CN" -> context.resources.getString(R.string.id_title_cn)
        "DO" -> context.resources.getString(R.string.id_title_do)
        "EC" -> context.resources.getString(R.string.id_title_ec)
        "IL" -> context.resources.getString(R.string.id_title_il)
        "IN" -> context.resources.getString(R.string.id_title_in)
        "KR" -> context.resources.getString(R.string.id_title_kr)
        "PE" -> context.resources.getString(R.string.id_title_pe)
        "QA" -> context.resources.getString(R.string.id_title_qa)
        "TR" -> context.resources.getString(R.string.id_title_tr)
        "TW" -> context.resources.getString(R.string.id_title_tw)
        "ZA" -> context.resources.getString(R.string.id_title_za)
        else -> throw NoSuchFieldException("Wrong country code")
    }

    /**
     * Hint shown in the empty, unfocused ID field; used on every ID blur and whenever an ID
     * country is selected.
     */
    private fun getHintID(country: String?) = when (country) {
        "AR" -> context.resources.getString(R.string.id_hint_ar)
        "BR" -> context.resources.getString(R.string.id_hint_br)
        "CL" -> context.resources.getString(R.string.id_hint_cl)
        "CN" -> context.resources.getString(R.string.id_hint_ch)
        "DO" -> context.resources.getString(R.string.id_hint_do)
        "EC" -> context.resources.getString(R.string.id_hint_ec)
        "IL" -> context.resources.getString(R.string.id_hint_il)
        "IN" -> context.resources.getString(R.string.id_hint_in)
        "KR" -> context.resources.getString(R.string.id_hint_kr)
        "PE" -> context.resources.getString(R.string.id_hint_pe)
        "QA" -> context.resources.getString(R.string.id_hint_qa)
        "TR" -> context.resources.getString(R.string.id_hint_tr)
        "TW" -> context.resources.getString(R.string.id_hint_tw)
        "ZA" -> context.resources.getString(R.string.id_hint_za)
        else -> throw NoSuchFieldException("Wrong country code")
    }

    /**
     * Format-error message, used both by the live check and by the blur check.
     */
    private fun getRulesErrorsID(country: String?) = when (country) {
        "AR" -> context.resources.getString(R.string.use_letters_id_ar)
        "BR" -> context.resources.getString(R.string.use_letters_id_br)
        "CL" -> context.resources.getString(R.string.use_letters_id_ch)
        "CN" -> context.resources.getString(R.string.use_letters_id_cn)
        "DO" -> context.resources.getString(R.string.use_letters_id_do)
        "EC" -> context.resources.getString(R.string.use_letters_id_ec)
        "IL" -> context.resources.getString(R.string.use_letters_id_il)
        "IN" -> context.resources.getString(R.string.use_letters_id_in)
        "KR" -> context.resources.getString(R.string.use_letters_id_kr)
        "PE" -> context.resources.getString(R.string.use_letters_id_pe)
        "QA" -> context.resources.getString(R.string.use_letters_id_qa)
        "TR" -> context.resources.getString(R.string.use_letters_id_tr)
        "TW" -> context.resources.getString(R.string.use_letters_id_tw)
        "ZA" -> context.resources.getString(R.string.use_letters_id_za)
        else -> throw NoSuchFieldException("Wrong country code")
    }

    /**
     * Length message, shown only on blur when the format passes but isLengthValid fails.
     */
    private fun getRulesLengthID(country: String?) = when (country) {
        "AR" -> context.resources.getString(R.string.id_contains_ar)
        "BR" -> context.resources.getString(R.string.id_contains_br)
        "CL" -> context.resources.getString(R.string.id_contains_cl)
        "CN" -> context.resources.getString(R.string.id_contains_cn)
        "DO" -> context.resources.getString(R.string.id_contains_do)
        "EC" -> context.resources.getString(R.string.id_contains_ec)
        "IL" -> context.resources.getString(R.string.id_contains_il)
        "IN" -> context.resources.getString(R.string.id_contains_in)
        "KR" -> context.resources.getString(R.string.id_contains_kr)
        "PE" -> context.resources.getString(R.string.id_contains_pe)
        "QA" -> context.resources.getString(R.string.id_contains_qa)
        "TR" -> context.resources.getString(R.string.id_contains_tr)
        "TW" -> context.resources.getString(R.string.id_contains_tw)
        "ZA" -> context.resources.getString(R.string.id_contains_za)
        else -> throw NoSuchFieldException("Wrong country code")
    }

    /**
     * Body text of the ID explanation dialog opened from the question icon or the title.
     */
    private fun getIDDialogMessage(country: String?) = when (country) {
        "AR" -> context.resources.getString(R.string.id_question_ar)
        "BR" -> context.resources.getString(R.string.id_question_br)
        "CL" -> context.resources.getString(R.string.id_question_cl)
        "CN" -> context.resources.getString(R.string.id_question_cn)
        "DO" -> context.resources.getString(R.string.id_question_do)
        "EC" -> context.resources.getString(R.string.id_question_ec)
        "IL" -> context.resources.getString(R.string.id_question_il)
        "IN" -> context.resources.getString(R.string.id_question_in)
        "KR" -> context.resources.getString(R.string.id_question_kr)
        "PE" -> context.resources.getString(R.string.id_question_pe)
        "QA" -> context.resources.getString(R.string.id_question_qa)
        "TR" -> context.resources.getString(R.string.id_question_tr)
        "TW" -> context.resources.getString(R.string.id_question_tw)
        "ZA" -> context.resources.getString(R.string.id_question_za)
        else -> throw NoSuchFieldException("Wrong country code")
    }

    /**
     * Fills the form first and only then refreshes the button, so restored data at once decides
     * whether billing can be reached.
     */
    private fun initData() {
        setData()
        changeBillingBtnState()
    }

    /**
     * Spinner positions are cleared before the request is built, because only setData uses them,
     * to restore selections locally. The response is handled on the main thread, and the
     * subscription lives in compositeDisposable so a pause can dispose it.
     */
    private fun sendDataToServer() {
        view.startLoadingAnim()

        val shippingInfo = getShippingInfo()

        shippingInfo.statePos = null
        shippingInfo.countryPos = null

        compositeDisposable.add(api.getShippingInfo(GetShippingInfoRequest.execute(context, shippingInfo, order?.orderId, userData))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onShippingInfoResponseSuccess(it) }, { onShippingInfoResponseError() }))
    }

    /**
     * On success the form is read from the view again and saved with its positions, and an event
     * is recorded through ddnaUtil. The response data is parsed as an OrderResponse whose
     * finalPrice replaces the order's.
     */
    private fun onShippingInfoResponseSuccess(response: Response) {
        view.stopLoadingAnim()

        if (response.success) {

            val shippingInfo = getShippingInfo()
            userData.saveShippingInfo(shippingInfo)

            ddnaUtil.recordShippingInfoAddedEvent()

            val orderResponse = gson.fromJson(response.data, OrderResponse::class.java)


            order?.finalPrice = orderResponse.finalPrice
            // The billing screen receives totalPrice plus shippingPrice, e.g. 3000 + 500 = 3500.
            // It does not receive the discounted final amount.
            val price: Int? = priceMinusShippingTotal?.plus(shippingPrice)

            // Without an order this sum is null and no navigation happens, although the form was
            // already saved.
            if (price != null) {
                val newPrice = price
                view.startBillingInfoFragment(order, getShippingInfo(), newPrice)
            }

        } else {
            // Server-side failure: shows the server's message when one is present, otherwise the
            // general error.
            if (response.error?.message != null)
                view.showNotificationDialog(response.error?.message.toString())
            else
                view.showNotificationDialog(context.getString(R.string.error_general))
        }
    }

    /**
     * Transport failure. Without connectivity, the dialog's first action retries the whole
     * submission and its second does nothing; with connectivity, the general error is shown.
     */
    private fun onShippingInfoResponseError() {
        view.stopLoadingAnim()

        if (!isNetworkConnected(context))
            view.showNoInternetDialog({ sendDataToServer() }, {})
        else
            view.showNotificationDialog(context.getString(R.string.error_general))
    }

    /**
     * Builds a new ShippingInfo from the current view on each call. State, phone and ID are set
     * only while their fields are visible and otherwise keep the ShippingInfo defaults; both
     * spinner positions are always recorded.
     */
    private fun getShippingInfo() = ShippingInfo().also {
        it.city = view.getCity()
        it.fullAddress = view.getFullAddress()
        it.zipCode = view.getZipCode()
        it.fullName = view.getFullName()
        it.comments = view.getComment()
        it.country = view.getCountrySpinnerItem().toString()
        it.countryCode = view.getCountrySpinnerItem().code
        if (view.isStateVisible())
            it.state = view.getStateSpinnerItem().code
        if (view.isPhoneVisible())
            it.phone = view.getPhone()
        if (view.isIDVisible())
            it.idForDelivery = view.getID()
        it.countryPos = view.getCountrySpinnerPosition()
        it.statePos = view.getStateSpinnerPosition()
    }

    /**
     * The full CountryData list is installed first and replaced by the handbook's countries when a
     * handbook is loaded. Without saved info, only the country and state spinners are set. With
     * saved info, every text field is filled first, then the country and state are restored.
     */
    private fun setData() {
        view.initCountrySpinner(CountryData.list.map { Country(it.key, it.value) })

        val shippingInfo = userData.shippingInfo
        if (shippingInfo == null) {

            val shippingCountries = userData.shippingHandbook?.content?.map { Country(it.code, it.name) }

            if (shippingCountries != null)
                view.initCountrySpinner(shippingCountries)

            val shippingCountryCode = userData.shippingCountryCode
            // A code that the handbook no longer holds leaves the spinner's selection as it is.
            shippingCountries?.indexOfFirst { it.code!!.toUpperCase() == shippingCountryCode.toUpperCase() }
                    ?.takeIf { it >= 0 }?.let { view.setCountrySpinnerSelection(it) }

            // Shows a state spinner for the same five countries as
            // onCountrySpinnerSelectionChange, and hides it for all others.
            when (shippingCountryCode.toUpperCase()) {
                "JP" -> {
                    view.initStateSpinner(StateData.JP.map { State(it.key, it.value) })
                    view.showState()
                }
                "IN" -> {
                    view.initStateSpinner(StateData.IN.map { State(it.key, it.value) })
                    view.showState()
                }
                "CA" -> {
                    view.initStateSpinner(StateData.CA.map { State(it.key, it.value) })
                    view.showState()
                }
                "CN" -> {
                    view.initStateSpinner(StateData.CN.map { State(it.key, it.value) })
                    view.showState()
                }
                "US" -> {
                    view.initStateSpinner(StateData.US.map { State(it.key, it.value) })
                    view.showState()
                }
                else ->
                    view.hideState()
            }
        } else {
            view.setCity(shippingInfo.city)
            view.setFullAddress(shippingInfo.fullAddress)
            view.setZipCode(shippingInfo.zipCode)
            view.setFullName(shippingInfo.fullName)
            view.setComment(shippingInfo.comments)
            view.setPhone(shippingInfo.phone)
            // ID text is restored only when one was saved. The other fields are passed as saved,
            // null included.
            shippingInfo.idForDelivery?.let { view.setIDText(it) }
            try {
                val shippingCountries = userData.shippingHandbook?.content?.map { Country(it.code, it.name) }

                if (shippingCountries != null)
                    view.initCountrySpinner(shippingCountries)
                val shippingCountryCode = (userData.shippingCountryCode).toUpperCase()
                // If no handbook entry matches, first() throws NoSuchElementException. The catch
                // below absorbs it, leaving the state spinner untouched.
                val countries = shippingCountries?.filter { it.code!!.toUpperCase() == shippingCountryCode.toUpperCase() }
                val countryIndex = shippingCountries?.indexOf(countries?.first())
                if (countryIndex != null)
                    view.setCountrySpinnerSelection(countryIndex)

                // Countries without states hide the spinner and return, so the saved-state restore
                // below is skipped.
                when (shippingCountryCode.toUpperCase()) {
                    "JP" ->
                        view.initStateSpinner(StateData.JP.map { State(it.key, it.value) })
                    "IN" ->
                        view.initStateSpinner(StateData.IN.map { State(it.key, it.value) })
                    "CA" ->
                        view.initStateSpinner(StateData.CA.map { State(it.key, it.value) })
                    "CN" ->
                        view.initStateSpinner(StateData.CN.map { State(it.key, it.value) })
                    "US" ->
                        view.initStateSpinner(StateData.US.map { State(it.key, it.value) })
                    else -> {
                        view.hideState()
                        return
                    }
                }
                // Restore the saved state only when it belongs to the selected country
                if (shippingInfo.countryCode?.toUpperCase() == shippingCountryCode) {
                    // Posted with a 150 ms delay through handlerUi; a null statePos restores
                    // nothing.
                    shippingInfo.statePos?.let { state ->
                        handlerUi.postDelayed({ view.setStateSpinnerSelection(state) }, 150)
                    }
                }
            } catch (e: Exception) {
                // Any exception during country or state restoration is printed and swallowed. The
                // text fields already restored above stay filled.
                e.printStackTrace()
            }
        }
    }

    /**
     * Error type 0 means a required field is empty; 1 means all are filled but one fails
     * validation. When both checks pass, the type is left as it was and only the active flag
     * changes. The drawable refresh follows every update.
     */
    private fun changeBillingBtnState() {
        if (!isAllDataFilled()) {
            view.setBillingButtonErrorType(0)
        } else if (isAllDataFilled() && !isDataValid())
            view.setBillingButtonErrorType(1)
        view.setBillingButtonActive(isAllDataFilled() && isDataValid())
        view.refreshBillingBtnDrawableState()
    }

    /**
     * Stricter than the live checks. City, name and zip need at least 3 characters plus their
     * pattern; the address needs only its pattern; a visible phone needs 3+ characters. A visible
     * ID passes when empty, or when it satisfies both isID and isLengthValid for the selected
     * code, so the ID stays optional.
     */
    private fun isDataValid(): Boolean {
        if (!(view.getCity().length >= 3 && view.getCity().isCity()))
            return false
        if (!(view.getFullName().length >= 3 && view.getFullName().isFullName()))
            return false
        if (!(view.getZipCode().length >= 3 && view.getZipCode().isZipCode()))
            return false
        if (!view.getFullAddress().isAddress())
            return false
        if (view.isPhoneVisible())
            if (!(view.getPhone().length >= 3 && view.getPhone().isPhone()))
                return false
        if (view.isIDVisible())
            if (!(view.getID().isEmpty() || view.getID().isID(view.getCountrySpinnerItem().code) && view.getID().isLengthValid(view.getCountrySpinnerItem().code)))
                return false
        return true
    }

    /**
     * Checks presence only: four text fields, the state while its spinner is visible (position 0
     * counts as none), and the phone while visible. ID and comment are never required.
     */
    private fun isAllDataFilled(): Boolean {
        if (view.getCity().isEmpty()) return false
        if (view.getFullAddress().isEmpty()) return false
        if (view.getZipCode().isEmpty()) return false
        if (view.getFullName().isEmpty()) return false
        if (view.isStateVisible() && view.getStateSpinnerPosition() == 0)
            return false
        if (view.isPhoneVisible())
            if (view.getPhone().isEmpty()) return false
        return true
    }


    /**
     * Starts uploading the order images passed in the arguments
     */
    private fun startImagesUpload(bundle: Bundle?) {
        // Passes the order id and the bundle's upload list as they are; either may be null.
        ImagesUploadService.startUploading(context, order?.orderId, bundle?.getParcelableArrayList("extra_upload_data"))
    }

    private fun saveData(shippingInfo: ShippingInfo) {
        userData.saveShippingInfo(shippingInfo)
        // The country code is stored separately and only when non-null. setData reads it back to
        // select the country, and isCountryChanged compares against it.
        shippingInfo.countryCode?.let { userData.saveShippingCountryCode(it) }
    }

    private fun setDefaultPrices() {
        // Placeholder amounts, e.g. "$0" for a dollar symbol, shown until setPrices overwrites
        // them during the same resume.
        val s = "${helpers.getCurrencySymbol(userData.currency)}0"
        view.setAmount(s)
        view.setTotalAmount(s)
    }
}
