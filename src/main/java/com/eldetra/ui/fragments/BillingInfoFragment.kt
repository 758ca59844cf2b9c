/*
 * Runs a payment form as a passive view. User input flows out through RxBinding subscriptions to
 * BillingInfoPresenter, and the presenter drives the screen back through the BillingInfoView
 * methods, each of which looks up a view by ID and sets its text, visibility, colour, font or
 * enabled state. Order data comes in the arguments Bundle built by newInstance and is read in
 * onViewCreated, which also creates the activity reference and popups that later calls rely on.
 * Lifecycle and keyboard events are forwarded to the presenter, and the shared CompositeDisposable
 * is cleared in onStop. Progress, confirmation and retry states use LoadingPopup,
 * NotificationDialog and a full-screen Dialog, and those paths disable or re-enable the
 * confirm-and-pay button.
 */
package com.eldetra.ui.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView

import com.eldetra.R
import com.eldetra.extensions.disable
import com.eldetra.extensions.enable
import com.eldetra.extensions.gone
import com.eldetra.extensions.hideKeyboard
import com.eldetra.extensions.invisible
import com.eldetra.extensions.isVisible
import com.eldetra.extensions.visible
import com.eldetra.model.UserData
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.model.beans.payments.ShippingInfo
import com.eldetra.model.database.AppDataBase
import com.eldetra.mvp.presenters.fragments.BillingInfoPresenter
import com.eldetra.mvp.views.fragments.BillingInfoView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.ui.popups.LoadingPopup
import com.eldetra.ui.views.AsteriskEditText
import com.eldetra.ui.views.AsteriskTextView
import com.eldetra.ui.views.BillingButton
import com.eldetra.ui.views.rx.RxEditText
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

import timber.log.Timber

/**
 * Implements BillingInfoView so the presenter can read field values through the getters, change
 * the screen through the setters and query the pay button. Nearly every method starts with
 * requireView(), so calling one while the fragment has no view throws IllegalStateException.
 */
class BillingInfoFragment : MvpFragment(), BillingInfoView {

    /**
     * Receives lifecycle, keyboard, field-change, focus and click events. As a lateinit property
     * it throws UninitializedPropertyAccessException if it is read before injection has filled it.
     */
    @Inject
    lateinit var presenter: BillingInfoPresenter
    @Inject
    lateinit var db: AppDataBase
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var userData: UserData

    /**
     * orderId and price are copied from the OrderResponse argument in onViewCreated and stay null
     * when that argument is absent.
     */
    private var orderId: String? = null
    private var price: Long? = null
    /**
     * Three separate popup instances serve the general, photo-upload and card-check animations, so
     * each can be shown and hidden on its own. All three are created in onViewCreated. Before that
     * they are null, and the safe calls in the animation methods then do nothing.
     */
    private var loadingPopup: LoadingPopup? = null
    private var loadingPhotoPopup: LoadingPopup? = null
    private var checkingCardPopup: LoadingPopup? = null
    private var shippingInfo: ShippingInfo? = null
    /**
     * Holds most of the Rx subscriptions made by the subscribe methods, so onStop can cancel them
     * in one clear() call.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Assigned in onResume and released in onPause. The lifecycle always runs onResume before
     * onPause, so the lateinit is set by the time unregister is called.
     */
    private lateinit var keyboardEventListener: Unregistrar
    /**
     * Created on first use from mainActivity!!. Using it before onViewCreated has set mainActivity
     * throws NullPointerException.
     */
    private val notificationDialog by lazy { NotificationDialog(mainActivity!!) }

    /**
     * Only the latest try-again dialog is kept here, and hideTryAgainDialog dismisses that one.
     */
    private var dialog: Dialog? = null
    /**
     * Set in onViewCreated. Methods that reach it through ?. do nothing while it is null.
     */
    internal var mainActivity: MainActivity? = null

    companion object {
        /**
         * Bundle keys shared by both newInstance variants and by the argument reads in
         * onViewCreated.
         */
        const val STRIPE_REQUEST_DATA = "stripe_request_data"
        const val SHIPPING_INFO_DATA = "shipping_info_data"
        const val TOTAL_PRICE = "total_price"

        /**
         * Builds the fragment from an order alone. No shipping info is stored, so shippingInfo
         * reads as null in onViewCreated.
         */
        fun newInstance(stripe: OrderResponse?): BillingInfoFragment {
            val args = Bundle()
            args.putParcelable(STRIPE_REQUEST_DATA, stripe)
            // The !! makes stripe and its totalPrice required: if either is null, this throws
            // NullPointerException before any fragment is created.
            args.putInt(TOTAL_PRICE, stripe?.totalPrice!!)
            val fragment = BillingInfoFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Unlike the single-argument variant, this one takes the total price explicitly, so a null
         * stripe does not throw here; it only leaves orderId and price null later.
         */
        fun newInstance(stripe: OrderResponse?, shippingInfo: ShippingInfo, totalPrice: Int): BillingInfoFragment {
            val args = Bundle()
            args.putParcelable(STRIPE_REQUEST_DATA, stripe)
            args.putParcelable(SHIPPING_INFO_DATA, shippingInfo)
            args.putInt(TOTAL_PRICE, totalPrice)
            val fragment = BillingInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates the layout without attaching it; the fragment manager attaches the returned
        // view to container.
        return inflater.inflate(R.layout.fragment_billing_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = activity as MainActivity
        // Keeps the soft keyboard closed when the window gains focus, so the form opens without a
        // keyboard covering it.
        mainActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // getParcelable returns null when the key is missing, and in that case orderId and price
        // below are null too.
        val stripeRequestData = arguments?.getParcelable<OrderResponse>(STRIPE_REQUEST_DATA)
        shippingInfo = arguments?.getParcelable(SHIPPING_INFO_DATA)
        orderId = stripeRequestData?.orderId
        price = stripeRequestData?.finalPrice
        // The popups are built before the presenter receives the arguments. Animation calls the
        // presenter makes in response therefore find non-null popups instead of silently doing
        // nothing.
        loadingPopup = LoadingPopup(mainActivity!!)
        loadingPhotoPopup = LoadingPopup(mainActivity!!)
        checkingCardPopup = LoadingPopup(mainActivity!!)

        presenter.onFragmentCreated(arguments)
    }

    override fun onStart() {
        super.onStart()
        // Lifecycle calls are forwarded in step with the fragment: onStart, onStop and onDestroy
        // each call the matching presenter method.
        presenter.onFragmentStart()

    }

    override fun onStop() {
        super.onStop()
        presenter.onFragmentStop()
        // clear() disposes every held subscription but, unlike dispose(), leaves the container
        // able to accept subscriptions added later by subscribe.
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause keeps exactly one keyboard listener
        // active while the fragment is resumed.
        registerKeyboardListener()
    }

    override fun onPause() {
        super.onPause()
        keyboardEventListener.unregister()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onFragmentDestroy()
    }

    private fun registerKeyboardListener() {
        // Each keyboard visibility change is forwarded as two separate presenter calls:
        // onKeyboardUp when the keyboard opens and onKeyboardDown when it closes.
        keyboardEventListener = KeyboardVisibilityEvent.registerEventListener(activity) { isOpen ->
            if (!isOpen) presenter.onKeyboardDown()
            else presenter.onKeyboardUp()
        }
    }

    override fun initToolbar() {
        // The toolbar is owned by the activity, so its title and back button are reached through
        // mainActivity's view tree rather than this fragment's.
        mainActivity?.initToolbar(type = 2)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.billing_info)
        // The back button goes through closeFragment, which hides the keyboard before asking the
        // activity to close the fragment.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)?.setOnClickListener { closeFragment() }
    }

    override fun subscribe() {
        // Wires the form fields, the address checkbox row and the two legal links. The confirm
        // button and the email field are wired separately by subscribeConfirm and subscribeEmail,
        // so a caller can attach them independently of this group.
        subscribeFullName()
        subscribeCardNumber()
        subscribeExpDate()
        subscribeCvv()
        subscribeBillingAddressCheckBox()
        subscribeBillingAddressCheckBoxLinearLayout()
        subscribeCity()
        subscribeFullAddress()
        subscribeZipCode()
        subscribeCountry()
        subscribeTermsAndCond()
        subscribePrivacy()
        Timber.d("subscribe")
    }

    override fun subscribeConfirm() {
        // Kept apart from subscribe so the confirm-and-pay click stream can be attached on its own
        // schedule.
        subscribeConfirmBtn()
    }

    override fun subscribeEmail() {
        subscribeEmailEt()
    }

    override fun setToolBarText(value: String) {
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = value
    }

    override fun showNotificationDialog(text: String) {
        notificationDialog.showNotificationDialog(text)
    }

    override fun showConfirmationDialog(orderId: String?) {
        // A new Dialog is built on each call. It cannot be cancelled with back or an outside tap,
        // so the confirm button is the only way to close it.
        val dialog = Dialog(context, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_order_confirmed)
        dialog.setCancelable(false)
        // Full-screen size is set after setContentView; window is non-null for a Dialog built with
        // a context.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Kotlin string templates print a null orderId as the text null, giving " #null".
        dialog.findViewById<TextView>(R.id.uploadingConfirmDescriptionTopRight).text = " #$orderId"

        val email = getEmail()
        // Addresses longer than 40 characters go into the smaller text view. For example, a
        // 41-character address fills uploadingConfirmDescriptionBottomSmall and hides the regular
        // view, while a 40-character one uses the regular view.
        if (email.length > 40) {
            dialog.findViewById<TextView>(R.id.uploadingConfirmDescriptionBottomSmall).text = email
            dialog.findViewById<TextView>(R.id.uploadingConfirmDescriptionBottom).visibility = View.INVISIBLE
            dialog.findViewById<TextView>(R.id.uploadingConfirmDescriptionBottomSmall).visibility = View.VISIBLE
        } else {
            dialog.findViewById<TextView>(R.id.uploadingConfirmDescriptionBottom).text = email
            dialog.findViewById<TextView>(R.id.uploadingConfirmDescriptionBottom).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.uploadingConfirmDescriptionBottomSmall).visibility = View.GONE
        }

        // Confirming dismisses the dialog first and then lets the activity finish through
        // finishWithBundle.
        dialog.findViewById<ConstraintLayout>(R.id.confirmedButton).setOnClickListener {
            dialog.dismiss()
            mainActivity?.finishWithBundle()
        }
        dialog.show()
    }

    override fun showTryAgainDialog(title: String?, message: String?, onTryAgain: () -> Unit) {
        // The Close action is an empty lambda that only lets the dialog close; Try Again calls
        // onTryAgain. The returned dialog is stored so hideTryAgainDialog can dismiss it.
        dialog = notificationDialog.showConfirmationDialog(title,
                message,
                "Close",
                "Try Again",
                {},
                { onTryAgain() }
        )
    }

    override fun hideTryAgainDialog() {
        // Does nothing if no try-again dialog has been shown yet. When several were shown, only
        // the most recent is dismissed.
        dialog?.dismiss()
    }

    override fun startLoadingAnim(topText: String?, botText: String?) {
        loadingPopup?.showLoadingBlock(topText, botText)
        // The pay button stays disabled while loading, so it cannot start a second payment during
        // one in progress.
        requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).disable()
    }

    override fun stopLoadingAnim() {
        loadingPopup?.hideLoadingBlock()
        // Of the animation stop methods, only this one re-enables the pay button.
        // stopLoadingPhotosAnim and stopCheckingCardAnim leave it disabled until this method or
        // setConfirmButtonEnabled(true) runs.
        loadingPopup?.hideCheckingCreditCardBlock()
        requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).enable()
    }

    override fun startPhotosLoadingAnim(message: String?, progress: Int?) {
        loadingPhotoPopup?.showPhotosLoadingBlock(message, progress)
        // Both the start and every update call disable the button again, so it stays disabled for
        // the whole upload even if something enabled it in between.
        requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).disable()
    }

    override fun updatePhotosLoadingAnim(message: String?, progress: Int?) {
        loadingPhotoPopup?.updatePhotosLoadingBlock(message, progress)
        requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).disable()
    }

    override fun stopLoadingPhotosAnim() {
        // Hides only the photo block on its own popup; the button's enabled state is left
        // unchanged.
        loadingPhotoPopup?.hidePhotosLoadingBlock()
    }

    override fun startCheckingCardAnim() {
        // Shows the card check on its own popup instance, separate from the general loadingPopup.
        checkingCardPopup?.showCheckingCreditCardBlock()
        requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).disable()
    }

    override fun stopCheckingCardAnim() {
        checkingCardPopup?.hideCheckingCreditCardBlock()
    }

    override fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit) {
        notificationDialog.showNoInternetDialog(tryAgain, cancel)
    }

    /**
     * Hands the URL, order ID and type to the activity, which owns the navigation to the 3-D
     * Secure screen.
     */
    override fun startThreeDSecureFragment(url: String?, orderId: String?, type: String) {
        (activity as MainActivity).startThreeDSecureFragment(url, orderId, type)
    }

    /**
     * The card number getters return the field's current text as a String; an empty field gives
     * "".
     */
    override fun getCardNumberText() = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCardNumberEt).text.toString()
    override fun isConfirmAndPayBtnActive() = requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).isActive

    override fun hideKeyboard() {
        mainActivity?.hideKeyboard()
    }

    /**
     * Uses BillingButton's own enable and disable extensions, the same calls the loading
     * animations make.
     */
    override fun setConfirmButtonEnabled(enable: Boolean) {
        if (enable) {
            requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).enable()
        } else requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).disable()
    }

    override fun setZipCodeTitleVisibility(isVisible: Boolean) {
        // Titles are made INVISIBLE rather than GONE, so they keep their space and the fields
        // below do not move. Rule texts use GONE and collapse when hidden.
        if (isVisible) requireView().findViewById<AsteriskTextView>(R.id.billingFragmentZipCodeTitleTv).visible()
        else requireView().findViewById<AsteriskTextView>(R.id.billingFragmentZipCodeTitleTv).invisible()
    }

    override fun setZipCodeRulesVisibility(isVisible: Boolean) {
        // Collapsing a rules text with GONE shifts the views below it up; showing it pushes them
        // down again.
        if (isVisible) requireView().findViewById<TextView>(R.id.billingFragmentZipCodeRulesTv).visible()
        else requireView().findViewById<TextView>(R.id.billingFragmentZipCodeRulesTv).gone()
    }

    override fun setZipCodeRulesText(text: String) {
        requireView().findViewById<TextView>(R.id.billingFragmentZipCodeRulesTv).text = text
    }

    override fun setCountryTitleVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<AsteriskTextView>(R.id.billingFragmentCountryTitleTv).visible()
        else requireView().findViewById<AsteriskTextView>(R.id.billingFragmentCountryTitleTv).invisible()
    }

    override fun setCountryRulesVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<TextView>(R.id.billingFragmentCountryRulesTv).visible()
        else requireView().findViewById<TextView>(R.id.billingFragmentCountryRulesTv).gone()
    }

    override fun setCountryRulesText(text: String) {
        requireView().findViewById<TextView>(R.id.billingFragmentCountryRulesTv).text = text
    }

    override fun setFullAddress(value: String) {
        // setText fires this field's afterTextChangeEvents subscription, so the new value is
        // reported back to presenter.onFullAddressChange.
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullAddressEt).setText(value)
    }

    override fun setFullAddressSelection(length: Int) {
        // length must lie between 0 and the field's text length, or EditText.setSelection throws
        // IndexOutOfBoundsException. Passing the text length puts the cursor at the end.
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullAddressEt).setSelection(length)
    }

    override fun setFullAddressTitleVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<AsteriskTextView>(R.id.billingFragmentFullAddressTitleTv).visible()
        else requireView().findViewById<AsteriskTextView>(R.id.billingFragmentFullAddressTitleTv).invisible()
    }

    override fun setFullAddressRulesVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<TextView>(R.id.billingFragmentFullAddressRulesTv).visible()
        else requireView().findViewById<TextView>(R.id.billingFragmentFullAddressRulesTv).gone()
    }

    override fun setFullAddressRulesText(text: String) {
        requireView().findViewById<TextView>(R.id.billingFragmentFullAddressRulesTv).text = text
    }

    override fun setCity(value: String) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCityEt).setText(value)
    }

    override fun setCountry(value: String) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCountryEt).setText(value)
    }

    override fun setCitySelection(length: Int) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCityEt).setSelection(length)
    }

    override fun setCountrySelection(length: Int) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCountryEt).setSelection(length)
    }

    override fun setCityTitleVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<AsteriskTextView>(R.id.billingFragmentCityTitleTv).visible()
        else requireView().findViewById<AsteriskTextView>(R.id.billingFragmentCityTitleTv).invisible()
    }

    override fun setCityRulesVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<TextView>(R.id.billingFragmentCityRulesTv).visible()
        else requireView().findViewById<TextView>(R.id.billingFragmentCityRulesTv).gone()
    }

    override fun setCityRulesText(text: String) {
        requireView().findViewById<TextView>(R.id.billingFragmentCityRulesTv).text = text
    }

    override fun showShippingLayout() {
        // The scroll is posted so it runs after the layout pass that measures the newly visible
        // shipping section; without the post, fullScroll would use the old, shorter content
        // height.
        requireView().findViewById<LinearLayout>(R.id.billingFragmentShippingLinearLayout)?.visible()
        requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView)?.post {
            val scrollView = requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView)
            scrollView?.fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun hideShippingLayout() {
        // The scroll to the top is queued first but runs after the shipping section below has
        // already been set to GONE in this same call.
        requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView)?.post {
            requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView)?.smoothScrollTo(0, 0)
        }
        requireView().findViewById<LinearLayout>(R.id.billingFragmentShippingLinearLayout)?.gone()
    }

    override fun setCvvTitleVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<AsteriskTextView>(R.id.billingFragmentCvvTitleTv).visible()
        else requireView().findViewById<AsteriskTextView>(R.id.billingFragmentCvvTitleTv).invisible()
    }

    override fun setCvvRulesVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<TextView>(R.id.billingFragmentCvvRulesTv).visible()
        else requireView().findViewById<TextView>(R.id.billingFragmentCvvRulesTv).gone()
    }

    override fun getCity() = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCityEt).text.toString()

    override fun setExpDateTitleVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<AsteriskTextView>(R.id.billingFragmentExpDateTitleTv).visible()
        else requireView().findViewById<AsteriskTextView>(R.id.billingFragmentExpDateTitleTv).invisible()
    }

    override fun setExpDateRulesVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<TextView>(R.id.billingFragmentExpDateRulesTv).visible()
        else requireView().findViewById<TextView>(R.id.billingFragmentExpDateRulesTv).gone()
    }

    override fun setCardNumberTitleVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<AsteriskTextView>(R.id.billingFragmentCardNumberTitleTv).visible()
        else requireView().findViewById<AsteriskTextView>(R.id.billingFragmentCardNumberTitleTv).invisible()
    }

    override fun setCardNumberRulesVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<TextView>(R.id.billingFragmentCardNumberRulesTv).visible()
        else requireView().findViewById<TextView>(R.id.billingFragmentCardNumberRulesTv).gone()
    }

    override fun getFullAddressText() = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullAddressEt).text.toString()

    /**
     * Uses the project's isVisible extension on the rules views; the presenter can query these to
     * see whether a zip or country error is showing.
     */
    override fun isZipCodeRulesVisible() = requireView().findViewById<TextView>(R.id.billingFragmentZipCodeRulesTv).isVisible

    override fun isCountryRulesVisible() = requireView().findViewById<TextView>(R.id.billingFragmentCountryRulesTv).isVisible

    override fun getZipCode(): String = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentZipCodeEt).text.toString()

    override fun getCountry(): String = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCountryEt).text.toString()

    override fun getFullName(): String = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullNameEt).text.toString()

    override fun getCvv(): String = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCvvEt).text.toString()

    override fun getEmail(): String = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentEmailEt).text.toString()

    override fun getExpDate(): String = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentExpDateEt).text.toString()

    override fun getCardNumber(): String = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCardNumberEt).text.toString()

    override fun refreshConfirmAndPayBtnState() {
        // Asks the button to rebuild its drawable state, so appearance that depends on state set
        // through setConfirmAndPayBtnActive or setBillingButtonErrorType is redrawn.
        requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).refreshDrawableState()
    }

    override fun setConfirmAndPayBtnActive(isActive: Boolean) {
        // Sets only the isActive flag. The enabled state is changed separately through
        // setConfirmButtonEnabled.
        requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).isActive = isActive
    }

    override fun setFullNameTitleVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<AsteriskTextView>(R.id.billingFragmentFullNameTitleTv).visible()
        else requireView().findViewById<AsteriskTextView>(R.id.billingFragmentFullNameTitleTv).invisible()
    }

    override fun setFullNameRulesVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<TextView>(R.id.billingFragmentFullNameRulesTv).visible()
        else requireView().findViewById<TextView>(R.id.billingFragmentFullNameRulesTv).gone()
    }

    override fun setFullNameCursorToLastPosition() {
        // The cursor moves to the end of the current text; for "Ann" it goes to index 3, after the
        // last character.
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullNameEt).let {
            it.setSelection(it.text.toString().length)
        }
    }

    override fun setFullName(value: String) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullNameEt).setText(value)
    }

    override fun setAmount(value: String) {
        // Sets the displayed amount as given; any formatting is done by the caller.
        requireView().findViewById<TextView>(R.id.billingFragmentAmountTv).text = value
    }

    // Shows the price block only when the scroll view is tall enough, i.e. the keyboard is hidden.
    override fun checkForKeyboard() {
        println("!!! checkForKeyboard2 ${requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView).height} ${requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView).width}")
        requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView) ?: return
        // Handler() binds to the calling thread's looper, so the check runs on that thread 300 ms
        // later and measures the scroll view as it is then, not at call time.
        Handler().postDelayed({
            println("!!! checkForKeyboard2 Handler${requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView).height} ${requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView).width}")
            // Integer math decides the case. With a width of 1080, 1080 * 10 / 8 = 1350, so a
            // height of 1600 shows the price block and a height of 1200 hides it.
            if (requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView).height > requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView).width * 10 / 8) {
                requireView().findViewById<ConstraintLayout>(R.id.billingDetailsFragmentPriceBlockButton)?.visible()
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.billingDetailsFragmentPriceBlockButton)?.gone()
            }

        }, 300)
    }

    override fun setTotalAmount(value: String) {
        // Shows the old-price view and strikes through its text.
        requireView().findViewById<TextView>(R.id.billingFragmentOldPriceTv).let {
            it.visible()
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint flags already set, such as
            // anti-aliasing.
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            it.text = "${mainActivity?.getString(R.string.was_placeholder)}: $value"
        }
    }

    override fun hideOldPriceTv() {
        requireView().findViewById<TextView>(R.id.billingFragmentOldPriceTv).gone()
    }

    override fun setFullNameUnderLineColor(@DrawableRes color: Int) {
        // Despite the parameter name, each underline method passes a drawable resource ID to
        // setImageResource, swapping the whole underline image.
        requireView().findViewById<ImageView>(R.id.billingFragmentFullNameUnderLineView).setImageResource(color)
    }

    override fun setCardNumberUnderLineColor(@DrawableRes color: Int) {
        requireView().findViewById<ImageView>(R.id.billingFragmentCardNumberUnderLineView).setImageResource(color)
    }

    override fun setExpDateUnderLineColor(@DrawableRes color: Int) {
        requireView().findViewById<ImageView>(R.id.billingFragmentExpDateUnderLineView).setImageResource(color)
    }

    override fun setCvvUnderLineColor(@DrawableRes color: Int) {
        requireView().findViewById<ImageView>(R.id.billingFragmentCvvUnderLineView).setImageResource(color)
    }

    override fun setFullAddressUnderLineColor(@DrawableRes color: Int) {
        requireView().findViewById<ImageView>(R.id.billingFragmentFullAddressUnderLineView).setImageResource(color)
    }

    override fun setCityUnderLineColor(@DrawableRes color: Int) {
        requireView().findViewById<ImageView>(R.id.billingFragmentCityUnderLineView).setImageResource(color)
    }

    override fun setZipCodeUnderLineColor(@DrawableRes color: Int) {
        requireView().findViewById<ImageView>(R.id.billingFragmentZipCodeUnderLineView).setImageResource(color)
    }

    override fun setCountryUnderLineColor(@DrawableRes color: Int) {
        requireView().findViewById<ImageView>(R.id.billingFragmentCountryUnderLineView).setImageResource(color)
    }

    /**
     * Hint methods forward the text and error flag to AsteriskEditText.mSetHint unchanged.
     */
    override fun setFullNameHintText(text: String, isError: Boolean) = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullNameEt).mSetHint(text, isError)
    override fun setFullNameRulesText(text: String) {
        requireView().findViewById<TextView>(R.id.billingFragmentFullNameRulesTv).text = text
    }

    override fun setFullNameTextColor(@ColorRes color: Int) {
        // The resource ID is turned into a colour int through ContextCompat.getColor. If
        // mainActivity is null, the call is skipped and the colour stays as it was.
        mainActivity?.let { requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullNameEt).setTextColor(ContextCompat.getColor(it, color)) }
    }

    override fun setCityHintText(text: String, isError: Boolean) = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCityEt).mSetHint(text, isError)
    override fun setFullAddressHintText(text: String, isError: Boolean) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullAddressEt).mSetHint(text, isError)
    }

    override fun setZipCodeHintText(text: String, isError: Boolean) = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentZipCodeEt).mSetHint(text, isError)

    override fun setCountryHintText(text: String, isError: Boolean) = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCountryEt).mSetHint(text, isError)

    override fun setCityTextColor(@ColorRes color: Int) {
        mainActivity?.let { requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCityEt).setTextColor(ContextCompat.getColor(it, color)) }
    }

    override fun setFullAddressTextColor(@ColorRes color: Int) {
        mainActivity?.let { requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullAddressEt).setTextColor(ContextCompat.getColor(it, color)) }
    }

    override fun setZipCodeTextColor(@ColorRes color: Int) {
        mainActivity?.let { requireView().findViewById<AsteriskEditText>(R.id.billingFragmentZipCodeEt).setTextColor(ContextCompat.getColor(it, color)) }
    }

    override fun setCountryTextColor(@ColorRes color: Int) {
        mainActivity?.let { requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCountryEt).setTextColor(ContextCompat.getColor(it, color)) }
    }

    override fun setCardNumberHintText(text: String, isError: Boolean) = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCardNumberEt).mSetHint(text, isError)
    override fun setCardNumberTextColor(@ColorRes color: Int) {
        mainActivity?.let { requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCardNumberEt).setTextColor(ContextCompat.getColor(it, color)) }
    }

    override fun setExpDateHintText(text: String, isError: Boolean) = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentExpDateEt).mSetHint(text, isError)
    override fun setExpDateTextColor(@ColorRes color: Int) {
        mainActivity?.let { requireView().findViewById<AsteriskEditText>(R.id.billingFragmentExpDateEt).setTextColor(ContextCompat.getColor(it, color)) }
    }

    override fun setCvvHintText(text: String, isError: Boolean) = requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCvvEt).mSetHint(text, isError)

    override fun setCvvTextColor(@ColorRes color: Int) {
        mainActivity?.let { requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCvvEt).setTextColor(ContextCompat.getColor(it, color)) }
    }

    /**
     * Forwards to mSetHint like the other hint methods, but as a block body, so nothing is
     * returned.
     */
    override fun setEmailHintText(text: String, isError: Boolean) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentEmailEt).mSetHint(text, isError)
    }

    override fun setEmailRulesVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<TextView>(R.id.billingFragmentEmailRulesTv).visible()
        else requireView().findViewById<TextView>(R.id.billingFragmentEmailRulesTv).gone()
    }

    override fun setEmailTextColor(@ColorRes color: Int) {
        mainActivity?.let { requireView().findViewById<AsteriskEditText>(R.id.billingFragmentEmailEt).setTextColor(ContextCompat.getColor(it, color)) }
    }

    override fun setEmailTitleVisibility(isVisible: Boolean) {
        if (isVisible) requireView().findViewById<AsteriskTextView>(R.id.billingFragmentEmailTitleTv).visible()
        else requireView().findViewById<AsteriskTextView>(R.id.billingFragmentEmailTitleTv).invisible()

    }

    /**
     * Takes a drawable resource like the other underline methods, only without the annotation.
     */
    override fun setEmailUnderLineColor(color: Int) {
        requireView().findViewById<ImageView>(R.id.billingFragmentEmailUnderLineView).setImageResource(color)
    }

    private fun subscribeFullName() {
        // Replaces whatever input type the layout set for this field with plain text without
        // suggestions.
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullNameEt).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // Each text event is mapped to the field's current String before it reaches the presenter.
        // afterTextChangeEvents also emits once on subscribe, so onFullNameChange receives the
        // field's present text straight away.
        compositeDisposable.addAll(
                RxTextView.afterTextChangeEvents(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullNameEt))
                        .map { it.editable().toString() }
                        .subscribe {
                            presenter.onFullNameChange(it)
                        },
                RxEditText.focusChanges(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullNameEt))
                        .subscribe { presenter.onFullNameFocusChanged(it) })
    }

    private fun subscribeCardNumber() {
        // Unlike the other fields, card number and expiry date pass the raw after-text-change
        // event to the presenter, giving it access to the Editable itself rather than a copied
        // String.
        compositeDisposable.addAll(
                RxTextView.afterTextChangeEvents(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCardNumberEt))
                        .subscribe {
                            presenter.onCardNumberChange(it)
                        },
                RxEditText.focusChanges(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCardNumberEt))
                        .subscribe { presenter.onCardNumberFocusChanged(it) })
    }

    private fun subscribeExpDate() {
        compositeDisposable.addAll(
                RxTextView.afterTextChangeEvents(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentExpDateEt))
                        .subscribe {
                            presenter.onExpDateChange(it)
                        },
                RxEditText.focusChanges(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentExpDateEt))
                        .subscribe { presenter.onExpDateFocusChanged(it) })
    }

    private fun subscribeCvv() {
        compositeDisposable.addAll(
                RxTextView.afterTextChangeEvents(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCvvEt))
                        .map { it.editable().toString() }
                        .subscribe {
                            presenter.onCvvChange(it)
                        },
                RxEditText.focusChanges(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCvvEt))
                        .subscribe { presenter.onCvvFocusChanged(it) })
    }

    private fun subscribeEmailEt() {
        compositeDisposable.addAll(
                RxTextView.afterTextChangeEvents(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentEmailEt))
                        .map { it.editable().toString() }
                        .subscribe {
                            presenter.onEmailChange(it)
                        },
                RxEditText.focusChanges(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentEmailEt))
                        .subscribe { presenter.onEmailFocusChanged(it) })
    }

    private fun subscribeConfirmBtn() {
        compositeDisposable.add(
                RxView.clicks(requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn))
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            Timber.d("OnConfirmButtonClick")
                            presenter.onConfirmButtonClick()
                        }
        )
    }

    private fun subscribeBillingAddressCheckBox() {
        // checkedChanges emits the box's current state on subscribe and then each change, so the
        // presenter learns the initial checked state as well.
        RxCompoundButton.checkedChanges(requireView().findViewById<CheckBox>(R.id.billingAddressCheckBox))
                .subscribe { presenter.onAddressCheckBoxChecked(it) }
    }

    private fun subscribeBillingAddressCheckBoxLinearLayout() {
        compositeDisposable.add(
                RxView.clicks(requireView().findViewById<LinearLayout>(R.id.billingCheckBoxLinearLayout))
                        .subscribe {
                            // Tapping anywhere on the row goes through performClick, which toggles
                            // the box and so reaches the presenter through the checkedChanges
                            // subscription above.
                            requireView().findViewById<CheckBox>(R.id.billingAddressCheckBox).performClick()
                        }
        )
    }

    private fun subscribeCity() {
        compositeDisposable.addAll(
                RxTextView.afterTextChangeEvents(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCityEt))
                        .map { it.editable().toString() }
                        .subscribe {
                            presenter.onCityChange(it)
                        },
                RxEditText.focusChanges(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCityEt))
                        .subscribe { presenter.onCityFocusChanged(it) })
    }

    private fun subscribeFullAddress() {
        compositeDisposable.addAll(
                RxTextView.afterTextChangeEvents(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullAddressEt))
                        .map { it.editable().toString() }
                        .subscribe {
                            presenter.onFullAddressChange(it)
                        },
                RxEditText.focusChanges(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullAddressEt))
                        .subscribe { presenter.onFullAddressFocusChanged(it) })
    }

    private fun subscribeZipCode() {
        compositeDisposable.addAll(
                RxTextView.afterTextChangeEvents(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentZipCodeEt))
                        .map { it.editable().toString() }
                        .subscribe {
                            presenter.onZipCodeChange(it)
                        },
                RxEditText.focusChanges(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentZipCodeEt))
                        .subscribe { presenter.onZipCodeFocusChanged(it) })
    }

    private fun subscribeCountry() {
        compositeDisposable.addAll(
                RxTextView.afterTextChangeEvents(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCountryEt))
                        .map { it.editable().toString() }
                        .subscribe {
                            presenter.onCountryChange(it)
                        },
                RxEditText.focusChanges(requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCountryEt))
                        .subscribe { presenter.onCountryFocusChanged(it) })
    }

    private fun subscribePrivacy() {
        // Opens the page with an ACTION_VIEW intent. startActivity throws
        // ActivityNotFoundException if no installed app handles it.
        requireView().findViewById<TextView>(R.id.privacyTv).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.provider.example/page/view/55/privacy_policy"))
            mainActivity?.startActivity(intent)
        }
    }

    private fun subscribeTermsAndCond() {
        requireView().findViewById<TextView>(R.id.termsTv).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.provider.example/en/terms-use.mhtml"))
            mainActivity?.startActivity(intent)
        }
    }

    private fun closeFragment() {
        // The keyboard is hidden before the activity closes the fragment.
        mainActivity?.hideKeyboard()
        mainActivity?.closeFragment()
    }

    override fun focusMainLayout() {
        // If the layout can take focus, focusing it here removes focus from the active field, and
        // that field's focusChanges subscription reports the loss to the presenter.
        requireView().findViewById<ConstraintLayout>(R.id.mainLayout).requestFocus()
    }

    override fun scrollLayout() {
        // Scrolls down by one and a half times the full-name field height; a 120 px field scrolls
        // the form by 180 px.
        requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView).smoothScrollBy(0, requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullNameEt).height * 3 / 2)
    }

    override fun setPriceBlockVisibility(isVisible: Boolean) {
        // Uses the same early return as checkForKeyboard when the scroll view is not found, but
        // applies the visibility at once instead of measuring after a delay.
        requireView().findViewById<ScrollView>(R.id.billingFragmentScrollView) ?: return
        if (isVisible)
            requireView().findViewById<ConstraintLayout>(R.id.billingDetailsFragmentPriceBlockButton)?.visible()
        else
            requireView().findViewById<ConstraintLayout>(R.id.billingDetailsFragmentPriceBlockButton)?.gone()
    }

    override fun setCardNumberFontFamily(font: Int) {
        // ResourcesCompat.getFont loads the font resource. If the fragment has no context, the
        // typeface is set to null.
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCardNumberEt).typeface = this.context?.let { ResourcesCompat.getFont(it, font) }
    }

    override fun setFullNameFontFamily(font: Int) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullNameEt).typeface = this.context?.let { ResourcesCompat.getFont(it, font) }
    }

    override fun setEmailFontFamily(font: Int) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentEmailEt).typeface = this.context?.let { ResourcesCompat.getFont(it, font) }
    }

    override fun setZipCodeFontFamily(font: Int) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentZipCodeEt).typeface = this.context?.let { ResourcesCompat.getFont(it, font) }
    }

    override fun setCountryFontFamily(font: Int) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCountryEt).typeface = this.context?.let { ResourcesCompat.getFont(it, font) }
    }

    override fun setFullAddressFontFamily(font: Int) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullAddressEt).typeface = this.context?.let { ResourcesCompat.getFont(it, font) }
    }

    override fun setCityFontFamily(font: Int) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCityEt).typeface = this.context?.let { ResourcesCompat.getFont(it, font) }
    }

    override fun setCvvFontFamily(font: Int) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCvvEt).typeface = this.context?.let { ResourcesCompat.getFont(it, font) }
    }

    override fun setExpDateFontFamily(font: Int) {
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentExpDateEt).typeface = this.context?.let { ResourcesCompat.getFont(it, font) }
    }

    override fun setExpDateRulesGone() {
        requireView().findViewById<TextView>(R.id.billingFragmentExpDateRulesTv).gone()
    }

    override fun setCvvRulesGone() {
        requireView().findViewById<TextView>(R.id.billingFragmentCvvRulesTv).gone()
    }

    override fun setCardNumberRulesGone() {
        requireView().findViewById<TextView>(R.id.billingFragmentCardNumberRulesTv).gone()
    }

    override fun setFullNameRulesGone() {
        requireView().findViewById<TextView>(R.id.billingFragmentFullNameRulesTv).gone()
    }

    override fun setFullNameTitleGone() {
        // These *Gone methods collapse the view fully, unlike setXTitleVisibility(false), which
        // only makes the title INVISIBLE.
        requireView().findViewById<AsteriskTextView>(R.id.billingFragmentFullNameTitleTv).gone()
    }

    override fun setCardNumberTitleGone() {
        requireView().findViewById<AsteriskTextView>(R.id.billingFragmentCardNumberTitleTv).gone()
    }

    override fun setExpDateTitleGone() {
        requireView().findViewById<AsteriskTextView>(R.id.billingFragmentExpDateTitleTv).gone()
    }

    override fun setCvvTitleGone() {
        requireView().findViewById<AsteriskTextView>(R.id.billingFragmentCvvTitleTv).gone()
    }

    override fun setMessageVisibility(visible: Boolean) {
        // The checkbox row, secure icon and message always change visibility together.
        if (visible) {
            requireView().findViewById<LinearLayout>(R.id.billingCheckBoxLinearLayout).visible()
            requireView().findViewById<ImageView>(R.id.billingFragmentSecureIcon).visible()
            requireView().findViewById<TextView>(R.id.billingFragmentMessageTv).visible()
        } else {
            requireView().findViewById<LinearLayout>(R.id.billingCheckBoxLinearLayout).gone()
            requireView().findViewById<ImageView>(R.id.billingFragmentSecureIcon).gone()
            requireView().findViewById<TextView>(R.id.billingFragmentMessageTv).gone()
        }
    }

    override fun setCvvInputVisibility(visible: Boolean) {
        if (visible) {
            // Hiding the whole input block collapses the field and its layout space at once; the
            // underline has its own method below.
            requireView().findViewById<ConstraintLayout>(R.id.billingFragmentCvvEtBlock).visible()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.billingFragmentCvvEtBlock).gone()
        }
    }

    override fun setCvvUnderLineVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(R.id.billingFragmentCvvUnderLineView).visible()
        } else {
            requireView().findViewById<ImageView>(R.id.billingFragmentCvvUnderLineView).gone()
        }
    }

    override fun setExpDateUnderLineVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(R.id.billingFragmentExpDateUnderLineView).visible()
        } else {
            requireView().findViewById<ImageView>(R.id.billingFragmentExpDateUnderLineView).gone()
        }
    }

    override fun setExpDateInputVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ConstraintLayout>(R.id.billingFragmentExpDateEtBlock).visible()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.billingFragmentExpDateEtBlock).gone()
        }
    }

    override fun setCardNumberUnderLineVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(R.id.billingFragmentCardNumberUnderLineView).visible()
        } else {
            requireView().findViewById<ImageView>(R.id.billingFragmentCardNumberUnderLineView).gone()
        }
    }

    override fun setCardNumberInputVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ConstraintLayout>(R.id.billingFragmentCardNumberEtBlock).visible()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.billingFragmentCardNumberEtBlock).gone()
        }
    }

    override fun setFullNameUnderLineVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(R.id.billingFragmentFullNameUnderLineView).visible()
        } else {
            requireView().findViewById<ImageView>(R.id.billingFragmentFullNameUnderLineView).gone()
        }
    }

    override fun setFullNameInputVisibility(visible: Boolean) {
        if (visible) {
            // The card scroll view is shown and hidden with the full-name block, so both always
            // have the same visibility.
            requireView().findViewById<HorizontalScrollView>(R.id.billingFragmentCardScrollView).visible()
            requireView().findViewById<ConstraintLayout>(R.id.billingFragmentFullNameEtBlock).visible()
        } else {
            requireView().findViewById<HorizontalScrollView>(R.id.billingFragmentCardScrollView).gone()
            requireView().findViewById<ConstraintLayout>(R.id.billingFragmentFullNameEtBlock).gone()
        }
    }

    override fun setBillingButtonErrorType(type: Int) {
        // Stores the int on the button as it is; getBillingBtnErrorType reads the same property
        // back.
        requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).error = type
    }

    override fun getBillingBtnErrorType(): Int {
        return requireView().findViewById<BillingButton>(R.id.confirmAndPayBtn).error
    }

    override fun setEmailTopSpaceVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<View>(R.id.emailTopSpace).visible()
        } else {
            requireView().findViewById<View>(R.id.emailTopSpace).gone()
        }
    }

    override fun isAddressCheckBoxChecked(): Boolean {
        // Reads the checkbox state directly, so it reflects programmatic changes made through
        // performClick as well.
        return requireView().findViewById<CheckBox>(R.id.billingAddressCheckBox).isChecked
    }

    override fun setEmailBotSpaceVisibility(visible: Boolean) {
        if (visible) {
            requireView().findViewById<Space>(R.id.billingEmailBottomSpace).visible()
        } else {
            requireView().findViewById<Space>(R.id.billingEmailBottomSpace).gone()
        }
    }

    // Fills the form with test values.
    private fun fillDefaultValues() {
        // setText fires each field's text-change listeners, so fields that are already subscribed
        // report these values to the presenter as if they had been typed.
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentFullNameEt).setText(spannable("Mr Sample"))
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCardNumberEt).setText(spannable("4242424242424242"))
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentExpDateEt).setText(spannable("1122"))
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentCvvEt).setText(spannable("222"))
        requireView().findViewById<AsteriskEditText>(R.id.billingFragmentEmailEt).setText(spannable("sample@mail.example"))
    }

    private fun spannable(cardNumber: String): SpannableStringBuilder {
        // Wraps the given text in a new SpannableStringBuilder, which setText accepts as a
        // CharSequence.
        val ssb = SpannableStringBuilder()
        ssb.append(cardNumber)
        return ssb
    }
}
