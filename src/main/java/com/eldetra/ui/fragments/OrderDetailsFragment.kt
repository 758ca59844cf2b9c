/*
 * Shows the order summary screen: the selected images in a horizontal, snapping list, tile and
 * shipping prices, shipping conditions, the promo code row and an optional upsell block. It
 * implements OrderDetailsView, so the injected presenter decides what is shown by calling its
 * setters, and user actions go back to the presenter. Setup runs in onViewCreated, which fills the
 * activity reference, promo manager, loading popup, toolbar and list. Click streams are subscribed
 * in each onResume and cleared in onPause. The upsell, max and mSale fields carry state between
 * presenter callbacks and the confirm button, the copies dialog and navigation to shipping info.
 */
package com.eldetra.ui.fragments

import android.app.Dialog
import android.graphics.Paint
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.TextView
import android.os.Bundle

import com.eldetra.extensions.gone
import com.eldetra.extensions.invisible
import com.eldetra.extensions.isNullOrEmpty
import com.eldetra.extensions.visible
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.managers.PromoCodeManager
import com.eldetra.model.UserData
import com.eldetra.model.beans.Country
import com.eldetra.model.beans.Image
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.model.beans.payments.UploadImageItem
import com.eldetra.model.beans.upsell.Upsell
import com.eldetra.mvp.presenters.fragments.OrderDetailsPresenter
import com.eldetra.mvp.views.fragments.OrderDetailsView
import com.eldetra.strategies.banners.limitedoffer.MultiplyOrderStrategy
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.adapters.decorators.OrderDetailsItemDecorator
import com.eldetra.ui.adapters.managers.EditTextLinearLayoutManager
import com.eldetra.ui.adapters.orderdetails.OrderDetailsContentAdapter
import com.eldetra.ui.dialogs.NotificationDialog
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.ui.popups.LoadingPopup
import com.eldetra.utils.ImagesSelect
import com.eldetra.R
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxAdapterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.dialog_ca.*
import kotlinx.android.synthetic.main.dialog_ttb.*
import kotlinx.android.synthetic.main.dialog_tttwob.*
import kotlinx.android.synthetic.main.fragment_order_details.*

import timber.log.Timber

class OrderDetailsFragment : MvpFragment(), OrderDetailsView {

    /**
     * Drives this view: it calls the OrderDetailsView methods below and receives country, promo,
     * upsell and confirm actions.
     */
    @Inject lateinit var orderDetailsPresenter: OrderDetailsPresenter
    @Inject lateinit var helpers: WallpicsHelpers
    @Inject lateinit var promoCodeManager: PromoCodeManager
    @Inject lateinit var userData: UserData
    @Inject lateinit var limitedOfferBannerFactory: LimitedOfferBannerFactory

    /**
     * Created in onViewCreated; while it is null, startLoadingAnim and stopLoadingAnim do nothing.
     */
    private var loadingPopup: LoadingPopup? = null
    /**
     * Assigned by casting the host activity in onViewCreated, so the host must be a MainActivity.
     * Many methods use mainActivity!!, so they may only run after onViewCreated.
     */
    private var mainActivity: MainActivity? = null
    /**
     * Non-null only between showUpsellView and hideUpsellView. The confirm listeners read it at
     * click time to choose between the order flow and the multiplier flow.
     */
    private var upsell: Upsell? = null
    private var orderDetailsContentAdapter: OrderDetailsContentAdapter? = null
    /**
     * Last old price given to setOldPriceTv, or empty if none was set. It is passed on to the
     * shipping info screen.
     */
    private var mSale: String = ""
    /**
     * Holds the spinner and click subscriptions. clear() in onPause disposes them but leaves the
     * container usable, so onResume can add new ones.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Built on first use, so it needs mainActivity to be assigned already.
     */
    private val notificationDialog by lazy { NotificationDialog(mainActivity!!) }
    /**
     * Copies budget from setMaxCopies; stays 1 until the presenter sets it. It is read only when
     * the choose-amount dialog opens.
     */
    private var max = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        promoCodeManager.init(mainActivity)
        loadingPopup = LoadingPopup(mainActivity!!)
        // The presenter is told only after mainActivity, the promo manager and loadingPopup exist,
        // so any view callbacks it makes during this call find them set.
        orderDetailsPresenter.onViewCreated()
        initToolbar()
        initRv()
    }

    override fun onResume() {
        super.onResume()
        // The limited-offer banner is shown on every resume; closeFragment hides it again with
        // showBanner(false).
        limitedOfferBannerFactory.showBanner(true)
        orderDetailsPresenter.onResume()
        // Subscribing here and clearing in onPause means clicks are handled only while resumed,
        // and listeners are not stacked after several resumes.
        subscribeButtons()
    }

    override fun onPause() {
        super.onPause()
        orderDetailsPresenter.onPause()
        compositeDisposable.clear()
        // The back button belongs to the activity's toolbar, so it is not in compositeDisposable.
        // Without this it would keep calling closeFragment after this screen pauses.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)?.setOnClickListener(null)
    }

    override fun initCountrySpinner(values: List<Country>?) {
        // ORs the underline flag into the existing flags, so other paint flags are kept.
        countryTv?.paintFlags?.or(Paint.UNDERLINE_TEXT_FLAG)?.let { countryTv?.paintFlags = it }
        // The label has no list of its own; a tap on it opens the hidden spinner's dropdown.
        countryTv?.setOnClickListener { Timber.d("perform click"); countrySpinner?.performClick() }
        val adapter = ArrayAdapter(context, R.layout.item_order_details_country_spinner, values)
        adapter.setDropDownViewResource(R.layout.item_spinner_dropdown)
        countrySpinner?.adapter = adapter

        // RxBinding's itemSelections emits the current position as soon as it is subscribed, so
        // the presenter gets onCountrySpinner for the initial selection too, then once per change.
        val d = countrySpinner?.let {
            RxAdapterView.itemSelections(it)
                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe {
                        // The label mirrors the spinner, showing the selected Country's
                        // toString().
                        countryTv?.text = countrySpinner?.getItemAtPosition(it).toString()
                        orderDetailsPresenter.onCountrySpinner(it)
                    }
        }
        compositeDisposable.add(d!!)
    }

    /**
     * A change of position makes the spinner emit a selection, which runs the subscription above
     * and reaches onCountrySpinner again.
     */
    override fun setCountrySpinnerSelection(position: Int) {
        countrySpinner?.setSelection(position)
    }

    override fun initToolbar() {
        mainActivity?.initToolbar(2)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.order_details)
    }

    override fun hideUpsellView() {
        // Clearing the upsell sends later confirm clicks to processImagesMultiplier and later
        // disabled clicks to the "you must have" dialog.
        upsell = null
        orderDetailsFragmentPriceBlock.visible()
        orderDetailsFragmentUpsellBlock.gone()
    }

    override fun showUpsellView(upsell: Upsell, upsellDiscount: String) {
        this.upsell = upsell
        orderDetailsFragmentPriceBlock.gone()
        orderDetailsFragmentUpsellBlock.visible()
        upsellDetailsViewOneTimeDiscountValue.text = upsellDiscount
    }

    /**
     * Only stored; a choose-amount dialog that is already open keeps the bound it was built with.
     */
    override fun setMaxCopies(max: Int) {
        this.max = max
    }

    override fun setInviteCodeTv(text: String) {
        // The text is assigned before the check, so an empty value still replaces the old text
        // before the row hides.
        orderDetailsFragmentLimitedOffer?.text = text
        if (text.isNullOrEmpty())
            hideInviteCodeTv()
        else {
            orderDetailsFragmentLimitedOffer.visible()
            orderDetailsFragmentLimitedOfferValue.visible()
            orderDetailsFragmentChangePromoCodeBtn.visible()
        }
    }

    override fun hideInviteCodeTv() {
        orderDetailsFragmentLimitedOffer.gone()
        orderDetailsFragmentLimitedOfferValue.gone()
        orderDetailsFragmentChangePromoCodeBtn.gone()
    }

    override fun setInviteCodePriceTv(price: String) {
        orderDetailsFragmentLimitedOfferValue?.text = price
        orderDetailsFragmentLimitedOffer.visible()
    }

    override fun setOldPriceTv(price: String) {
        orderDetailsFragmentOldPriceTv.visible()
        // OR-ing in the strike-through flag is idempotent, so repeated calls don't change the
        // result.
        orderDetailsFragmentOldPriceTv.paintFlags = orderDetailsFragmentOldPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Shows the was_placeholder string, then ": ", then the price.
        orderDetailsFragmentOldPriceTv.text = getString(R.string.was_placeholder) + ": " + price
        mSale = price
    }

    override fun setTotalPriceTv(price: String) {
        orderDetailsFragmentTotalPriceTv.text = price
    }

    override fun setTotalCurrency(currencyCode: String) {
        orderDetailsFragmentTotalTv.text = currencyCode
    }

    override fun setShippingPriceTv(price: String, isShippingFreeByPromoCode: Boolean) {
        // The shipping price turns green when the promo code makes shipping free, otherwise black.
        val color = mainActivity!!.getColorDependVersion(if (isShippingFreeByPromoCode) R.color.greenLimitedOffer else R.color.black)
        orderDetailsFragmentShippingPriceTv?.setTextColor(color)
        orderDetailsFragmentShippingPriceTv?.text = price
    }

    override fun hideOldPriceTv() = orderDetailsFragmentOldPriceTv.gone()

    /**
     * invisible rather than gone, so the button keeps its place in the layout while hidden.
     */
    override fun hideAddMoreButton() = orderDetailsFragmentAddMoreBtn.invisible()

    override fun showAddMoreButton() = orderDetailsFragmentAddMoreBtn.visible()

    override fun setTilesCount(count: String) {
        orderDetailsFragmentWallpicsValue?.text = count
    }

    override fun setTilesPriceTv(price: String) {
        orderDetailsFragmentThreeWallpicsPriceTv.text = price
    }

    override fun closeFragment() {
        // Hides the banner before going back, so it is not left over on the previous screen.
        limitedOfferBannerFactory.showBanner(false)
        mainActivity?.onBackPressed()
    }

    override fun disableConfirmButton() {
        // The button stays clickable; "disabled" means its listener is swapped for one that only
        // explains why ordering is not possible yet.
        orderDetailsFragmentConfirmButton.setOnClickListener {
            if (upsell != null) {
                showWrongUpsellCountDialog()
            } else {
                showYouMustHaveDialog()
            }
        }
    }

    override fun enableConfirmButton() {
        // Reads upsell at click time. Without an upsell, the selected images go through
        // processImagesMultiplier, which also gets the activity; with an upsell, an order id is
        // requested directly.
        orderDetailsFragmentConfirmButton.setOnClickListener {
            if (upsell == null)
                orderDetailsPresenter.processImagesMultiplier(ImagesSelect.selectedImages, mainActivity!!)
            else
                orderDetailsPresenter.requestOrderId(ImagesSelect.selectedImages)

        }
    }

    override fun showNotificationDialog(text: String) {
        notificationDialog.showNotificationDialog(text)
    }

    override fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit) {
        notificationDialog.showNoInternetDialog(tryAgain, cancel)
    }

    override fun startShippingInfoFragment(order: OrderResponse?, uploadList: ArrayList<UploadImageItem>, shippingPrice: Int) {
        // Hides the banner and passes the saved old price (mSale) on with the order and upload
        // list.
        limitedOfferBannerFactory.hideBanner()
        mainActivity?.startShippingInfoFragment(order, uploadList, mSale, shippingPrice)
    }

    override fun showShippingInfoDialog(text: String) {
        val dialog = Dialog(context, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_ttb)
        dialog.window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.dialogTTBTitle.text = getString(R.string.shipping_info_title)
        dialog.dialogTTBText.text = text
        dialog.dialogTTBButton.text = getString(R.string.ok)
        dialog.dialogTTBButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Throws if the spinner is missing from the layout. The cast below holds because the adapter
     * is built from a Country list.
     */
    override fun getCountrySpinnerSelectedPosition(): Int = countrySpinner!!.selectedItemPosition

    override fun getCountrySpinnerSelectedItem(): Country = countrySpinner!!.selectedItem as Country

    /**
     * The Elvis operator makes the result Unit whether or not the popup exists.
     */
    override fun startLoadingAnim() = loadingPopup?.showLoadingBlock() ?: Unit

    override fun stopLoadingAnim() = loadingPopup?.hideLoadingBlock() ?: Unit

    override fun showSkipUpsellDialog() {
        val dialog = Dialog(mainActivity, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_tttwob)
        dialog.window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.dialogTTTwoBTitle.text = getString(R.string.skip_upsell_header)
        dialog.dialogTTTwoBText.text = getString(R.string.skip_upsell_description)
        dialog.dialogTTTwoBRightButton.text = getString(R.string.skip_upsell_right_button)
        dialog.dialogTTTwoBLeftButton.text = getString(R.string.skip_upsell_left_button)
        // The left button is the skip action: it dismisses, tells the presenter and then brings
        // back the limited-offer view. The right button only dismisses.
        dialog.dialogTTTwoBLeftButton.setOnClickListener {
            dialog.dismiss()
            orderDetailsPresenter.onUpsellSkipped()
            showLimitedOfferView()
        }
        dialog.dialogTTTwoBRightButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun setUpsellTilesCount(count: Int, upsellsCount: Int) {
        // For example, count 2 and upsellsCount 5 give "2/5 " followed by the wallpics string.
        upsellDetailsViewChooseMorePhotoValue?.text = "$count/$upsellsCount ${getString(R.string.wallpics)}"
    }

    override fun showAddMoreTilesForUpsell() {
        upsellDetailsViewAddMore?.visible()
        upsellDetailsViewChooseMorePhotoValue?.visible()
    }

    override fun hideAddMoreTilesForUpsell() {
        // Only the button is hidden; the count value stays visible.
        upsellDetailsViewAddMore?.gone()
    }

    override fun startBillingInfoFragment(order: OrderResponse?) {
        limitedOfferBannerFactory.hideBanner()
        mainActivity?.startBillingInfoFragment(order)
    }

    override fun showTilesCountShippingCondition() {
        orderDetailsFragmentShippingConditionCountAddLabel.visible()
        orderDetailsFragmentShippingConditionCountValue.visible()
        orderDetailsFragmentShippingConditionCountAddMoreTilesLabel.visible()
    }

    override fun hideTilesCountShippingCondition() {
        orderDetailsFragmentShippingConditionCountAddLabel.gone()
        orderDetailsFragmentShippingConditionCountValue.gone()
        orderDetailsFragmentShippingConditionCountAddMoreTilesLabel.gone()
    }

    override fun setTilesCountShippingCondition(countLeft: String) {
        // Calls show first, so setting a value always reveals all three condition views.
        showTilesCountShippingCondition()
        orderDetailsFragmentShippingConditionCountValue.text = countLeft
    }

    override fun showMinAmountShippingCondition() {
        orderDetailsFragmentShippingConditionAmountLabel.visible()
        orderDetailsFragmentShippingConditionAmountValue.visible()
    }

    override fun hideMinAmountShippingCondition() {
        orderDetailsFragmentShippingConditionAmountLabel.gone()
        orderDetailsFragmentShippingConditionAmountValue.gone()
    }

    override fun setMinAmountShippingCondition(minAmount: String) {
        showMinAmountShippingCondition()
        orderDetailsFragmentShippingConditionAmountValue.text = minAmount
    }

    override fun hideLimitedOfferView() {
        orderDetailsFragmentShippingConditionContainer.gone()
        limitedOfferBannerFactory.hideBanner()
    }

    override fun updateImagesAdapter(position: Int, refreshAll: Boolean) {
        // The shared selection is refreshed first, then the list. The adapter's index is the image
        // position plus one, so image 0 is item 1.
        ImagesSelect.selectedImages.notifyS()
        if (!refreshAll)
            orderDetailsContentAdapter?.notifyItemChanged(position + 1)
        else
            orderDetailsContentAdapter?.notifyDataSetChanged()
    }

    override fun showLimitedOfferView() {
        orderDetailsFragmentShippingConditionContainer.visible()

        // Closes whatever banner type was shown last before creating the multiply-order banner, so
        // two banners are not stacked.
        limitedOfferBannerFactory.closeBanner(limitedOfferBannerFactory.getLastLimitedOfferType())
        // Null if the settings or their content are missing; the strategy is given that value as
        // it is.
        val inviteCode = userData.settingsHandbook?.content?.defaultPromoCode
        limitedOfferBannerFactory.createBanner(mainActivity!!, MultiplyOrderStrategy(inviteCode))
        limitedOfferBannerFactory.showBanner(true)
    }

    private fun initRv() {
        // Null when mainActivity is null; the nullable cast below then skips setStackFromEnd.
        orderDetailsFragmentRv.layoutManager = mainActivity?.let { EditTextLinearLayoutManager(it, RecyclerView.HORIZONTAL, false) }
        // Callbacks: a tapped image opens the adjust screen at its position, the amount action
        // opens the copies dialog, and the third returns to the previous screen.
        orderDetailsContentAdapter = OrderDetailsContentAdapter(ImagesSelect.selectedImages,
                { position ->
                    mainActivity?.startAdjustWallpicsFragment(position)
                },
                { image, pos ->
                    showChooseAmountDialog(image, pos)
                },
                {
                    closeFragment()
                })
        (orderDetailsFragmentRv.layoutManager as EditTextLinearLayoutManager?)?.setStackFromEnd(true)
        orderDetailsFragmentRv.adapter = orderDetailsContentAdapter
        // The decorator gets the item count at setup time only; later changes to the count are not
        // passed to it.
        orderDetailsFragmentRv.addItemDecoration(OrderDetailsItemDecorator(orderDetailsContentAdapter!!.itemCount))
        horizontalPager()
    }

    private fun subscribeButtons() {
        // Both add-more controls (this one and d4) just go back to the previous screen to pick
        // more images.
        val d1 = orderDetailsFragmentAddMoreBtn?.let {
            RxView.clicks(it)
                    .subscribe { closeFragment() }
        }
        val d2 = orderDetailsFragmentChangePromoCodeBtn?.let {
            RxView.clicks(it)
                    .subscribe {
                        orderDetailsPresenter.sendPromoCode(promoCodeManager)
                    }
        }
        val d3 = upsellDetailsViewOneTimeDiscountClear?.let {
            RxView.clicks(it)
                    .subscribe {
                        showSkipUpsellDialog()
                    }
        }
        val d4 = upsellDetailsViewAddMore?.let {
            RxView.clicks(it)
                    .subscribe { closeFragment() }
        }
        // A plain listener, not an Rx stream, so onPause clears it separately.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)?.setOnClickListener { closeFragment() }
        compositeDisposable.addAll(d1, d2, d3, d4)
    }

    private fun showYouMustHaveDialog() {
        val dialog = Dialog(mainActivity, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_tttwob)
        dialog.window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.dialogTTTwoBTitle.text = getString(R.string.add_wallpics)
        dialog.dialogTTTwoBText.text = getString(R.string.you_must_have_at_least_three_tiles_to_order)
        dialog.dialogTTTwoBRightButton.text = getString(R.string.add_more_button)
        dialog.dialogTTTwoBLeftButton.text = getString(R.string.cancel)
        dialog.dialogTTTwoBLeftButton.setOnClickListener { dialog.dismiss() }
        // "Add more" dismisses and returns to the previous screen; cancel only dismisses.
        dialog.dialogTTTwoBRightButton.setOnClickListener { dialog.dismiss(); closeFragment() }
        dialog.show()
    }

    private fun showWrongUpsellCountDialog() {
        val dialog = Dialog(mainActivity, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_ttb)
        dialog.window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.dialogTTBTitle.text = getString(R.string.upsell_wrong_count_header)
        // The upsell's required picture count sits between the two description strings; this
        // dialog is reached only while an upsell is set.
        dialog.dialogTTBText.text = "${getString(R.string.upsell_wrong_count_description)} ${upsell?.picsCount} ${getString(R.string.upsell_wrong_count_description2)}"
        dialog.dialogTTBButton.text = getString(R.string.ok)
        dialog.dialogTTBButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Worked example with max = 12 and copies = 1: divideType -1 gives 13, 0 gives 12 / 9 + 1 = 2,
     * and 1 or 2 gives 12 / 3 + 1 = 5, using integer division. Other divideType values leave the
     * picker's maximum unchanged. Adding the current copies keeps the present count within the
     * bound.
     */
    private fun showChooseAmountDialog(image: Image, pos: Int) {
        val dialog = Dialog(mainActivity, R.style.dialogStyle)
        dialog.setContentView(R.layout.dialog_ca)
        dialog.window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // The upper bound depends on how many tiles one copy of the image takes
        when (image.divideType) {
            -1 -> {
                dialog.dialogCANumberPicker.maxValue = max + image.copies
            }
            0 -> {
                dialog.dialogCANumberPicker.maxValue = max / 9 + image.copies
            }
            1, 2 -> {
                dialog.dialogCANumberPicker.maxValue = max / 3 + image.copies
            }
        }
        // The picker starts at the image's current copies.
        dialog.dialogCANumberPicker.value = image.copies
        dialog.dialogCANumberPickerLeftArrow.setOnClickListener {
            dialog.dialogCANumberPicker.value = dialog.dialogCANumberPicker.value - 1
        }
        dialog.dialogCANumberPickerRightArrow.setOnClickListener {
            dialog.dialogCANumberPicker.value = dialog.dialogCANumberPicker.value + 1
        }
        dialog.dialogCALeftButton.setOnClickListener { dialog.dismiss() }
        dialog.dialogCARightButton.setOnClickListener {
            // Copies are written only on confirm; the left button discards the picker value.
            image.copies = dialog.dialogCANumberPicker.value
            // Refreshes the adapter row for this image so its new copy count is shown.
            updateImagesAdapter(pos)
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun horizontalPager() {
        // Snaps the list so that after a fling it settles with an item centred.
        val lsh = LinearSnapHelper()
        lsh.attachToRecyclerView(orderDetailsFragmentRv)
    }

}
