/*
 * Runs the shipping-details form screen and acts as the passive side of a presenter pair: the
 * presenter decides what to validate, show or hide, and this fragment only reads widgets and
 * applies its instructions. Arguments travel from newInstance through the bundle into
 * presenter.onFragmentCreate, and onViewCreated then caches the host activity before asking the
 * presenter to start. Widget events are turned into Rx streams held in one CompositeDisposable:
 * subscribe adds them, and onPause clears them together with the keyboard listener registered in
 * onResume. The toolbar back press takes its own path: the click goes to a save-changes dialog
 * Single, and the answer goes to the presenter.
 */
package com.eldetra.ui.fragments

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.support.v4.content.ContextCompat
import com.eldetra.R
import com.eldetra.extensions.disable
import com.eldetra.extensions.enable
import com.eldetra.extensions.gone
import com.eldetra.extensions.hideKeyboard
import com.eldetra.extensions.invisible
import com.eldetra.extensions.isVisible
import com.eldetra.extensions.visible
import com.eldetra.model.UserData
import com.eldetra.model.beans.Country
import com.eldetra.model.beans.State
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.model.beans.payments.ShippingInfo
import com.eldetra.model.beans.payments.UploadImageItem
import com.eldetra.model.database.AppDataBase
import com.eldetra.mvp.presenters.fragments.ShippingInfoPresenter
import com.eldetra.mvp.views.fragments.ShippingInfoView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.ui.popups.LoadingPopup
import com.eldetra.ui.views.rx.RxEditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.dialog_one_text.*
import kotlinx.android.synthetic.main.dialog_ttb.*
import kotlinx.android.synthetic.main.dialog_tttwob.*
import kotlinx.android.synthetic.main.fragment_shipping_info.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements ShippingInfoView, so every getter returns the live widget content. Apart from the
 * cached activity, popup and subscriptions, the fragment keeps no copy of the form.
 */
class ShippingInfoFragment : MvpFragment(), ShippingInfoView {

    companion object {
        const val EXTRA_ORDER_ID = "extra_order_id"
        const val EXTRA_UPLOAD_DATA = "extra_upload_data"
        const val EXTRA_SHIPPING_PRICE = "extra_old_price_before_sale"
        const val EXTRA_SALE_BEFORE = "extra_sale_before"

        /**
         * Packs the order (which may be null), the upload list, the sale string and the shipping
         * price into the argument bundle. onCreate later hands this bundle to the presenter
         * unchanged, so each key here must match what the presenter reads.
         */
        fun newInstance(order: OrderResponse?,
                        uploadList: ArrayList<UploadImageItem>,
                        sale: String,
                        shippingPrice: Int): ShippingInfoFragment {
            val args = Bundle()
            args.putParcelable(EXTRA_ORDER_ID, order)
            args.putString(EXTRA_SALE_BEFORE, sale)
            args.putParcelableArrayList(EXTRA_UPLOAD_DATA, uploadList)
            args.putInt(EXTRA_SHIPPING_PRICE, shippingPrice)
            val fragment = ShippingInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * All four injected fields must be set before onCreate runs, because onCreate calls the
     * presenter straight away.
     */
    @Inject
    lateinit var presenter: ShippingInfoPresenter
    /**
     * Only checkForKeyboard uses this handler, to post its delayed layout check.
     */
    @Inject
    lateinit var handlerUi: Handler
    @Inject
    lateinit var db: AppDataBase
    /**
     * Holds the last saved shippingInfo, which isDataChanged compares against the current widgets.
     */
    @Inject
    lateinit var userData: UserData

    /**
     * Stays null until onViewCreated. The colour setters check it, but the lazy notificationDialog
     * and loadingPopup creation use !! and so depend on onViewCreated having run.
     */
    private var mainActivity: MainActivity? = null
    private var loadingPopup: LoadingPopup? = null
    var orderId: String? = null
    /**
     * Assigned on every onResume and unregistered on every onPause, so only one registration is
     * live at a time.
     */
    private lateinit var keyboardEventListener: Unregistrar
    /**
     * Collects every widget subscription. onPause calls clear(), not dispose(), so the same
     * container can take new subscriptions when subscribe runs again.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Built on first use only, which must come after onViewCreated because of the !! on
     * mainActivity.
     */
    private val notificationDialog: NotificationDialog by lazy { NotificationDialog(mainActivity!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        // Passes the raw argument bundle, which may be null, to the presenter before any view
        // exists.
        presenter.onFragmentCreate(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(R.layout.fragment_shipping_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // This cast throws if the fragment is hosted by any other activity. It comes first because
        // the popup, the toolbar and the presenter callbacks below all go through mainActivity.
        mainActivity = activity as MainActivity
        // Keeps the soft keyboard closed when this window gains focus, so it does not pop up on
        // entry.
        mainActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        loadingPopup = LoadingPopup(mainActivity!!)
        initToolbar()
        // Called last, so that the presenter's first callbacks find inflated widgets and a cached
        // activity.
        presenter.onFragmentCreated()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Registers the listener before the presenter resumes, so keyboard events raised by the
        // presenter's resume work are already reported.
        registerKeyboardListener()
        presenter.onFragmentResume()
    }

    override fun onPause() {
        super.onPause()
        keyboardEventListener.unregister()
        presenter.onFragmentPause()
        // Clearing here stops widget events from reaching the presenter while the fragment is
        // paused.
        compositeDisposable.clear()
    }

    override fun initCountrySpinner(values: List<Country>) {
        // Only sets the adapter. Country selection changes reach the presenter through
        // subscribeCountrySpinner, not through a listener set here.
        val dataAdapter = ArrayAdapter<Country>(context, R.layout.item_spinner_green, values)
        dataAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown)
        countrySpinnerShipping.adapter = dataAdapter
    }

    override fun initStateSpinner(values: List<State>) {
        val dataAdapter = ArrayAdapter<State>(context, R.layout.item_spinner, values)
        dataAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown)
        shippingFragmentStateSpinner.adapter = dataAdapter
        // The selected row view is cast to TextView for the presenter. If the view is null or of
        // another type, the cast throws, the catch prints the trace, and the presenter is not told
        // about that selection.
        shippingFragmentStateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                try {
                    val tv = view as TextView
                    presenter.onStateSpinnerSelectionChange(pos, tv)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Attaches all the form streams except the ID field's, which subscribeID attaches separately
     * so that the presenter can add them only when that field is in use.
     */
    override fun subscribe() {
        subscribeBillingBtn()
        subscribeCity()
        subscribeFullAddress()
        subscribeZipCode()
        subscribeFullName()
        subscribeBackButton()
        subscribeCountrySpinner()
        subscribePhone()
    }

    override fun getStateSpinnerItem(): State {
        // selectedItem is null when the spinner has no adapter or no items, and then this cast to
        // a non-null State throws. The country getter below behaves the same way.
        return shippingFragmentStateSpinner.selectedItem as State
    }

    override fun getCountrySpinnerItem(): Country {
        return countrySpinnerShipping.selectedItem as Country
    }

    override fun getPhone(): String {
        return shippingFragmentPhoneEt.text.toString()
    }

    override fun setPhoneHintText(text: String) {
        shippingFragmentPhoneEt.hint = text
    }

    override fun setPhoneHintText(text: String, span: Boolean) {
        // Hands the text and the span flag to the edit text's own mSetHint.
        shippingFragmentPhoneEt.mSetHint(text, span)
    }

    /**
     * color is a colour resource id that ContextCompat resolves against the activity. Before
     * onViewCreated the call does nothing.
     */
    override fun setPhoneTextColor(color: Int) {
        if(mainActivity != null) {
            val c = ContextCompat.getColor(mainActivity!!, color)
            shippingFragmentPhoneEt.setTextColor(c)
        }
    }

    /**
     * Titles use invisible, which keeps their layout space so the fields don't shift, while the
     * rules texts further down use gone and give their space up.
     */
    override fun setPhoneTitleVisibility(visible: Boolean) {
        if(visible) shippingFragmentPhoneTitleTv.visible()
        else shippingFragmentPhoneTitleTv.invisible()
    }

    override fun getID(): String {
        return shippingFragmentIDEt.text.toString()
    }

    override fun setIDHintText(text: String) {
        shippingFragmentIDEt.hint = text
    }

    override fun setIDTextColor(color: Int) {
        if(mainActivity != null) {
            val c = ContextCompat.getColor(mainActivity!!, color)
            shippingFragmentIDEt.setTextColor(c)
        }
    }

    override fun setIDTitleVisibility(visible: Boolean) {
        if(visible) titleIDLinearLayout.visible()
        else titleIDLinearLayout.invisible()
    }

    override fun setIDTitleText(text: String) {
        shippingFragmentIDTitleTv.text = text
    }

    override fun setIDRulesText(text: String) {
        shippingFragmentIDRulesTv.text = text
    }

    override fun getComment(): String  = shippingFragmentCommentEt.text.toString()

    override fun setCommentTitleVisibility(visible: Boolean) {
        if(visible) shippingFragmentCommentTitleTv.visible()
        else shippingFragmentCommentTitleTv.invisible()
    }
    override fun setCommentHintText(text: String) {
        shippingFragmentCommentEt.hint = text
    }

    override fun hideKeyboard() {
        if (mainActivity != null) {
            mainActivity?.hideKeyboard()
        }
    }

    /**
     * Despite the name, the value goes to setImageResource, so it must be a drawable resource id
     * and not a resolved colour.
     */
    override fun setFullAddressUnderLineColor(color: Int) {
        shippingFragmentFullAddressUnderLineView.setImageResource(color)
    }

    override fun setZipCodeUnderLineColor(color: Int) {
        shippingFragmentZipCodeUnderLineView.setImageResource(color)
    }

    override fun setPhoneUnderLineColor(color: Int) {
        shippingFragmentPhoneUnderLineView.setImageResource(color)
    }

    override fun setIDUnderLineColor(color: Int) {
        shippingFragmentIDUnderLineView.setImageResource(color)
    }

    override fun setCityUnderLineColor(color: Int) {
        shippingFragmentCityUnderLineView.setImageResource(color)
    }

    override fun setStateUnderLineViewColor(color: Int) {
        shippingFragmentStateUnderLineView.setImageResource(color)
    }

    override fun setAmount(value: String) {
        shippingFragmentAmountTv.text = value
    }

    /**
     * Reads the scroll view size 300 ms later, after the layout has settled. The block shows only
     * if height > width*10/8 in integer math. Example: with a width of 1080 the threshold is 1350,
     * so a height of 1600 shows the block and 1200 hides it.
     */
    override fun checkForKeyboard() {
        println("!!! checkForKeyboard ${shippingFragmentScrollView.height} ${shippingFragmentScrollView.width}")
        // Show the price block only while the scroll view is tall enough, i.e. the keyboard is hidden
        handlerUi.postDelayed({
            // The view can be destroyed during the delay, and the synthetic accessor then returns
            // null, so the check is skipped.
            if(shippingFragmentScrollView != null) {
                if (shippingFragmentScrollView.height > (shippingFragmentScrollView.width * 10 / 8)) {
                    setPriceBlockVisibility(true)
                }
                else setPriceBlockVisibility(false)
            }
        }, 300)
    }

    override fun setPriceBlockVisibility(visible: Boolean) {
        // The scroll view being present stands in for the view hierarchy being alive. The button
        // is also checked on its own.
        if(shippingFragmentScrollView != null) {
            if (visible) {
                if(shippingDetailsFragmentPriceBlockButton != null)
                    shippingDetailsFragmentPriceBlockButton.visible()
            } else {
                if(shippingDetailsFragmentPriceBlockButton != null)
                    shippingDetailsFragmentPriceBlockButton.gone()
            }
        }
    }

    override fun setTotalAmount(value: String) {
        shippingFragmentOldPriceTv.visible()
        // ORs in the strike-through flag, which keeps any paint flags already set on the text
        // view.
        shippingFragmentOldPriceTv.setPaintFlags(shippingFragmentOldPriceTv.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        // Example: for the value "25" the text reads "<was_placeholder>: 25" with a line through
        // it.
        shippingFragmentOldPriceTv.text = "${mainActivity?.getString(R.string.was_placeholder)}: $value"
    }

    override fun hideOldPriceTv() {
        shippingFragmentOldPriceTv.gone()
    }

    override fun setFullNameUnderLineColor(color: Int) {
        shippingFragmentFullNameUnderLineView.setImageResource(color)
    }

    /**
     * isActive and error are properties of the custom button. The presenter both reads and sets
     * them through this group of methods.
     */
    override fun isBillingBtnActive(): Boolean = shippingFragmentContinueToBillingBtn.isActive

    override fun getCountrySpinnerPosition(): Int = countrySpinnerShipping.selectedItemPosition

    override fun setBillingButtonActive(active: Boolean) {
        shippingFragmentContinueToBillingBtn.isActive = active
    }

    override fun setBillingButtonErrorType(type: Int) {
        shippingFragmentContinueToBillingBtn.error = type
    }

    override fun getBillingBtnErrorType(): Int = shippingFragmentContinueToBillingBtn.error

    override fun setComment(value: String?) = shippingFragmentCommentEt.setText(value)

    override fun setFullName(value: String?) = shippingFragmentFullNameEt.setText(value)

    /**
     * EditText.setSelection throws IndexOutOfBoundsException if length exceeds the current text
     * length, so the text should be set first. The same applies to the other selection setters.
     */
    override fun setFullNameSelection(length: Int) = shippingFragmentFullNameEt.setSelection(length)

    override fun setZipCode(value: String?) = shippingFragmentZipCodeEt.setText(value)

    override fun setFullAddress(value: String?) = shippingFragmentFullAddressEt.setText(value)

    override fun setFullAddressSelection(length: Int) = shippingFragmentFullAddressEt.setSelection(length)

    override fun setCity(value: String?) = shippingFragmentCityEt.setText(value)

    override fun setCitySelection(length: Int) = shippingFragmentCityEt.setSelection(length)

    /**
     * Navigation is delegated to the host activity, which receives the order, the collected info
     * and the total.
     */
    override fun startBillingInfoFragment(order: OrderResponse?, shippingInfo: ShippingInfo, totalPrice: Int) {
        mainActivity?.startBillingInfoFragment(order, shippingInfo, totalPrice)
    }

    override fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit) {
        // The first call here creates the lazy dialog.
        notificationDialog.showNoInternetDialog(tryAgain, cancel)
    }

    override fun setZipCodeTitleVisibility(visible: Boolean) {
        if(visible) shippingFragmentZipCodeTitleTv.visible()
        else shippingFragmentZipCodeTitleTv.invisible()
    }

    override fun setZipCodeRulesVisibility(visible: Boolean) {
        // The rules texts collapse with gone, unlike the titles, so the form closes up when no
        // rule message is shown.
        if(visible) shippingFragmentZipCodeRulesTv.visible()
        else shippingFragmentZipCodeRulesTv.gone()
    }

    override fun setZipCodeRulesText(text: String) {
        shippingFragmentZipCodeRulesTv.text = text
    }

    override fun setZipCodeHintText(text: String, span: Boolean) {
        shippingFragmentZipCodeEt.mSetHint(text, span)
    }

    override fun setPhoneRulesVisibility(visible: Boolean) {
        if(visible) shippingFragmentPhoneRulesTv.visible()
        else shippingFragmentPhoneRulesTv.gone()
    }

    override fun setIDRulesVisibility(visible: Boolean) {
        if(visible) shippingFragmentIDRulesTv.visible()
        else shippingFragmentIDRulesTv.gone()
    }

    override fun setPhoneRulesText(text: String) {
        shippingFragmentPhoneRulesTv.text = text
    }

    override fun setCityTitleVisibility(visible: Boolean) {
        if(visible) shippingFragmentCityTitleTv.visible()
        else shippingFragmentCityTitleTv.invisible()
    }

    override fun setCityRulesVisibility(visible: Boolean) {
        if(visible) shippingFragmentCityRulesTv.visible()
        else shippingFragmentCityRulesTv.gone()
    }

    override fun setCityRulesText(text: String) {
        shippingFragmentCityRulesTv.text = text
    }

    override fun setCityHintText(text: String, span: Boolean) {
        shippingFragmentCityEt.mSetHint(text, span)
    }

    override fun setFullAddressTitleVisibility(visible: Boolean) {
        if(visible) shippingFragmentFullAddressTitleTv.visible()
        else shippingFragmentFullAddressTitleTv.invisible()
    }

    override fun setFullAddressRulesVisibility(visible: Boolean) {
        if(visible) shippingFragmentFullAddressRulesTv.visible()
        else shippingFragmentFullAddressRulesTv.gone()
    }

    override fun setFullAddressRulesText(text: String) {
        shippingFragmentFullAddressRulesTv.text = text
    }

    override fun setFullAddressHintText(text: String, span: Boolean) {
        shippingFragmentFullAddressEt.mSetHint(text, span)
    }

    override fun setFullNameTitleVisibility(visible: Boolean) {
        if(visible) shippingFragmentFullNameTitleTv.visible()
        else shippingFragmentFullNameTitleTv.invisible()
    }

    override fun setFullNameRulesVisibility(visible: Boolean) {
        if(visible) shippingFragmentFullNameRulesTv.visible()
        else shippingFragmentFullNameRulesTv.gone()
    }

    override fun setFullNameRulesText(text: String) {
        shippingFragmentFullNameRulesTv.text = text
    }

    override fun setFullNameHintText(text: String, span: Boolean) {
        shippingFragmentFullNameEt.mSetHint(text, span)
    }

    override fun getCity(): String = shippingFragmentCityEt.text.toString()

    override fun getFullAddress(): String = shippingFragmentFullAddressEt.text.toString()

    override fun getZipCode(): String = shippingFragmentZipCodeEt.text.toString()

    override fun getFullName(): String = shippingFragmentFullNameEt.text.toString()

    /**
     * The presenter can read whether the zip-code rules message is currently showing.
     */
    override fun isZipCodeRulesVisible(): Boolean = shippingFragmentZipCodeRulesTv.isVisible

    override fun getStateSpinnerPosition(): Int = shippingFragmentStateSpinner.selectedItemPosition

    override fun setCityTextColor(color: Int) {
        if(mainActivity != null) {
            val c = ContextCompat.getColor(mainActivity!!, color)
            shippingFragmentCityEt.setTextColor(c)
        }
    }

    override fun setCommentTextColor(color: Int) {
        if(mainActivity != null) {
            val c = ContextCompat.getColor(mainActivity!!, color)
            shippingFragmentCommentEt.setTextColor(c)
        }
    }

    override fun setFullAddressTextColor(color: Int) {
        if(mainActivity != null) {
            val c = ContextCompat.getColor(mainActivity!!, color)
            shippingFragmentFullAddressEt.setTextColor(c)
        }
    }

    override fun setFullNameTextColor(color: Int) {
        if(mainActivity != null) {
            val c = ContextCompat.getColor(mainActivity!!, color)
            shippingFragmentFullNameEt.setTextColor(c)
        }
    }

    override fun setZipCodeTextColor(color: Int) {
        if(mainActivity != null) {
            val c = ContextCompat.getColor(mainActivity!!, color)
            shippingFragmentZipCodeEt.setTextColor(c)
        }
    }

    /**
     * Re-evaluates the button's drawable state so a change to its custom properties becomes
     * visible.
     */
    override fun refreshBillingBtnDrawableState() {
        shippingFragmentContinueToBillingBtn.refreshDrawableState()
    }

    /**
     * Creates a new one-text dialog on each call. WRAP_CONTENT is applied after setContentView so
     * the window fits the message. The dialog has no button of its own.
     */
    override fun showNotificationDialog(text: String) {
        val dialog = Dialog(context, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_one_text)
        dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.dialogOneTextTv.text = text
        dialog.show()
    }

    override fun performMenuToolBarBackButtonClick() {
        // Simulates a tap on the activity's toolbar back button, so the same Rx path as a real tap
        // runs, including the save-changes dialog, as long as subscribeBackButton managed to
        // subscribe.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)?.performClick()
    }

    override fun closeFragment() {
        // The keyboard is hidden before the activity removes the fragment.
        mainActivity?.hideKeyboard()
        mainActivity?.closeFragment()
    }

    override fun setCountrySpinnerSelection(position: Int) {
        // Skipped when the view hierarchy is gone, since the synthetic accessor then returns null.
        if(countrySpinnerShipping != null)
        countrySpinnerShipping.setSelection(position)
    }

    override fun setStateSpinnerSelection(position: Int) {
        if(shippingFragmentStateSpinner != null)
            shippingFragmentStateSpinner.setSelection(position)
    }

    /**
     * The continue button is disabled while loading, so no further clicks reach the presenter
     * until stopLoadingAnim enables it again.
     */
    override fun startLoadingAnim() {
        if (loadingPopup != null) {
            loadingPopup?.showLoadingBlock()
        }
        shippingFragmentContinueToBillingBtn.disable()
    }

    override fun stopLoadingAnim() {
        if (loadingPopup != null) {
            loadingPopup?.hideLoadingBlock()
        }
        shippingFragmentContinueToBillingBtn.enable()
    }

    override fun initToolbar() {
        // The title view belongs to the activity's toolbar, so it is looked up there and set only
        // if found.
        mainActivity?.initToolbar(2)
        val tv = mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)
        if(tv != null) tv.text = activity?.resources?.getString(R.string.shipping_info)
    }

    /**
     * Four streams: the ID text, its focus, and two question icons, one beside the input and one
     * beside the title, each with its own presenter callback.
     */
    override fun subscribeID() {
        val sub1 = RxTextView.afterTextChangeEvents(shippingFragmentIDEt).map { it.editable().toString() }.subscribe {
            presenter.onIDChanged(it)
        }
        val sub2 = RxEditText.focusChanges(shippingFragmentIDEt).subscribe {
            Timber.d("onIDfocusChanged")
            presenter.onIDFocusChanged(it)
        }
        val sub3 = RxView.clicks(shippingFragmentIDQuestionIv).subscribe {
            presenter.onIDQuestionHintClick()
        }
        val sub4 = RxView.clicks(titleIDQuestionIv).subscribe {
            presenter.onIDQuestionTitleClick()
        }
        compositeDisposable.addAll(sub1, sub2, sub3, sub4)
    }

    /**
     * Moving focus to the root layout takes it away from a focused edit text, whose focus stream
     * then reports false to the presenter, if the layout can take focus.
     */
    override fun focusMainLayout() {
        mainLayoutShipping.requestFocus()
    }

    override fun hideState() {
        // A hidden state block is also skipped by isDataChanged, because it only compares the
        // state when isStateVisible is true.
        stateLinearLayout.gone()
    }

    override fun showState() {
        if(stateLinearLayout != null) stateLinearLayout.visible()
    }

    override fun isStateVisible(): Boolean {
        return stateLinearLayout.isVisible
    }

    override fun showID() {
        IDLinearLayout.visible()
    }

    override fun hideID() {
        IDLinearLayout.gone()
    }

    override fun isIDVisible(): Boolean {
        // The ID and phone visibility checks steer both setFocusAfterZipCode and isDataChanged.
        return IDLinearLayout.isVisible
    }

    override fun setIDText(text: String) {
        shippingFragmentIDEt.setText(text)
    }

    override fun setIDQuestionVisibility(visible: Boolean) {
        if(visible) shippingFragmentIDQuestionIv.visible()
        else shippingFragmentIDQuestionIv.gone()
    }

    override fun hidePhone() {
        phoneLinearLayout.gone()
    }

    override fun showPhone() {
        phoneLinearLayout.visible()
    }

    override fun showNotificationOneButtonDialog(message: String, title: String, buttonText: String) {
        val dialog = Dialog(context, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_ttb)
        dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.dialogTTBTitle.text = title
        dialog.dialogTTBText.text = message
        dialog.dialogTTBButton.text = buttonText
        dialog.dialogTTBButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun isPhoneVisible(): Boolean {
        return phoneLinearLayout.isVisible
    }

    override fun setPhone(phone: String?) {
        shippingFragmentPhoneEt.setText(phone)
    }

    override fun scrollLayout() {
        // Scrolls down by one and a half address-field heights. Example: a field 120 px tall
        // scrolls 180 px.
        shippingFragmentScrollView.smoothScrollBy(0, shippingFragmentFullAddressEt.height * 3 / 2)
    }

    /**
     * Picks the next field after the zip code from what is visible, in the order ID, then phone,
     * then comment. Example: with the ID hidden and the phone shown, focus moves to the phone.
     */
    override fun setFocusAfterZipCode() {
        val nextId = if(isIDVisible()) shippingFragmentIDEt.id
            else if (isPhoneVisible()) shippingFragmentPhoneEt.id
                else shippingFragmentCommentEt.id
        shippingFragmentZipCodeEt.nextFocusDownId = nextId
    }

    fun onBackPressed() {
        // A hardware back press goes straight to the presenter. Unlike the toolbar path, it shows
        // no save-changes dialog here.
        presenter.onBackPressed()
    }

    private fun registerKeyboardListener() {
        // The library reports every open or close of the keyboard. The returned Unregistrar is
        // what onPause uses to detach the listener.
        keyboardEventListener = KeyboardVisibilityEvent.registerEventListener(activity, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (!isOpen) {
                    presenter.onKeyboardDown()
                    Timber.d("onKeyboard down shipping")
                } else {
                    presenter.onKeyboardUp()
                }
            }
        })
    }

    private fun subscribeBillingBtn() {
        // throttleFirst lets the first click through and drops any others within 500 ms. Example:
        // taps at 0, 200 and 600 ms yield clicks at 0 and 600.
        val sub = RxView.clicks(shippingFragmentContinueToBillingBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            presenter.onBillingBtnClick()
        }
        compositeDisposable.add(sub)
    }

    private fun subscribeCity() {
        // RxBinding's afterTextChangeEvents also emits the current text on subscription, so the
        // presenter receives the city value each time subscribe runs. The same holds for the other
        // text streams.
        val sub = RxTextView.afterTextChangeEvents(shippingFragmentCityEt).map { it.editable().toString() }.subscribe {
            presenter.onCityChanged(it)
        }
        // Focus gain and loss are reported as a Boolean, which lets the presenter validate a field
        // when the user leaves it.
        val sub2 = RxEditText.focusChanges(shippingFragmentCityEt).subscribe {
            presenter.onCityFocusChanged(it)
        }
        compositeDisposable.add(sub2)
        compositeDisposable.add(sub)
    }

    private fun subscribeFullAddress() {
        val sub = RxTextView.afterTextChangeEvents(shippingFragmentFullAddressEt).map { it.editable().toString() }.subscribe {
            presenter.onFullAddressChanged(it)
        }
        val sub2 = RxEditText.focusChanges(shippingFragmentFullAddressEt).subscribe {
            presenter.onFullAddressFocusChanged(it)
        }
        compositeDisposable.add(sub2)
        compositeDisposable.add(sub)
    }

    private fun subscribeZipCode() {
        val sub = RxTextView.afterTextChangeEvents(shippingFragmentZipCodeEt).map { it.editable().toString() }.subscribe {
            presenter.onZipCodeChanged(it)
        }
        val sub2 = RxEditText.focusChanges(shippingFragmentZipCodeEt).subscribe {
            presenter.onZipCodeFocusChanged(it)
        }
        compositeDisposable.add(sub2)
        compositeDisposable.add(sub)
    }

    // Fills the form with test data
    private fun fillDefaultValues() {
        shippingFragmentFullNameEt.setText(spannable("Mr Bimba"))
        shippingFragmentFullAddressEt.setText(spannable("Captain Obvious Street"))
        shippingFragmentZipCodeEt.setText(spannable("222222"))
        shippingFragmentPhoneEt.setText(spannable("2222222"))
    }

    /**
     * Wraps the string in a SpannableStringBuilder, which setText accepts as a CharSequence.
     */
    private fun spannable(hintData: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        ssb.append(hintData)
        return ssb
    }

    private fun subscribePhone() {
        val sub = RxTextView.afterTextChangeEvents(shippingFragmentPhoneEt).map { it.editable().toString() }.subscribe {
            presenter.onPhoneChanged(it)
        }
        val sub2 = RxEditText.focusChanges(shippingFragmentPhoneEt).subscribe {
            presenter.onPhoneFocusChanged(it)
        }
        compositeDisposable.addAll(sub, sub2)
    }

    private fun subscribeComment() {
        val sub = RxEditText.focusChanges(shippingFragmentCommentEt).subscribe {
            presenter.onCommentFocusChanged(it)
        }
        compositeDisposable.add(sub)
    }

    private fun subscribeFullName() {
        // Replaces any input type set in the layout with plain text without suggestions, before
        // the streams attach.
        shippingFragmentFullNameEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        val sub = RxTextView.afterTextChangeEvents(shippingFragmentFullNameEt).map { it.editable().toString() }.subscribe {
            presenter.onFullNameChanged(it)
        }
        val sub2 = RxEditText.focusChanges(shippingFragmentFullNameEt).subscribe {
            presenter.onFullNameFocusChanged(it)
        }
        compositeDisposable.add(sub2)
        compositeDisposable.add(sub)
    }

    private fun subscribeBackButton() {
        // The back button lives in the activity's toolbar, so it is found by id. If the activity
        // or the button is missing, nothing is subscribed.
        val backButton = mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)
        val sub = if(mainActivity != null && backButton != null) RxView.clicks(backButton)
                    .flatMapSingle { showSaveChangesDialog() }
                    .subscribe { presenter.onBackButtonClick(it) }
            else null
        if(sub != null) compositeDisposable.add(sub)
    }

    private fun subscribeCountrySpinner() {
        // itemSelections emits the current position on subscription and then each new position.
        // subscribeOn makes the listener registration happen on the main thread.
        val sub = RxAdapterView.itemSelections(countrySpinnerShipping).subscribeOn(AndroidSchedulers.mainThread()).subscribe {
            presenter.onCountrySpinnerSelectionChange(it)
        }
        compositeDisposable.add(sub)
    }

    /**
     * Succeeds at once with false when nothing differs from the saved data. Otherwise the left
     * button yields false and the right button yields true, and each dismisses the dialog first.
     */
    private fun showSaveChangesDialog(): Single<Boolean> = Single.create<Boolean> { emitter ->
        if(!isDataChanged()) emitter.onSuccess(false)
        else {
            val dialog = Dialog(context, R.style.dialogStyle)
            dialog.setContentView(R.layout.dialog_tttwob)
            dialog.window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.dialogTTTwoBTitle.text = getString(R.string.save_changes)
            dialog.dialogTTTwoBText.text = getString(R.string.save_changes_before)
            dialog.dialogTTTwoBLeftButton.setOnClickListener {
                dialog.dismiss()
                emitter.onSuccess(false)
            }
            dialog.dialogTTTwoBRightButton.setOnClickListener {
                dialog.dismiss()
                emitter.onSuccess(true)
            }
            dialog.show()
        }
    }

    /**
     * With saved info present, each field is compared in turn and the first mismatch returns true.
     * Example: saved city "Paris" against the typed "Pari" gives true. The state, ID and phone
     * count only while visible. Without saved info, any non-empty field counts as a change.
     */
    private fun isDataChanged(): Boolean {
        val shippingInfo = userData.shippingInfo
        if(shippingInfo != null) {
            if(shippingInfo.city != shippingFragmentCityEt.text.toString()) return true
            if(shippingInfo.fullAddress != shippingFragmentFullAddressEt.text.toString()) return true
            if(shippingInfo.zipCode != shippingFragmentZipCodeEt.text.toString()) return true
            if(shippingInfo.fullName != shippingFragmentFullNameEt.text.toString()) return true
            if(shippingInfo.comments != shippingFragmentCommentEt.text.toString()) return true
            val countryPos = shippingInfo.countryPos
            // A saved country position of null counts as changed whatever the spinner shows.
            if(countryPos == null || countryPos != countrySpinnerShipping.selectedItemPosition) return true
            if(isStateVisible()) {
                val statePos = shippingInfo.statePos
                if(statePos == null || statePos != shippingFragmentStateSpinner.selectedItemPosition) return true
            }
            if(isIDVisible()) {
                if(shippingInfo.idForDelivery != shippingFragmentIDEt.text.toString()) return true
            }
            if(isPhoneVisible()) {
                if(shippingInfo.phone != shippingFragmentPhoneEt.text.toString()) return true
            }
        }
        else {
            if(!isAllFieldEmpty()) return true
        }
        return false
    }

    /**
     * Returns false at the first field holding input. A state position above 0 counts as input, so
     * position 0 is treated as the untouched default. For the country, the presenter's
     * isCountryChanged decides.
     */
    private fun isAllFieldEmpty(): Boolean {
        if(shippingFragmentCityEt.text.toString().isNotEmpty()) return false
        if(shippingFragmentFullAddressEt.text.toString().isNotEmpty()) return false
        if(shippingFragmentZipCodeEt.text.toString().isNotEmpty()) return false
        if(shippingFragmentFullNameEt.text.toString().isNotEmpty()) return false
        if(shippingFragmentCommentEt.text.toString().isNotEmpty()) return false
        if(shippingFragmentStateSpinner.selectedItemPosition > 0) return false
        if(presenter.isCountryChanged()) return false
        if(shippingFragmentPhoneEt.text.toString().isNotEmpty()) return false
        if(shippingFragmentIDEt.text.toString().isNotEmpty()) return false
        return true
    }
}
