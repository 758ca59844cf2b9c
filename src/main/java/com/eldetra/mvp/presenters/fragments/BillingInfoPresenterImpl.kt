/*
 * Runs a checkout screen: it checks the billing form while the user types and when fields lose
 * focus, keeps the pay button's active flag and error type in step, and on confirm waits for the
 * order's photo uploads before charging through the Stripe or saveCharge flow. The order, price,
 * chosen payment service, Stripe source id and saveCharge request are shared fields that survive
 * across the asynchronous steps. 3-D Secure results return as a Payment row in the local database,
 * which this presenter watches and routes by its type tag. onFragmentCreated must run before
 * onFragmentStart, because every later step reads the order and price it stores.
 */
package com.eldetra.mvp.presenters.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.eldetra.R
import com.eldetra.extensions.appsFlyerBillingOpen
import com.eldetra.extensions.appsFlyerPurchaseCompleted
import com.eldetra.extensions.appsFlyerPurchaseEvent
import com.eldetra.extensions.fGetPrice
import com.eldetra.extensions.formatToCreditCard
import com.eldetra.extensions.formatToDate
import com.eldetra.extensions.getDeviceType
import com.eldetra.extensions.getPrice
import com.eldetra.extensions.isAddress
import com.eldetra.extensions.isCity
import com.eldetra.extensions.isCountry
import com.eldetra.extensions.isDateExpiration
import com.eldetra.extensions.isEmail
import com.eldetra.extensions.isFullName
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.extensions.isNullOrEmpty
import com.eldetra.extensions.isZipCode
import com.eldetra.helpers.VirtualStorage
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.DiscountManager
import com.eldetra.model.UserData
import com.eldetra.model.beans.Error
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.payments.OrderIdResponse
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.model.beans.payments.ShippingInfo
import com.eldetra.model.beans.payments.savecharge.CardTokenizationRequest
import com.eldetra.model.beans.payments.savecharge.CardTokenizationResponse
import com.eldetra.model.beans.payments.savecharge.SaveChargePaymentRequest
import com.eldetra.model.beans.payments.savecharge.SaveChargeSessionTokenRequest
import com.eldetra.model.beans.payments.savecharge.SaveChargeSessionTokenResponse
import com.eldetra.model.beans.upsell.Upsell
import com.eldetra.model.constants.StateData
import com.eldetra.model.database.AppDataBase
import com.eldetra.model.database.entities.OrderUpload
import com.eldetra.model.database.entities.Payment
import com.eldetra.mvp.views.fragments.BillingInfoView
import com.eldetra.payments.GetPaymentRequest
import com.eldetra.payments.GetStripe3DSource
import com.eldetra.payments.GetStripeResponse
import com.eldetra.payments.GetStripeSource
import com.eldetra.payments.GetUpsellStripeResponse
import com.eldetra.payments.savecharge.GetSaveChargeCardTokenizationRequest
import com.eldetra.payments.savecharge.GetSaveChargeCardTokenizationResponse
import com.eldetra.payments.savecharge.GetSaveChargePayment3DRequest
import com.eldetra.payments.savecharge.GetSaveChargePaymentRequest
import com.eldetra.payments.savecharge.GetSaveChargePaymentResponse
import com.eldetra.payments.savecharge.GetUpsellSafeChargeResponse
import com.eldetra.rest.RestApi
import com.eldetra.rest.RestSaveChargeApi
import com.eldetra.services.BusinessAnalyticsEventsService
import com.eldetra.services.ImagesUploadService
import com.eldetra.utils.ImagesSelect
import com.eldetra.utils.ddna.DdnaUtil
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import com.stripe.android.CardUtils
import com.stripe.android.model.Card
import com.stripe.android.model.Source
import com.stripe.android.model.SourceCardData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.experimental.async
import timber.log.Timber

/**
 * Receives input events from the view, decides what the view shows, and drives the payment calls
 * through the injected APIs and database. All callbacks are delivered on the Android main thread,
 * so the mutable fields below are only touched from that thread.
 */
class BillingInfoPresenterImpl @Inject constructor(internal val view: BillingInfoView) : BillingInfoPresenter {

    @Inject
    lateinit var businessAnalyticsEventsService: BusinessAnalyticsEventsService
    @Inject
    lateinit var discountManager: DiscountManager
    @Inject
    lateinit var ddnaUtil: DdnaUtil
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var helpers: WallpicsHelpers
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var api: RestApi
    @Inject
    lateinit var saveChargeApi: RestSaveChargeApi
    @Inject
    lateinit var handlerUi: Handler
    @Inject
    lateinit var db: AppDataBase
    @Inject
    lateinit var userData: UserData
    @Inject
    lateinit var virtualStorage: VirtualStorage

    //DATA
    private var isLoading = false
    /**
     * Read from the fragment arguments. Its orderId is the key for every database query and
     * payment request, so nothing works if the argument is missing.
     */
    private var order: OrderResponse? = null
    /**
     * Supplies the address when the checkbox is ticked, and always supplies the country code for
     * the card.
     */
    private var shippingInfo: ShippingInfo? = null
    /**
     * Final price of the order. Exactly 0L switches the screen to the email-only flow; a null
     * price is not equal to 0L, so it takes the card branches.
     */
    private var price: Long? = null
    /**
     * Last text this presenter wrote back into the city field. A change event carrying the same
     * text is only used to refresh the button, so the capitalised write-back is not processed
     * again.
     */
    private var prevCity = ""
    private var prevCountry = ""
    private var prevAddress = ""
    /**
     * Set in onThreeDSouceCreated and read in onThreeDSuccess for the "3d stripe" tag. Reading it
     * before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var threeDSource: Source
    /**
     * Built in getSaveChargePaymentResponse and kept so proceedSaveChargePayment can send it again
     * after the 3-D Secure step.
     */
    private var saveChargePaymentRequest: SaveChargePaymentRequest? = null
    /**
     * Holds the saveCharge answer that asked for a redirect, so it can be combined with the stored
     * request once the 3-D step succeeds.
     */
    private var saveChargeDynamic3DResponse: OrderIdResponse? = null
    /**
     * Holds network, database and 3-D payment subscriptions. It is cleared in onFragmentStop, so
     * replies that arrive after that are dropped.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept apart from compositeDisposable so checkImagesUpload can drop only its own two upload
     * watchers, without cancelling payment calls that are still running.
     */
    private val imagesDisposable = CompositeDisposable()
    private var photoAmount: Int? = null
    /**
     * Stripe source id of the current charge (null for free orders). The analytics methods read
     * it, and it is reset after a successful payment.
     */
    private var token: String? = null
    /**
     * Taken from the settings in setDefaultPaymentSystem; every new attempt copies it into
     * currentPaymentService.
     */
    private var defaultPaymentService = ""
    /**
     * The service used by the attempt in progress. processStripeRequestError switches it to
     * "saveCharge" on error 105.
     */
    private var currentPaymentService = ""

    /**
     * Reads the order and shipping info from the arguments and fills the price block. The final
     * price is always shown. The old price is shown only when its formatted value differs from the
     * formatted final price; when both give the same string it is hidden.
     */
    override fun onFragmentCreated(arguments: Bundle?) {
        order = arguments?.getParcelable("stripe_request_data")
        shippingInfo = arguments?.getParcelable("shipping_info_data")
        price = order?.finalPrice
        photoAmount = order?.photoAmount
        val currencySymbol = helpers.getCurrencySymbol(userData.currency)
        val discountTemp = arguments?.getInt("total_price").getPrice()
        val discount = "$currencySymbol${order?.finalPrice?.toInt().getPrice()}"
        view.setAmount(discount)
        if (price?.toInt().getPrice() == discountTemp) view.hideOldPriceTv()
        else view.setTotalAmount("$currencySymbol$discountTemp")

        view.initToolbar()
        context.appsFlyerBillingOpen()
        // The billing-opened analytics call runs in a coroutine, so the UI setup above does not
        // wait for it.
        async {
            businessAnalyticsEventsService.sendBillingOpenedAsync(order?.orderId, order?.photoAmount)
        }
    }

    /**
     * isLoading is set on the first start and cleared only in onFragmentDestroy. So every later
     * start of the same instance, such as a return from the 3-D Secure screen or from the
     * background, runs onConfirmButtonClick again instead of resetting the animations.
     */
    override fun onFragmentStart() {
        setDefaultPaymentSystem()
        if (isLoading) onConfirmButtonClick()
        else {
            isLoading = true
            view.stopLoadingAnim()
            view.stopLoadingPhotosAnim()
        }

        // For a free order every card field is hidden and only the email stays; otherwise the view
        // subscribes its card and address inputs.
        when (price) {
            0L -> {
                hideAllBesideEmail()
                view.setEmailTopSpaceVisibility(true)
                view.setEmailBotSpaceVisibility(true)
            }
            else -> view.subscribe()
        }
        view.subscribeEmail()
        view.subscribeConfirm()
        // Payment rows are deleted first, and the payment subscription is made only after the
        // delete completes, so a row from an earlier attempt cannot trigger a 3-D handler on this
        // start.
        deletePayment()
    }

    /**
     * Every emission of the Payment row for this order goes to onThreeDPaymentStatus. The
     * subscription is cleared on stop and made again on the next start through deletePayment.
     */
    private fun subscribePayment() {
        Timber.d("subscribe payment")
        compositeDisposable.add(db.paymentDAD()
                .getPaymentFlowableByOrderId(order?.orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onThreeDPaymentStatus))
    }

    override fun onFragmentStop() {
        compositeDisposable.clear()
        imagesDisposable.clear()
    }

    /**
     * Makes the next onFragmentStart behave as a first start, which resets the animations instead
     * of confirming again.
     */
    override fun onFragmentDestroy() {
        isLoading = false
    }

    /**
     * Checks the zip code while it is typed. Input shorter than 3 characters that passes isZipCode
     * stays neutral, so the length rule is shown only on blur, while characters that fail
     * isZipCode are flagged at once.
     */
    override fun onZipCodeChange(zipCode: String) {
        when {
            zipCode.isEmpty() -> {
                view.setZipCodeUnderLineColor(R.color.toolbarShadow)
                view.setZipCodeRulesVisibility(false)
            }
            zipCode.length < 3 && zipCode.isZipCode() -> {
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
        changeConfirmAndPayBtnState()
    }

    override fun checkForKeyboard() {
        view.checkForKeyboard()
    }

    /**
     * Grades the zip code when the field loses focus: empty hides the title, a valid value of 3 or
     * more characters gets the bold "ok" style, a valid value of 1 or 2 characters gets the
     * "contains" message, and anything else gets the letters message. Gaining focus resets the
     * styling to neutral and scrolls the layout.
     */
    override fun onZipCodeFocusChanged(focused: Boolean) {
        val zipCode = view.getZipCode()
        val zipCodeLength = zipCode.length
        if (!focused) {
            view.setZipCodeHintText(context.getString(R.string.zip_code), true)
            when {
                zipCodeLength == 0 -> {
                    view.setZipCodeTitleVisibility(false)
                    view.setZipCodeRulesVisibility(false)
                    return
                }
                zipCode.isZipCode() && zipCodeLength > 2 -> {
                    view.setZipCodeRulesVisibility(false)
                    view.setZipCodeTextColor(R.color.validation_ok_field)
                    view.setZipCodeUnderLineColor(R.color.validation_ok_underline)
                    view.setZipCodeFontFamily(R.font.museosans_700)
                    return
                }
                zipCode.isZipCode() && zipCodeLength in 1..2 -> {
                    view.setZipCodeRulesVisibility(true)
                    view.setZipCodeUnderLineColor(R.color.validation_error)
                    view.setZipCodeRulesText(context.getString(R.string.zip_contains))
                    view.setZipCodeFontFamily(R.font.museosans_500)
                    return
                }
                else -> {
                    view.setZipCodeRulesVisibility(true)
                    view.setZipCodeUnderLineColor(R.color.validation_error)
                    view.setZipCodeRulesText(context.getString(R.string.use_letters_zip))
                    view.setZipCodeFontFamily(R.font.museosans_500)
                    return
                }
            }
        } else {
            if (zipCode.isZipCode() && zipCodeLength > 2) view.setZipCodeUnderLineColor(R.color.blackAmount)
            view.setZipCodeTextColor(R.color.blackAmount)
            view.setZipCodeHintText("", false)
            view.setZipCodeTitleVisibility(true)
            scrollLayout()
            view.setZipCodeFontFamily(R.font.museosans_500)
            return
        }
    }

    /**
     * Checks the country as it is typed, then capitalises the text. The write-back goes through
     * view.setCountry, and prevCountry records what was written, so the next event carrying that
     * same text only refreshes the button.
     */
    override fun onCountryChange(country: String) {
        when {
            country.isEmpty() -> {
                view.setCountryUnderLineColor(R.color.toolbarShadow)
                view.setCountryRulesVisibility(false)
            }
            country.length < 3 && country.isCountry() -> {
                view.setCountryUnderLineColor(R.color.blackAmount)
                view.setCountryRulesVisibility(false)
            }
            !country.isCountry() -> {
                view.setCountryUnderLineColor(R.color.validation_error)
                view.setCountryRulesVisibility(true)
                view.setCountryRulesText(context.getString(R.string.use_letters_country))
            }
            else -> {
                view.setCountryUnderLineColor(R.color.blackAmount)
                view.setCountryRulesVisibility(false)
            }
        }

        if (country == prevCountry) {
            changeConfirmAndPayBtnState()
            return
        }
        if (country.isEmpty()) {
            changeConfirmAndPayBtnState()
            return
        }

        // capitalize the first letter and every letter typed after a space
        if (country.length == 1) {
            // Example: typing "u" stores and writes "U", with the cursor placed after it. Later,
            // typing "United k" finds a space before the last character, so "United K" is stored
            // and written back.
            prevCountry = country.toUpperCase()
            view.setCountry(country.toUpperCase())
            view.setCountrySelection(country.length)
        } else if (country.isNotEmpty()) {
            if (country[country.length - 2] == ' ') {
                country.substring(0, country.length - 1).also { prevCountry = it + country[country.length - 1].toUpperCase() }
                view.setCountry(prevCountry)
                view.setCountrySelection(prevCountry.length)
            }
        }
        changeConfirmAndPayBtnState()
    }

    /**
     * Applies the same blur and focus grading as the zip code, using isCountry and the country
     * messages.
     */
    override fun onCountryFocusChanged(focused: Boolean) {
        val country = view.getCountry()
        val countryLength = country.length
        if (!focused) {
            view.setCountryHintText(context.getString(R.string.country), true)
            when {
                countryLength == 0 -> {
                    view.setCountryTitleVisibility(false)
                    view.setCountryRulesVisibility(false)
                    return
                }
                country.isCountry() && countryLength > 2 -> {
                    view.setCountryRulesVisibility(false)
                    view.setCountryTextColor(R.color.validation_ok_field)
                    view.setCountryUnderLineColor(R.color.validation_ok_underline)
                    view.setCountryFontFamily(R.font.museosans_700)
                    return
                }
                country.isCountry() && countryLength in 1..2 -> {
                    view.setCountryUnderLineColor(R.color.validation_error)
                    view.setCountryRulesVisibility(true)
                    view.setCountryRulesText(context.getString(R.string.country_contains))
                    view.setCountryFontFamily(R.font.museosans_500)
                    return
                }
                else -> {
                    view.setCountryUnderLineColor(R.color.validation_error)
                    view.setCountryRulesVisibility(true)
                    view.setCountryRulesText(context.getString(R.string.use_letters_country))
                    view.setCountryFontFamily(R.font.museosans_500)
                    return
                }
            }
        } else {
            if (country.isCountry() && countryLength > 2) view.setCountryUnderLineColor(R.color.blackAmount)
            view.setCountryTextColor(R.color.blackAmount)
            view.setCountryHintText("", false)
            view.setCountryTitleVisibility(true)
            view.setCountryFontFamily(R.font.museosans_500)
            scrollLayout()
            return
        }
    }

    /**
     * Unlike country and city, only the first character is capitalised. An event whose text equals
     * prevAddress, or is empty, returns before the button state is refreshed.
     */
    override fun onFullAddressChange(address: String) {
        when {
            address.isEmpty() -> {
                view.setFullAddressUnderLineColor(R.color.toolbarShadow)
                view.setFullAddressRulesVisibility(false)
            }
            address.isAddress() -> {
                view.setFullAddressUnderLineColor(R.color.blackAmount)
                view.setFullAddressRulesVisibility(false)
            }
            else -> {
                view.setFullAddressRulesVisibility(true)
                view.setFullAddressUnderLineColor(R.color.validation_error)
                view.setFullAddressRulesText(context.getString(R.string.use_letters_address))
            }
        }

        if (address == prevAddress) return
        if (address.isEmpty()) return
        if (address.length == 1) {
            prevAddress = address.toUpperCase()
            view.setFullAddress(address.toUpperCase())
            view.setFullAddressSelection(address.length)
        }
        changeConfirmAndPayBtnState()
    }

    /**
     * On blur, isAddress alone decides validity (there is no length branch). On focus, a different
     * hint string is shown.
     */
    override fun onFullAddressFocusChanged(focused: Boolean) {
        val address = view.getFullAddressText()
        val addressLength = address.length
        if (!focused) {
            view.setFullAddressHintText(context.getString(R.string.full_address), true)
            when {
                addressLength == 0 -> {
                    view.setFullAddressTitleVisibility(false)
                    view.setFullAddressRulesVisibility(false)
                    return
                }
                address.isAddress() -> {
                    view.setFullAddressRulesVisibility(false)
                    view.setFullAddressTextColor(R.color.validation_ok_field)
                    view.setFullAddressUnderLineColor(R.color.validation_ok_underline)
                    view.setFullAddressFontFamily(R.font.museosans_700)
                    return
                }
                else -> {
                    view.setFullAddressRulesVisibility(true)
                    view.setFullAddressUnderLineColor(R.color.validation_error)
                    view.setFullAddressRulesText(context.getString(R.string.use_letters_address))
                    view.setFullAddressFontFamily(R.font.museosans_500)
                    return
                }
            }
        } else {
            if (address.isAddress()) view.setFullAddressUnderLineColor(R.color.blackAmount)
            view.setFullAddressTextColor(R.color.blackAmount)
            view.setFullAddressHintText(context.getString(R.string.full_address_hint), false)
            view.setFullAddressTitleVisibility(true)
            view.setFullAddressFontFamily(R.font.museosans_500)
            scrollLayout()
            return
        }
    }

    /**
     * Capitalises only the first letter of the city; longer text is left as typed, and the button
     * state is refreshed on every path.
     */
    override fun onCityChange(city: String) {
        when {
            city.isEmpty() -> {
                view.setCityUnderLineColor(R.color.toolbarShadow)
                view.setCityRulesVisibility(false)
            }
            city.length < 3 && city.isCity() -> {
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
            changeConfirmAndPayBtnState()
            return
        }
        if (city.isEmpty()) {
            changeConfirmAndPayBtnState()
            return
        }
        if (city.length == 1) {
            prevCity = city.toUpperCase()
            view.setCity(city.toUpperCase())
            view.setCitySelection(city.length)
        } else if (city.isNotEmpty()) {
            city[city.length - 2]
        }
        changeConfirmAndPayBtnState()
    }

    /**
     * Applies the zip-code style of grading to the city, with a 3-character minimum for the "ok"
     * style.
     */
    override fun onCityFocusChanged(focused: Boolean) {
        val city = view.getCity()
        val cityLength = city.length
        if (!focused) {
            view.setCityHintText(context.getString(R.string.city), true)
            when {
                cityLength == 0 -> {
                    view.setCityTitleVisibility(false)
                    view.setCityRulesVisibility(false)
                    return
                }
                city.isCity() && cityLength > 2 -> {
                    view.setCityRulesVisibility(false)
                    view.setCityTextColor(R.color.validation_ok_field)
                    view.setCityUnderLineColor(R.color.validation_ok_underline)
                    view.setCityFontFamily(R.font.museosans_700)
                    return
                }
                city.isCity() && cityLength in 1..2 -> {
                    view.setCityUnderLineColor(R.color.validation_error)
                    view.setCityRulesVisibility(true)
                    view.setCityRulesText(context.getString(R.string.city_contains))
                    view.setCityFontFamily(R.font.museosans_500)
                    return
                }
                else -> {
                    view.setCityUnderLineColor(R.color.validation_error)
                    view.setCityRulesVisibility(true)
                    view.setCityRulesText(context.getString(R.string.use_letters_city))
                    view.setCityFontFamily(R.font.museosans_500)
                    return
                }
            }
        } else {
            if (city.isCity() && cityLength > 2) view.setCityUnderLineColor(R.color.blackAmount)
            view.setCityTextColor(R.color.blackAmount)
            view.setCityHintText("", false)
            view.setCityTitleVisibility(true)
            view.setCityFontFamily(R.font.museosans_500)
            scrollLayout()
            return
        }
    }

    /**
     * Ticking the box means the shipping address is used. The billing address block is hidden, and
     * the address checks in isAddressDataFilled and isBillingAddressValid pass straight away.
     */
    override fun onAddressCheckBoxChecked(checked: Boolean) {
        if (checked) view.hideShippingLayout()
        else view.showShippingLayout()
        changeConfirmAndPayBtnState()
    }

    /**
     * The CVV is not checked while typing; only empty versus non-empty changes the underline.
     */
    override fun onCvvChange(value: String) {
        when {
            value.isEmpty() -> {
                view.setCvvUnderLineColor(R.color.toolbarShadow)
                view.setCvvRulesVisibility(false)
            }
            else -> {
                view.setCvvUnderLineColor(R.color.blackAmount)
                view.setCvvRulesVisibility(false)
            }
        }
        changeConfirmAndPayBtnState()
    }

    /**
     * On blur, 3 or more characters counts as valid. One or two characters shows the rules line
     * without setting its text, so whatever rules text the view already holds is displayed.
     */
    override fun onCvvFocusChanged(focused: Boolean) {
        val value = view.getCvv()
        val valueLength = value.length
        if (!focused) {
            view.setCvvHintText(context.getString(R.string.cvv), true)
            when {
                valueLength == 0 -> {
                    view.setCvvTitleVisibility(false)
                    view.setCvvRulesVisibility(false)
                    return
                }
                valueLength > 2 -> {
                    view.setCvvRulesVisibility(false)
                    view.setCvvTextColor(R.color.validation_ok_field)
                    view.setCvvUnderLineColor(R.color.validation_ok_underline)
                    view.setCvvFontFamily(R.font.museosans_700)
                    return
                }
                else -> {
                    view.setCvvRulesVisibility(true)
                    view.setCvvUnderLineColor(R.color.validation_error)
                    view.setCvvFontFamily(R.font.museosans_500)
                    return
                }
            }
        } else {
            if (valueLength > 2) view.setCvvUnderLineColor(R.color.mainTextColor)
            view.setCvvTextColor(R.color.blackAmount)
            view.setCvvHintText(context.getString(R.string.cvv_hint), false)
            view.setCvvTitleVisibility(true)
            view.setCvvFontFamily(R.font.museosans_500)
            scrollLayout()
            return
        }
    }

    /**
     * formatToDate is called on the live Editable before its text is read, so the checks below see
     * the formatted value.
     */
    override fun onExpDateChange(event: TextViewAfterTextChangeEvent) {
        event.editable()?.formatToDate()
        when {
            event.editable().toString().isEmpty() -> {
                view.setExpDateUnderLineColor(R.color.toolbarShadow)
                view.setExpDateRulesVisibility(false)
            }
            else -> {
                view.setExpDateUnderLineColor(R.color.blackAmount)
                view.setExpDateRulesVisibility(false)
            }
        }
        changeConfirmAndPayBtnState()
    }

    /**
     * The expiry is valid only when isDateExpiration passes and the Card built from the form
     * accepts it. Because && short-circuits, createCard, which parses characters 0-1 as the month
     * and 3-4 as the year, runs only after the format check. Example: "07/27" gives month 7 and
     * year 2027.
     */
    override fun onExpDateFocusChanged(focused: Boolean) {
        val date = view.getExpDate()
        val lengthDate = date.length
        if (!focused) {
            view.setExpDateHintText(context.getString(R.string.exp_date), true)
            when {
                lengthDate == 0 -> {
                    view.setExpDateTitleVisibility(false)
                    view.setExpDateRulesVisibility(false)
                    return
                }
                date.isDateExpiration() && createCard().validateExpiryDate() -> {
                    view.setExpDateRulesVisibility(false)
                    view.setExpDateTextColor(R.color.validation_ok_field)
                    view.setExpDateUnderLineColor(R.color.validation_ok_underline)
                    view.setExpDateFontFamily(R.font.museosans_700)
                    return
                }
                else -> {
                    view.setExpDateRulesVisibility(true)
                    view.setExpDateUnderLineColor(R.color.validation_error)
                    view.setExpDateFontFamily(R.font.museosans_500)
                    return
                }
            }
        } else {
            if (date.isDateExpiration()) view.setExpDateUnderLineColor(R.color.mainTextColor)
            view.setExpDateTextColor(R.color.blackAmount)
            view.setExpDateHintText(context.getString(R.string.exp_date_hint), false)
            view.setExpDateTitleVisibility(true)
            view.setExpDateFontFamily(R.font.museosans_500)
            scrollLayout()
            return
        }
    }

    /**
     * Validity on blur comes from Stripe's CardUtils.isValidCardNumber on the text as the view
     * returns it.
     */
    override fun onCardNumberFocusChanged(focused: Boolean) {
        if (!focused) {
            CardUtils.isValidCardNumber(view.getCardNumber())
        }
        val number = view.getCardNumber()
        val cardLength = number.length
        if (!focused) {
            view.setCardNumberHintText(context.getString(R.string.card_number), true)
            when {
                cardLength == 0 -> {
                    view.setCardNumberTitleVisibility(false)
                    view.setCardNumberRulesVisibility(false)
                    return
                }
                CardUtils.isValidCardNumber(number) -> {
                    view.setCardNumberRulesVisibility(false)
                    view.setCardNumberTextColor(R.color.validation_ok_field)
                    view.setCardNumberUnderLineColor(R.color.validation_ok_underline)
                    view.setCardNumberFontFamily(R.font.museosans_700)
                    return
                }
                else -> {
                    view.setCardNumberRulesVisibility(true)
                    view.setCardNumberUnderLineColor(R.color.validation_error)
                    view.setCardNumberFontFamily(R.font.museosans_500)
                    return
                }
            }
        } else {
            if (CardUtils.isValidCardNumber(number)) view.setCardNumberUnderLineColor(R.color.mainTextColor)
            view.setCardNumberTextColor(R.color.blackAmount)
            view.setCardNumberHintText(context.getString(R.string.card_number_hint), false)
            view.setCardNumberTitleVisibility(true)
            view.setCardNumberFontFamily(R.font.museosans_500)
            scrollLayout()
            return
        }

    }

    /**
     * formatToCreditCard is applied to the Editable before the emptiness check, so the underline
     * follows the formatted text.
     */
    override fun onCardNumberChange(event: TextViewAfterTextChangeEvent) {
        event.editable()?.formatToCreditCard()
        when {
            event.editable().toString().isEmpty() -> {
                view.setCardNumberUnderLineColor(R.color.placeHolderBorderColor)
                view.setCardNumberRulesVisibility(false)
            }
            else -> {
                view.setCardNumberUnderLineColor(R.color.blackAmount)
                view.setCardNumberRulesVisibility(false)
            }
        }
        changeConfirmAndPayBtnState()
    }

    /**
     * Uppercases the name. setFullName is called only when the text changes, so the event caused
     * by that write carries text that is already upper case and does not write again. The cursor
     * is then moved to the end.
     */
    override fun onFullNameChange(fullName: String) {
        fullName.toUpperCase().also {
            if (fullName != it) view.setFullName(it)
        }
        view.setFullNameCursorToLastPosition()
        when {
            fullName.isEmpty() -> {
                view.setFullNameUnderLineColor(R.color.placeHolderBorderColor)
                view.setFullNameRulesVisibility(false)
            }
            fullName.length < 3 && fullName.isFullName() -> {
                view.setFullNameUnderLineColor(R.color.blackAmount)
                view.setFullNameRulesVisibility(false)
            }
            !fullName.isFullName() -> {
                view.setFullNameRulesVisibility(true)
                view.setFullNameUnderLineColor(R.color.validation_error)
                view.setFullNameRulesText(context.getString(R.string.use_letters_full_name_card))
            }
            else -> {
                view.setFullNameUnderLineColor(R.color.blackAmount)
                view.setFullNameRulesVisibility(false)
            }
        }
        changeConfirmAndPayBtnState()
    }

    /**
     * Same grading as the other text fields, with the 1-2 character branch showing the
     * "full_name_contains" text.
     */
    override fun onFullNameFocusChanged(focused: Boolean) {
        val fullName = view.getFullName()
        val lengthName = fullName.length
        if (!focused) {
            view.setFullNameHintText(context.getString(R.string.full_name_card), true)
            when {
                lengthName == 0 -> {
                    view.setFullNameTitleVisibility(false)
                    view.setFullNameRulesVisibility(false)
                    return
                }
                fullName.isFullName() && lengthName > 2 -> {
                    view.setFullNameRulesVisibility(false)
                    view.setFullNameTextColor(R.color.validation_ok_field)
                    view.setFullNameUnderLineColor(R.color.validation_ok_underline)
                    view.setFullNameFontFamily(R.font.museosans_700)
                    return
                }
                fullName.isFullName() && lengthName in 1..2 -> {
                    view.setFullNameRulesVisibility(true)
                    view.setFullNameUnderLineColor(R.color.validation_error)
                    view.setFullNameRulesText(context.getString(R.string.full_name_contains))
                    view.setFullNameFontFamily(R.font.museosans_500)
                    return
                }
                else -> {
                    view.setFullNameRulesVisibility(true)
                    view.setFullNameUnderLineColor(R.color.validation_error)
                    view.setFullNameRulesText(context.getString(R.string.use_letters_full_name_card))
                    view.setFullNameFontFamily(R.font.museosans_500)
                    return
                }
            }
        } else {
            if (fullName.isFullName() && lengthName > 2) view.setFullNameUnderLineColor(R.color.mainTextColor)
            view.setFullNameTextColor(R.color.blackAmount)
            view.setFullNameHintText(context.getString(R.string.full_name_hint), false)
            view.setFullNameTitleVisibility(true)
            view.setFullNameFontFamily(R.font.museosans_500)
            return
        }
    }

    /**
     * Typing only switches the underline between empty and non-empty; isEmail is applied on blur
     * and in isDataValid.
     */
    override fun onEmailChange(email: String) {
        if (email.isEmpty()) {
            view.setEmailUnderLineColor(R.color.placeHolderBorderColor)
            view.setEmailRulesVisibility(false)
        } else {
            view.setEmailUnderLineColor(R.color.blackAmount)
            view.setEmailRulesVisibility(false)
        }
        changeConfirmAndPayBtnState()
    }

    /**
     * The short-valid branch and the invalid branch show the same error style; only a valid email
     * of 3 or more characters gets the "ok" style.
     */
    override fun onEmailFocusChanged(focused: Boolean) {
        val email = view.getEmail()
        val emailLength = email.length
        if (!focused) {
            view.setEmailHintText(context.getString(R.string.email_for_receipt), true)
            when {
                emailLength == 0 -> {
                    view.setEmailTitleVisibility(false)
                    view.setEmailRulesVisibility(false)
                    return
                }
                email.isEmail() && emailLength > 2 -> {
                    view.setEmailRulesVisibility(false)
                    view.setEmailTextColor(R.color.validation_ok_field)
                    view.setEmailUnderLineColor(R.color.validation_ok_underline)
                    view.setEmailFontFamily(R.font.museosans_700)
                    return
                }
                email.isEmail() && emailLength in 1..2 -> {
                    view.setEmailUnderLineColor(R.color.validation_error)
                    view.setEmailRulesVisibility(true)
                    view.setEmailFontFamily(R.font.museosans_500)
                    return
                }
                else -> {
                    view.setEmailUnderLineColor(R.color.validation_error)
                    view.setEmailRulesVisibility(true)
                    view.setEmailFontFamily(R.font.museosans_500)
                    return
                }
            }
        } else {
            if (email.isEmail() && emailLength > 2) view.setEmailUnderLineColor(R.color.blackAmount)
            view.setEmailTextColor(R.color.blackAmount)
            view.setEmailHintText(context.getString(R.string.email_hint), false)
            view.setEmailTitleVisibility(true)
            view.setEmailFontFamily(R.font.museosans_500)
            scrollLayout()
            return
        }
    }

    override fun onTryAgainDialogCancelClick() {
        view.stopLoadingAnim()
    }

    /**
     * Resets the service to the default, so a switch to saveCharge made by
     * processStripeRequestError does not carry into the retry, then restarts the upload wait.
     */
    override fun onTryAgainDialogTryAgainClick() {
        currentPaymentService = defaultPaymentService
        view.startLoadingAnim()
        retryImagesUpload()
    }

    /**
     * The button is disabled and loading starts before any check. The form-state check, card
     * validation and missing network each stop the attempt. A paid order builds and validates the
     * Card, then waits for uploads. A free order waits for uploads with no card.
     */
    override fun onConfirmButtonClick() {
        view.focusMainLayout()
        view.setConfirmButtonEnabled(false)
        view.hideKeyboard()
        view.startLoadingAnim()
        if (!validateConfirmAndPayBtnState()) return
        when {
            !isNetworkConnected(context) -> {
                view.stopLoadingAnim()
                // The retry action calls this method again from the start, so all checks run
                // again.
                view.showNoInternetDialog({ onConfirmButtonClick() }, {})
            }
            // A null price also takes this branch, because null != 0L.
            price != 0L -> {
                val card = createCard()
                if (validateCard(card)) {
                    ddnaUtil.recordCreditCardAddedEvent(view.getEmail())
                    currentPaymentService = defaultPaymentService
                    view.startPhotosLoadingAnim()
                    checkImagesUpload(card)
                }
            }
            else -> {
                currentPaymentService = defaultPaymentService
                checkImagesUpload(null)
            }
        }
    }

    override fun onKeyboardUp() {
        view.setPriceBlockVisibility(false)
    }

    override fun onKeyboardDown() {
        view.setPriceBlockVisibility(true)
    }

    /**
     * Opens the terms page in an external viewer through ACTION_VIEW.
     */
    override fun onTermsAndCondClick() = startActivity("http://www.company.example/en/terms-use.mhtml")

    override fun onPrivacyClick() = startActivity("http://www.company.example/page/view/55/privacy_policy")

    /**
     * Builds an ACTION_VIEW intent for the URL and starts it with the injected context.
     */
    private fun startActivity(url: String) {
        val web: Intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }
        context.startActivity(web)
    }

    /**
     * Used only for free orders: removes the title, input, underline and rules of the four card
     * fields and hides the message.
     */
    private fun hideAllBesideEmail() {
        view.setFullNameTitleGone()
        view.setFullNameInputVisibility(false)
        view.setFullNameUnderLineVisibility(false)
        view.setFullNameRulesGone()

        view.setCardNumberTitleGone()
        view.setCardNumberInputVisibility(false)
        view.setCardNumberUnderLineVisibility(false)
        view.setCardNumberRulesGone()

        view.setExpDateTitleGone()
        view.setExpDateInputVisibility(false)
        view.setExpDateUnderLineVisibility(false)
        view.setExpDateRulesGone()

        view.setCvvTitleGone()
        view.setCvvInputVisibility(false)
        view.setCvvUnderLineVisibility(false)
        view.setCvvRulesGone()

        view.setMessageVisibility(false)
    }

    /**
     * Starts two database watchers for the order. The order-upload row reports failures; the image
     * list reports progress and completion. Clearing first means a retry replaces the previous
     * watchers instead of adding to them.
     */
    private fun checkImagesUpload(card: Card?) {
        imagesDisposable.clear()
        imagesDisposable.add(db.orderUploadDAO()
                .getOrderFlowableById(order?.orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // a failed upload stops the progress and offers a retry
                    if (it.isError) {
                        view.stopLoadingPhotosAnim()
                        view.stopLoadingAnim()
                        view.setConfirmButtonEnabled(true)
                        view.showTryAgainDialog(context.getString(R.string.no_internet_connection),
                                context.getString(R.string.please_check_your_internet_connection), ::onTryAgainDialogTryAgainClick)
                    }
                })


        // Completion needs at least one image row, with every row uploaded. The watchers are then
        // cleared, so later emissions cannot start a second charge.
        imagesDisposable.add(db.imageUploadDAO()
                .getImagesUploadFlowableByOrderId(order?.orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val total = it.size
                    val uploaded = it.filter { it.isUploaded }.size
                    if (total > 0 && total == uploaded) {
                        view.stopLoadingPhotosAnim()
                        view.stopLoadingAnim()
                        view.startCheckingCardAnim()
                        // Free orders and calls without a card go to proceedPayment with no source
                        // id. Otherwise currentPaymentService chooses the flow, and any other
                        // value starts nothing.
                        if (price == 0L || card == null) proceedPayment(null)
                        else when (currentPaymentService) {
                            "stripe" -> getStripeSource(card)
                            "saveCharge" -> startSaveChargePayment(card)
                        }
                        imagesDisposable.clear()
                    } else checkError("${uploaded + 1} from $total", it[uploaded].progress)
                })
    }

    /**
     * Reads the order row on the io thread and shows progress only when that row is not in error,
     * so it does not hide the retry dialog shown by the other watcher.
     */
    private fun checkError(message: String, progress: Int?) {
        compositeDisposable.add(Single
                .fromCallable { db.orderUploadDAO().getOrderById(order?.orderId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (!it.isError) {
                        view.stopLoadingAnim()
                        view.updatePhotosLoadingAnim(message, progress)
                    }
                }, Consumer<Throwable> { Timber.e(it) }))
    }

    /**
     * Writes an OrderUpload row for the order with false, then re-attaches the watchers before
     * asking the upload service to retry, so completion is not missed. order must be set, or the
     * !! throws.
     */
    private fun retryImagesUpload() {
        compositeDisposable.add(Completable
                .fromAction { db.orderUploadDAO().insert(OrderUpload(order?.orderId!!, false)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    // The card is rebuilt from the current form fields, so edits made while the
                    // dialog was open are used.
                    checkImagesUpload(if (price == 0L) null else createCard())
                    ImagesUploadService.retryUploading(context, order?.orderId)
                }))
    }

    /**
     * Stripe's Card.validateCard checks the whole card. On failure the loading stops, a dialog is
     * shown and the button is enabled again; on success the button stays disabled while the
     * payment runs.
     */
    private fun validateCard(card: Card): Boolean {
        val valid = card.validateCard()
        if (!valid) {
            view.stopLoadingAnim()
            val warning = context.getString(R.string.card_validate_failed)
            view.showNotificationDialog(warning)
            view.setConfirmButtonEnabled(true)
        } else view.setConfirmButtonEnabled(false)
        return valid
    }

    /**
     * Builds a Stripe Card from the form. The expiry must have at least 5 characters, with digits
     * at positions 0-1 and 3-4; otherwise substring or toInt throws. The year is prefixed with
     * "20", so "12/30" gives 12 and 2030. Only the last four digits are logged.
     */
    private fun createCard(): Card {
        val cardNumber = view.getCardNumber()
        val exp_month = view.getExpDate().substring(0, 2).toInt()
        val exp_year = ("20${view.getExpDate().substring(3, 5)}").toInt()
        val cvv = view.getCvv()
        val full_name = view.getFullName()
        val card = Card(cardNumber, exp_month, exp_year,
                cvv).apply {
            name = full_name
            addressCity = getAddressCity()
            addressLine1 = getFullAddress()
            addressZip = getAddressZip()
            addressCountry = getAddressCountry()
        }
        Timber.d("card=${card.last4}")
        return card
    }

    /**
     * City comes from shippingInfo when the box is ticked, else from the form.
     */
    private fun getAddressCity() = if (view.isAddressCheckBoxChecked()) shippingInfo?.city else view.getCity()

    private fun getFullAddress() = if (view.isAddressCheckBoxChecked()) shippingInfo?.fullAddress else view.getFullAddressText()

    private fun getAddressZip() = if (view.isAddressCheckBoxChecked()) shippingInfo?.zipCode else view.getZipCode()

    /**
     * The country code always comes from shippingInfo, whether the box is ticked or not, and is
     * uppercased.
     */
    private fun getAddressCountry() = shippingInfo?.countryCode?.toUpperCase()

    /**
     * The saveCharge chain runs on the io thread: get a session token, build a tokenization
     * request, tokenize the card with saveChargeApi, then send the payment. A failure at any step
     * reaches onSaveChargeDynamic3DError.
     */
    private fun startSaveChargePayment(card: Card) {
        compositeDisposable.add(api.getSaveChargeSessionToken(SaveChargeSessionTokenRequest(userData.userSId))
                .map { getSaveChargeCardTokenizationRequest(it, card) }
                .flatMap { GetSaveChargeCardTokenizationResponse.execute(saveChargeApi, it) }
                .flatMap { getSaveChargePaymentResponse(it, card) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { onSaveChargeDynamic3DSuccess(it) }, Consumer { onSaveChargeDynamic3DError(it) }))
    }

    /**
     * Parses the session token from the JSON in response.data; a missing token throws inside map
     * and so reaches the chain's error consumer. The current time in milliseconds is passed as a
     * string.
     */
    private fun getSaveChargeCardTokenizationRequest(response: Response, card: Card): CardTokenizationRequest {
        val sessionToken = gson.fromJson(response.data, SaveChargeSessionTokenResponse::class.java).sessionToken!!
        return GetSaveChargeCardTokenizationRequest.get(card, sessionToken, System.currentTimeMillis().toString(), shippingInfo, view.getFullName(), view.getEmail())
    }

    /**
     * Stores the payment request for the 3-D follow-up, then sends it through the upsell variant
     * when helpers.isUpsellAvailable() is true.
     */
    private fun getSaveChargePaymentResponse(response: CardTokenizationResponse, card: Card): Single<Response> {
        val upsell = userData.upsell
        saveChargePaymentRequest = GetSaveChargePaymentRequest.get(response, card.cvc, price?.toInt().getPrice(), shippingInfo, card, view.getFullName(),
                order?.orderId, userData.userSId, context.getDeviceType(), view.getEmail(), upsell?.upsellType)
        return if (helpers.isUpsellAvailable()) GetUpsellSafeChargeResponse.execute(saveChargePaymentRequest!!, userData)
        else GetSaveChargePaymentResponse.execute(saveChargePaymentRequest!!, userData)
    }

    /**
     * A successful reply has three outcomes. orderClientId means the payment is done. redirect
     * means 3-D Secure is needed, so the reply is kept and the 3-D screen opens with the
     * "3d_save_charge" tag, which returns through the Payment row. Neither field means failure.
     */
    private fun onSaveChargeDynamic3DSuccess(response: Response) {
        view.stopLoadingAnim()
        view.stopCheckingCardAnim()
        if (response.success) {
            val result = gson.fromJson(response.data, OrderIdResponse::class.java)
            result.currency = userData.currency
            when {
                result.orderClientId != null -> processPaymentSuccess(result)
                result.redirect != null -> {
                    saveChargeDynamic3DResponse = result
                    view.startThreeDSecureFragment(result.redirect, order?.orderId, "3d_save_charge")
                }
                else -> {
                    val warning = context.getString(R.string.payment_failed)
                    view.showNotificationDialog(warning)
                }
            }
        } else {
            val msg = response.error?.message ?: context.getString(R.string.payment_failed)
            view.showNotificationDialog(msg)
        }
        Timber.d(response.toString())
    }

    private fun onSaveChargeDynamic3DError(error: Throwable) {
        view.stopLoadingAnim()
        val warning = context.getString(R.string.payment_failed)
        view.showNotificationDialog(warning)

        val message = error.message
        error.printStackTrace()
        Timber.d("savecharge payment=$message ${Unit}")

    }

    /**
     * Runs after the 3-D screen reports success. It sends the stored request and stored redirect
     * reply together with the order, user and email.
     */
    private fun proceedSaveChargePayment() {
        view.startCheckingCardAnim()
        compositeDisposable.add(api.sendTempTokenAfter3D(GetSaveChargePayment3DRequest.get(order?.orderId, userData.userSId, saveChargePaymentRequest, saveChargeDynamic3DResponse, view.getEmail()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { onSaveChargePayment3DSuccess(it) }, Consumer { onSaveChargePayment3DError(it) }))
    }

    /**
     * After the 3-D step only orderClientId counts as success; a second redirect is treated as
     * failure.
     */
    private fun onSaveChargePayment3DSuccess(response: Response) {
        view.stopLoadingAnim()
        view.stopCheckingCardAnim()
        if (response.success) {
            val result = gson.fromJson(response.data, OrderIdResponse::class.java)
            result.currency = userData.currency
            when {
                result.orderClientId != null -> processPaymentSuccess(result)
                else -> {
                    val warning = context.getString(R.string.payment_failed)
                    view.showNotificationDialog(warning)
                }
            }
        } else {
            val msg = response.error?.message ?: context.getString(R.string.payment_failed)
            view.showNotificationDialog(msg)
        }
    }

    private fun onSaveChargePayment3DError(error: Throwable) {
        view.stopLoadingAnim()
        val warning = context.getString(R.string.payment_failed)
        view.showNotificationDialog(warning)
    }

    /**
     * Creates a Stripe source from the card off the main thread; any error shows the connection
     * retry dialog.
     */
    private fun getStripeSource(card: Card) {
        compositeDisposable.add(GetStripeSource(context).execute(card)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { check3DSecure(it) }, Consumer { tokenError() }))
    }

    /**
     * Only "required" goes through 3-D Secure. Every other status, named or not, pays directly
     * with the source id.
     */
    private fun check3DSecure(source: Source) {
        val threeDSecureStatus = (source.sourceTypeModel as SourceCardData).threeDSecureStatus
        Timber.d("threeDStatus=$threeDSecureStatus id=${source.id}")

        when (threeDSecureStatus) {
            "required" -> proceed3D(source)
            "optional" -> proceedPayment(source.id)
            "unknown" -> proceedPayment(source.id)
            else -> proceedPayment(source.id)
        }
    }

    /**
     * Creates the 3-D source on the io thread using the order price, which must not be null at
     * this point.
     */
    private fun proceed3D(source: Source) {
        compositeDisposable.add(Single.fromCallable { GetStripe3DSource.execute(context, source, price!!) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { onThreeDSouceCreated(it) }, Consumer { onTheeDSourceCreateError() }))
    }

    /**
     * Stores the source id for analytics, then sends the charge. When an upsell is available, the
     * request also carries the upsell type and uses the upsell endpoint.
     */
    private fun proceedPayment(id: String?) {
        view.startCheckingCardAnim()
        token = id
        val upsell = userData.upsell
        when {
            helpers.isUpsellAvailable() -> {
                val request = GetPaymentRequest.get(order?.orderId, id, userData.userSId, view.getEmail(), upsell?.upsellType)
                compositeDisposable.add(GetUpsellStripeResponse.execute(request, userData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { onPaymentsSuccess(it) }, Consumer { onPaymentError() }))
            }
            else -> {
                val request = GetPaymentRequest.get(order?.orderId, id, userData.userSId, view.getEmail())
                compositeDisposable.add(GetStripeResponse.execute(request, userData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { onPaymentsSuccess(it) }, Consumer { onPaymentError() }))
            }
        }
    }

    /**
     * Keeps the source for onThreeDSuccess. When the redirect URL is empty nothing further happens
     * here, and the loading animation keeps running.
     */
    private fun onThreeDSouceCreated(source: Source) {
        threeDSource = source
        val url = source.redirect.url
        if (!TextUtils.isEmpty(url)) {
            view.stopLoadingAnim()
            view.startThreeDSecureFragment(url, order?.orderId, "3d stripe")
        }
    }

    /**
     * Re-enables the button first. Without a network connection the dialog's retry restarts the
     * whole confirm flow; with a connection a payment-failed dialog is shown.
     */
    private fun onTheeDSourceCreateError() {
        view.setConfirmButtonEnabled(true)
        when {
            !isNetworkConnected(context) -> view.showNoInternetDialog(::onConfirmButtonClick, {})
            else -> {
                view.stopLoadingAnim()
                val warning = context.getString(R.string.payment_failed)
                view.showNotificationDialog(warning)
            }
        }
    }

    /**
     * A success flag leads to the order reply; parse or handling exceptions are only logged. A
     * failure with an error message goes to processStripeRequestError, and one without a message
     * shows the general error.
     */
    private fun onPaymentsSuccess(response: Response) {
        if (response.success) {
            try {
                view.stopCheckingCardAnim()
                view.stopLoadingAnim()
                val data = gson.fromJson(response.data, OrderIdResponse::class.java).also { it.currency = userData.currency }
                processPaymentSuccess(data)
            } catch (e: Exception) {
                Log.w(e.message, "")
            }
        } else {
            val error = response.error?.message
            when {
                error != null -> processStripeRequestError(response.error)
                else -> {
                    view.stopLoadingAnim()
                    val warning = context.getString(R.string.error_general)
                    view.showNotificationDialog(warning)
                }
            }
        }
    }

    /**
     * Network or request failure of the charge: re-enables the button and offers a retry, which
     * restarts the upload wait with the default service.
     */
    private fun onPaymentError() {
        view.setConfirmButtonEnabled(true)
        view.stopLoadingAnim()
        val title = context.getString(R.string.no_internet_connection)
        val subtitle = context.getString(R.string.please_check_your_internet_connection)
        view.showTryAgainDialog(title, subtitle, ::onTryAgainDialogTryAgainClick)
    }

    private fun tokenError() {
        view.setConfirmButtonEnabled(true)
        view.stopLoadingAnim()
        val title = context.getString(R.string.no_internet_connection)
        val subtitle = context.getString(R.string.please_check_your_internet_connection)
        view.showTryAgainDialog(title, subtitle, ::onTryAgainDialogTryAgainClick)
    }

    /**
     * Reads the flag kept by changeConfirmAndPayBtnState. When it is false, the stored error type
     * chooses the dialog: 0 means "fill all fields" and 1 means "check all fields"; any other
     * value shows nothing.
     */
    private fun validateConfirmAndPayBtnState(): Boolean {
        val valid = view.isConfirmAndPayBtnActive()
        if (!valid) {
            view.stopLoadingAnim()
            view.setConfirmButtonEnabled(true)
            when (view.getBillingBtnErrorType()) {
                0 -> {
                    val warning = context.getString(R.string.please_fill_all_fields)
                    view.showNotificationDialog(warning)
                }
                1 -> {
                    val warning = context.getString(R.string.please_check_all_fields)
                    view.showNotificationDialog(warning)
                }
            }
        }
        return valid
    }

    private fun isDateValid(value: String): Boolean {
        if (value.length < 5) return false
        return createCard().validateExpiryDate()
    }

    /**
     * The subscription starts only after all payment rows are deleted, which gives
     * subscribePayment an empty starting table.
     */
    private fun deletePayment() {
        Completable.fromAction { db.paymentDAD().deleteAll() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action { subscribePayment() })
    }

    private fun getStateMap(): Map<String, String> = when (shippingInfo?.countryPos) {
        0 -> StateData.US
        1 -> StateData.CA
        else -> StateData.US
    }

    // error type 0: some fields are empty, 1: some fields are invalid
    private fun changeConfirmAndPayBtnState() {
        // The error type is written only when a check fails. When everything passes, the last type
        // stays stored, but the active flag becomes true. Both checks run again for the flag.
        if (!isAllDataFilled()) view.setBillingButtonErrorType(0)
        else if (!isDataValid()) view.setBillingButtonErrorType(1)
        view.setConfirmAndPayBtnActive(isAllDataFilled() && isDataValid())
        view.refreshConfirmAndPayBtnState()
    }

    /**
     * A free order with any email is complete at once. A free order with no email falls through to
     * the card-field checks, and a paid order must have every card field and the email filled.
     */
    private fun isAllDataFilled(): Boolean {
        when {
            price == 0L && !view.getEmail().isEmpty() -> return true
            view.getFullName().isEmpty() -> return false
            view.getCardNumber().isEmpty() -> return false
            view.getExpDate().isEmpty() -> return false
            view.getCvv().isEmpty() -> return false
            view.getEmail().isEmpty() -> return false
            !isAddressDataFilled() -> return false
        }
        return true
    }

    /**
     * Only checks that the fields are non-empty; the format rules are in isBillingAddressValid.
     */
    private fun isAddressDataFilled(): Boolean {
        when {
            view.isAddressCheckBoxChecked() -> return true
            view.getFullAddressText().isEmpty() -> return false
            view.getCity().isEmpty() -> return false
            view.getZipCode().isEmpty() -> return false
            view.getCountry().isEmpty() -> return false
        }
        return true
    }

    /**
     * Card rules apply to any price other than 0L. In the expiry check, || stops at a failed
     * format, so createCard never parses a malformed date. A valid email is always required.
     */
    private fun isDataValid(): Boolean {
        if (price != 0L) {
            when {
                !CardUtils.isValidCardNumber(view.getCardNumber()) -> return false
                !view.getExpDate().isDateExpiration() || !createCard().validateExpiryDate() -> return false
                view.getCvv().length < 3 -> return false
                view.getFullName().length < 3 -> return false
                !isBillingAddressValid() -> return false
            }
        }
        if (!view.getEmail().isEmail()) return false
        return true
    }

    /**
     * City, zip and country each need at least 3 characters and their own format check; the
     * address only needs isAddress.
     */
    private fun isBillingAddressValid(): Boolean {
        when {
            view.isAddressCheckBoxChecked() -> return true
            !view.getFullAddressText().isAddress() -> return false
            !(view.getCity().length >= 3 && view.getCity().isCity()) -> return false
            !(view.getZipCode().length >= 3 && view.getZipCode().isZipCode()) -> return false
            !(view.getCountry().length >= 3 && view.getCountry().isCountry()) -> return false
        }
        return true
    }

    /**
     * Any status other than "success" or "cancel" is handled as a failure.
     */
    private fun onThreeDPaymentStatus(payment: Payment) {
        Timber.d("payment" + payment)
        when (payment.status) {
            "success" -> onThreeDSuccess(payment.type)
            "cancel" -> onThreeDCancel()
            "failure" -> onThreeDFailure()
            else -> onThreeDFailure()
        }
    }

    /**
     * Cancelling only restores the toolbar; the loading state and the button are not changed here.
     */
    private fun onThreeDCancel() {
        view.initToolbar()
    }

    /**
     * Shows the failure and enables the button again, so the user can retry.
     */
    private fun onThreeDFailure() {
        view.stopLoadingAnim()
        val warning = context.getString(R.string.payment_failed)
        view.showNotificationDialog(warning)
        view.setConfirmButtonEnabled(true)
        view.initToolbar()
    }

    /**
     * The type is the tag given to startThreeDSecureFragment. "3d stripe" charges with the kept
     * 3-D source id, "3d_save_charge" sends the stored saveCharge data, and any other tag does
     * nothing.
     */
    private fun onThreeDSuccess(type: String) {
        val toolbarTitle = context.getString(R.string.billing_info)
        view.setToolBarText(toolbarTitle)
        when (type) {
            "3d stripe" -> proceedPayment(threeDSource.id)
            "3d_save_charge" -> proceedSaveChargePayment()
        }
    }

    private fun scrollLayout() {
        // The scroll is posted to handlerUi and runs 300 ms later.
        handlerUi.postDelayed({
            view.scrollLayout()
        }, 300)
    }

    /**
     * Sends a transaction event only when photoAmount is known. With an upsell, price and discount
     * come from it: a base price of 2000 and a final price of 1500 gives the discount "500".
     * Without one, the reply's price and discountAmount are used. A missing token is sent as the
     * text "null".
     */
    private fun sendTransactionStatistic(data: OrderIdResponse) {
        val upsell: Upsell? = userData.upsell
        val discount = data.discountAmount
        val discountValue: String? = if(upsell == null) {
            discount
        } else {
            (upsell.basePrice - upsell.finalPrice).toString()
        }
        val purchaseItemsCount = photoAmount
        purchaseItemsCount?.let {
            val transactionId = if(token.isNullOrEmpty()) {
                "null"
            } else {
                token!!
            }
            val purchaseItems: Int = it
            val purchasePrice: Int = if(upsell == null) {
                data.price
            } else {
                upsell.finalPrice
            }

            ddnaUtil.recordTranactionEvent(transactionId, "saveCharge", purchasePrice, userData.currency, purchaseItems, discountValue, view.getEmail(), data.orderClientId.toString(), data.activeCode)
        }
    }

    /**
     * Nothing is sent without an orderClientId. The purchase event also needs photoAmount and a
     * non-null currency (the !! throws otherwise), while the completed event is sent whenever a
     * client id exists.
     */
    private fun sendAppsFlyerTransactionStatistic(data: OrderIdResponse) {
        val upsell = userData.upsell
        val clientId: Int? = data.orderClientId
        clientId?.let {
            photoAmount?.let {
                val purchaseItemsCount: Int = it
                val currency: String = userData.currency!!.toUpperCase()
                val purchasePrice: Float = if(upsell == null) {
                    data.price
                } else {
                    upsell.finalPrice
                }.fGetPrice()
                val transactionId = if(token.isNullOrEmpty()) {
                    "null"
                } else {
                    token!!
                }
                context.appsFlyerPurchaseEvent(currency, purchasePrice, purchaseItemsCount, transactionId, order?.orderId.toString())
            }

            context.appsFlyerPurchaseCompleted()
        }
    }

    // error 105 on stripe switches the payment to saveCharge and retries
    private fun processStripeRequestError(error: Error?) {
        // The switch happens only on code 105 while Stripe is in use and the network is up; any
        // other code takes the dialog below. After the switch currentPaymentService is
        // "saveCharge", so a second 105 cannot loop, and retryImagesUpload leads back to
        // checkImagesUpload, which starts the saveCharge flow once all uploads report done. A null
        // code makes the !! throw.
        if (error != null) {
            if (error.code!! == 105 && currentPaymentService == "stripe" && isNetworkConnected(context)) {
                currentPaymentService = "saveCharge"
                retryImagesUpload()
                return
            }
        }
        view.stopLoadingAnim()
        view.showNotificationDialog(error?.message.toString())
    }

    /**
     * With a default promo code from the settings, the discount is saved; otherwise the invite and
     * promo fields are reset. The analytics calls run before saveUpsell because they read the
     * upsell used for this purchase. token is cleared last because both calls read it.
     */
    private fun processPaymentSuccess(data: OrderIdResponse) {
        val clientId: Int? = data.orderClientId
        val activeCode = userData.settingsHandbook?.content?.defaultPromoCode
        if(activeCode != null) {
            discountManager.saveDiscount(activeCode)
        } else {
            userData.saveInviteCodeDiscountStatus(data.inviteCodeDiscount)
            userData.saveInviteCodeStatus(data.inviteCodeStatus)
            userData.saveActiveCode(null)
            userData.savePromoCodeValue("")
            userData.saveCampaignPromo("")
        }
        view.showConfirmationDialog(clientId.toString())
        ImagesSelect.selectedImages.clear()
        sendAppsFlyerTransactionStatistic(data)
        sendTransactionStatistic(data)
        userData.saveUpsell(data.upsell)
        virtualStorage.saveAlternativeUpsell(data.alternativeUpsell)
        userData.setIsUpsellCanceled(false)
        userData.setIsUpsellPopupAlreadyShown(false)
        userData.setIsMultiplyOrderOffered(false)
        virtualStorage.setIsLimitedBannerClosed(false)
        token = null
    }

    /**
     * Maps the settings value to a known service, with "stripe" for unknown values; when the
     * setting is null the previous default is kept.
     */
    private fun setDefaultPaymentSystem() {
        val paymentSystem = userData.settingsHandbook?.content?.paymentSystemPriority
        paymentSystem?.let {
            defaultPaymentService = when(it) {
                "stripe" -> "stripe"
                "saveCharge" -> "saveCharge"
                else -> "stripe"
            }
        }
    }
}
