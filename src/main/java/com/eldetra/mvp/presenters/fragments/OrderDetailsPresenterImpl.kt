/*
 * Runs the order-details screen. It keeps a running tile count from the global image selection and
 * prices it against the chosen country's shipping entry. It then requests an order id before
 * moving on to the shipping or billing screen. onViewCreated sets up the invite-code subscription
 * and zeroed prices, onResume subscribes to selection and invite-code changes and rebuilds the
 * spinner and upsell view, and onPause disposes all of it. The order, mCount, shippingPrice and
 * tempShippingPrice are shared state that every selection, country or promo change recomputes
 * through setPrice. While a stored upsell is active, its fixed prices and order id replace the
 * computed ones and the server request.
 */
package com.eldetra.mvp.presenters.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.eldetra.R
import com.eldetra.extensions.appsFlyerOrderDetailsOpen
import com.eldetra.extensions.appsFlyerPhotoAdded
import com.eldetra.extensions.getDividedImages
import com.eldetra.extensions.getPrice
import com.eldetra.extensions.isNetworkConnected
import com.eldetra.factories.limitedoffer.LimitedOfferPopupFactory
import com.eldetra.helpers.VirtualStorage
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.managers.PriceManager
import com.eldetra.managers.PromoCodeManager
import com.eldetra.model.DiscountManager
import com.eldetra.model.OrderPrice
import com.eldetra.model.UserData
import com.eldetra.model.beans.Country
import com.eldetra.model.beans.Image
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.handbooks.Shipping
import com.eldetra.model.beans.handbooks.ShippingCondition
import com.eldetra.model.beans.invitecode.ActiveCode
import com.eldetra.model.beans.invitecode.Promo
import com.eldetra.model.beans.payments.Order
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.model.beans.payments.UploadImageItem
import com.eldetra.model.beans.upsell.Upsell
import com.eldetra.mvp.views.fragments.OrderDetailsView
import com.eldetra.payments.GetOrderIdRequest
import com.eldetra.payments.GetOrderIdResponse
import com.eldetra.services.AuthorizationService
import com.eldetra.services.BusinessAnalyticsEventsService
import com.eldetra.services.ImagesUploadService
import com.eldetra.strategies.popups.limitedoffer.MultiplyOrderPopupStrategy
import com.eldetra.ui.activities.MainActivity
import com.eldetra.utils.ImagesSelect
import com.eldetra.utils.KeyGenerator
import com.eldetra.utils.SharedPreferencesUtil
import com.eldetra.utils.StringEncryptor
import com.eldetra.utils.ddna.DdnaUtil
import com.eldetra.utils.rx.RxArrayList
import com.eldetra.utils.rx.subscriptions.InviteCodeStatusSubscription
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.experimental.async
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class OrderDetailsPresenterImpl @Inject constructor(internal val view: OrderDetailsView) : OrderDetailsPresenter {
    /**
     * Holds the order-id requests and is cleared in onPause, so a response that arrives after the
     * screen pauses is not delivered.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Created in onViewCreated, subscribed on resume, disposed on pause, and rebuilt by
     * updateDisposables.
     */
    private var inviteCodeStatusSubscription: InviteCodeStatusSubscription? = null
    private var countDisposable: Disposable? = null
    /**
     * Mutable order that is sent to the server: setPrice rewrites its price and
     * additionalTilesCount, and requestOrderId writes its time, token and country code.
     */
    private var order = Order()
    /**
     * Set by the first country selection that yields a shipping entry, so onCountrySpinner sends
     * the opening analytics at most once per presenter.
     */
    private var pageStarted = false
    private var shipping: Shipping? = null
    /**
     * Shipping cost as returned by priceManager.getShippingPrice; it feeds the price calculation
     * and, truncated to Int, the shipping info screen.
     */
    private var shippingPrice = 0.0
    private var multiplier = 0
    /**
     * Total tiles across the selected images, summed by setImagesCount and reset to zero before
     * each recount.
     */
    private var mCount = 0
    private var imagesToMultiply: RxArrayList<Image>? = null
    /**
     * Discount last shown by setPricesUI; sendPromoCode snapshots it to compare against a newly
     * entered code.
     */
    private var finalDiscont = 0.0
    /**
     * Last positive amount passed to setShippingPriceUI; the invite-code callbacks reprice with it
     * because they carry no country.
     */
    private var tempShippingPrice = 0

    private var upsell: Upsell? = null

    /**
     * True while an uncanceled stored upsell is shown; it switches setPrice and requestOrderId
     * into upsell mode.
     */
    private var isUpsell = false

    @Inject
    lateinit var virtualStorage: VirtualStorage
    @Inject
    lateinit var userData: UserData
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var businessAnalyticsEventsService: BusinessAnalyticsEventsService
    @Inject
    lateinit var authorizationService: AuthorizationService
    @Inject
    lateinit var multiplyOrderPopupStrategy: MultiplyOrderPopupStrategy
    @Inject
    lateinit var priceManager: PriceManager
    @Inject
    lateinit var limitedOfferPopupManger: LimitedOfferPopupFactory
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var helpers: WallpicsHelpers
    @Inject
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    @Inject
    lateinit var discountManager: DiscountManager
    @Inject
    lateinit var handlerUi: Handler
    @Inject
    lateinit var ddnaUtil: DdnaUtil

    /**
     * Each of the three invite-code status callbacks reprices with the last positive shipping
     * amount, so the shipping line stays while the discount changes.
     */
    override fun onViewCreated() {
        inviteCodeStatusSubscription = InviteCodeStatusSubscription(sharedPreferencesUtil,
                {
                    setPrice(tempShippingPrice)
                },
                {
                    setPrice(tempShippingPrice)
                },
                {
                    setPrice(tempShippingPrice)
                })

        setDefaultPricesUI()

        // Analytics are sent here only when an earlier recount left a nonzero tile count;
        // otherwise the first country selection sends them.
        if (mCount > 0) sendAnalytics()
    }

    override fun onResume() {
        ImagesUploadService.stopService(context)

        // These subscriptions are recreated on every resume because onPause disposes them.
        subscribeCountDisposable()
        inviteCodeStatusSubscription?.subscribe()

        initCountrySpinner()
        initOrderView()
    }

    override fun onPause() {
        compositeDisposable.clear()
        inviteCodeStatusSubscription?.dispose()
        countDisposable?.dispose()
    }

    /**
     * Saves the chosen country, then reprices with that entry's shipping amount. The position
     * indexes the handbook content directly, so the spinner must list countries in handbook order,
     * as initCountrySpinner builds them.
     */
    override fun onCountrySpinner(position: Int) {
        userData.saveShippingCountryCode(view.getCountrySpinnerSelectedItem().code)

        userData.shippingHandbook?.content?.get(position)?.shipping?.let {
            shipping = it
            setPrice(it.amount)
            if (!pageStarted) {
                pageStarted = true
                sendAnalytics()
            }
        }
    }

    /**
     * The estimated arrival is now plus the shipping days plus one extra day. For example, 4 days
     * adds 5 × 86,400,000 ms, and the result is formatted in US style such as "Mar 5". The !!
     * throws if the selected entry has no shipping days.
     */
    override fun onQuestionClick() {
        val days = userData.shippingHandbook?.content?.get(view.getCountrySpinnerSelectedPosition())?.shipping?.days!!.toLong()
        val dayMillis = 1000 * 60 * 60 * 24 * (days + 1)

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = calendar.timeInMillis + dayMillis

        val format = SimpleDateFormat("MMM d", Locale.US)
        val formattedDate = format.format(calendar.timeInMillis)
        val date = String.format(context.resources.getString(R.string.you_will_get_your_wallpics), formattedDate)

        view.showShippingInfoDialog(date)
    }

    override fun processImagesMultiplier(selectedImages: RxArrayList<Image>, activity: MainActivity) {
        // Kept so the multiplier accept and cancel handlers can reuse the same selection.
        imagesToMultiply = selectedImages
        multiplier = 0

        if (multiplier > 0 && !userData.isMultiplyOrderOffered) {
            userData.isMultiplyOrderOffered = true
            processMultiplier(true)
            val result = priceManager.calculatePrices(shipping!!, order, mCount, shippingPrice)
            val intPrice = result.order.price!!
            val oldPrice = (result.oldPrice * 100).toInt()
            limitedOfferPopupManger.show("multiply_order", intPrice, oldPrice)
        } else {
            requestOrderId(selectedImages)
        }
    }

    /**
     * Clears the upsell in both stores and marks it canceled, so initOrderView hides it and
     * setPrice falls back to computed pricing. The !! requires an upsell to be loaded when this is
     * called.
     */
    override fun onUpsellSkipped() {
        ddnaUtil.upsellSkipPressed(upsell!!.orderId)
        isUpsell = false
        userData.saveUpsell(null)
        virtualStorage.saveAlternativeUpsell(null)
        userData.isUpsellCanceled = true
        initOrderView()
        setPrice()
    }

    /**
     * Does nothing when the settings hold no default code, so the current discount is kept.
     */
    override fun restoreDefaultPromoCode() {
        val defaultPromoCode = userData.settingsHandbook?.content?.defaultPromoCode

        if (defaultPromoCode != null) {
            discountManager.saveDiscount(defaultPromoCode)
            setPrice()
        }
    }

    /**
     * When the default code is in use, an entered code goes through applyIfBigger together with
     * the default code and the current discount. Otherwise, if a default code exists, it is resent
     * to the server in the background.
     */
    override fun sendPromoCode(promoCodeManager: PromoCodeManager) {
        val defaultPromoCode = userData.settingsHandbook?.content?.defaultPromoCode

        if (helpers.isDefaultPromoCodeUsing()) {
            // The snapshot is taken before the dialog opens, so the comparison uses the discount
            // shown at that moment.
            val discountSnapshot = finalDiscont

            // keep the default code, on the app and the server, when the entered one gives a smaller discount
            val applyIfBigger = applyPromoCodeIfBigger(promoCodeManager,
                    Ref.ObjectRef<ActiveCode?>().apply { element = defaultPromoCode },
                    Ref.DoubleRef().apply { element = discountSnapshot })

            promoCodeManager.showPromoCodeDialog("") { promo, email ->
                applyIfBigger(promo, email)
                // Resubscribes the count and invite-code streams after a code is entered so that
                // prices refresh.
                updateDisposables()
            }
        } else if (defaultPromoCode != null) {
            async {
                promoCodeManager.sendInviteCodeAsyns(defaultPromoCode.code!!, "", false)
            }
        }
    }

    /**
     * In upsell mode this builds the order response locally and goes straight to billing. In
     * normal mode it signs the order, sends it, and handles the reply on the main thread.
     */
    override fun requestOrderId(selectedImages: RxArrayList<Image>) {
        view.startLoadingAnim()

        // Each selected image expands into its upload items; the same flattened list goes either
        // to the upload service or to the shipping screen.
        val uploadList = selectedImages.flatMap { it.getDividedImages() }

        if (isUpsell) {
            try {
                // The third field is the upsell discount, basePrice minus finalPrice, passed as
                // text.
                val response = OrderResponse(
                        upsell?.orderId,
                        upsell?.basePrice,
                        (upsell?.basePrice!! - upsell?.finalPrice!!).toString(),
                        upsell?.finalPrice!!.toLong(),
                        upsell?.picsCount
                )
                sendStatistic(response)
                ImagesUploadService.startUploading(context, upsell?.orderId, ArrayList(uploadList))
                view.startBillingInfoFragment(response)
                view.stopLoadingAnim()
            } catch (e: Exception) {
                Log.w("OrderDetailsPresenterImpl", e.message.orEmpty())
            }
        } else {
            // The token hashes the user id, a decrypted value, this timestamp, the price and the
            // additional tile count. The same time value is stored on the order below, so the
            // hashed fields must not change between here and sending.
            val time = System.currentTimeMillis().toString()
            val token = KeyGenerator.hashString("MD5",
                    userData.userSId + StringEncryptor.decrypt("uXr8qeEDmpgsPZVbyeLJCe9Ql2oLZMebMDC2UdoacZ2ZdKbK2/oS3bXeaI3gxAaP", userData.protect) + time + order.price + order.additionalTilesCount)

            order.time = time
            order.token = token
            // The country code is upper-cased; the !! throws if the selected spinner item has no
            // code.
            order.countryCode = view.getCountrySpinnerSelectedItem().code!!.toUpperCase()

            // The request runs on the io scheduler and is observed on the main thread. Errors pass
            // the original selection on so the no-internet dialog can retry.
            compositeDisposable.add(
                    GetOrderIdResponse().execute(GetOrderIdRequest.get(order, userData.userSId), userData)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response -> onOrderIdRequestSuccess(response, ArrayList(uploadList)) }, { _ -> onOrderIdRequestError(selectedImages) })
            )
        }
    }

    /**
     * The upsell is shown only if one is stored and it was not canceled. Its final price is then
     * written into the order, and the early return skips hiding the upsell view.
     */
    private fun initOrderView() {
        upsell = userData.upsell
        if (upsell != null && !userData.isUpsellCanceled) {
            isUpsell = true

            val currency = helpers.getCurrencySymbol(userData.currency)

            val discount = "-" + currency + (upsell?.basePrice!! - upsell?.finalPrice!!).getPrice()
            view.showUpsellView(upsell!!, discount)
            view.setOldPriceTv(currency + upsell?.basePrice.getPrice())
            view.setTotalPriceTv(currency + upsell?.finalPrice.getPrice())

            order.price = upsell?.finalPrice
            return
        }
        view.hideUpsellView()
    }

    /**
     * The country is chosen from the saved shipping country, then the shipping-info country, then
     * the user's country, and finally the US entry. Matching ignores case, so a stored "de"
     * selects a "DE" entry.
     */
    private fun initCountrySpinner() {
        val countries = userData.shippingHandbook?.content?.map { Country(it.code, it.name) }

        view.initCountrySpinner(countries)

        var countryCode = userData.shippingCountryCode

        if (TextUtils.isEmpty(countryCode)) {
            userData.shippingInfo?.countryCode?.let { countryCode = it }
        }
        if (TextUtils.isEmpty(countryCode)) {
            userData.countryCode?.let { countryCode = it }
        }

        // When nothing matches, first throws if the list has no US entry either.
        val selectedCountry = countries?.firstOrNull { it.code!!.toUpperCase() == countryCode!!.toUpperCase() }
                ?: countries?.first { it.code!!.toUpperCase() == "US" }

        val selectedCountryPosition = countries?.indexOf(selectedCountry)
        if (selectedCountryPosition != null) view.setCountrySpinnerSelection(selectedCountryPosition)

        val amount = selectedCountryPosition?.let { userData.shippingHandbook?.content?.get(it)?.shipping?.amount }

        // Only the shipping price and its label are set here; the full repricing happens when
        // setPrice runs.
        if (amount != null) setShippingPrice(amount)
    }

    private fun onOrderIdRequestError(selectedImages: RxArrayList<Image>) {
        view.stopLoadingAnim()
        if (!isNetworkConnected(context)) {
            // The retry reissues the whole request with the same selection; cancel does nothing.
            view.showNoInternetDialog({ requestOrderId(selectedImages) }, {})
        } else {
            view.showNotificationDialog(context.getString(R.string.error_general))
        }
    }

    /**
     * On success the response data is parsed as JSON into an OrderResponse, and the shipping
     * screen opens with the uploads. On failure, codes 112, 101 and 111 map to specific messages,
     * and 101 and 111 also log in again in the background. An error without a message shows the
     * general text.
     */
    private fun onOrderIdRequestSuccess(response: Response, uploadList: ArrayList<UploadImageItem>) {
        view.stopLoadingAnim()
        if (response.success) {
            val orderResponse = gson.fromJson(response.data, OrderResponse::class.java)
            sendStatistic(orderResponse)
            view.startShippingInfoFragment(orderResponse, uploadList, shippingPrice.toInt())
        } else {
            if (response.error?.message != null) {
                when (response.error?.code) {
                    112 -> view.showNotificationDialog(context.getString(R.string.code_not_found))
                    101 -> {
                        view.showNotificationDialog(context.getString(R.string.price_not_match))
                        async {
                            login()
                        }
                    }
                    111 -> {
                        view.showNotificationDialog(context.getString(R.string.discount_expired))
                        async {
                            login()
                        }
                    }
                    else -> view.showNotificationDialog(context.getString(R.string.error_general))
                }
            } else {
                view.showNotificationDialog(context.getString(R.string.error_general))
            }
        }
    }

    /**
     * Launches loginAndUpdateDisposables in a further coroutine without awaiting it.
     */
    private suspend fun login() {
        async {
            loginAndUpdateDisposables()
        }
    }

    /**
     * Returns silently when the total price or photo amount is missing, so neither event is
     * recorded.
     */
    private fun sendStatistic(order: OrderResponse) {
        val value = order.totalPrice ?: return
        val photoAmount = order.photoAmount ?: return

        ddnaUtil.recordPhotosAddedEvent(photoAmount, value, order.activeCode)
        context.appsFlyerPhotoAdded()
    }

    /**
     * On every change to the global selection, the tile count is rebuilt from scratch and the
     * order is repriced on the main thread.
     */
    private fun subscribeCountDisposable() {
        countDisposable = ImagesSelect.selectedImages.asMObservable()
                .observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    mCount = 0
                    ImagesSelect.selectedImages.forEach { setImagesCount(it) }
                    setPrice()
                }
    }

    /**
     * The default of -1 keeps the current shipping price, and any non-negative amount reprices
     * shipping first. Max copies are always refreshed. Normal pricing needs a shipping entry, so
     * nothing is priced before a country is chosen.
     */
    private fun setPrice(priceForShipping: Int = -1) {
        if (priceForShipping >= 0) setShippingPrice(priceForShipping)
        calculateCurrentPhotosCount(mCount)
        if (isUpsell) {
            setUpsellPricesUI()
        } else if (shipping != null && !isUpsell) {
            val result = priceManager.calculatePrices(shipping!!, order, mCount, shippingPrice)
            order.additionalTilesCount = result.order.additionalTilesCount
            // Written back so requestOrderId hashes and sends the same price that is displayed.
            order.price = result.order.price

            setPricesUI(result)
        }
    }

    /**
     * Remaining copies are the max photo count minus the current tiles; for example, a max of 50
     * with 12 tiles gives 38.
     */
    private fun calculateCurrentPhotosCount(size: Int) {
        val currentMaxCount = helpers.getMaxPhotoCount() - size
        view.setMaxCopies(currentMaxCount)
    }

    /**
     * A converted price of 0.0 is shown as free shipping.
     */
    private fun setShippingPrice(amount: Int): Double {
        shippingPrice = priceManager.getShippingPrice(amount)
        setShippingPriceUI(amount, shippingPrice == 0.0)

        return shippingPrice
    }

    /**
     * Disposes before resubscribing so each stream has a single active subscription.
     */
    internal fun updateDisposables() {
        countDisposable?.dispose()
        inviteCodeStatusSubscription?.dispose()
        subscribeCountDisposable()
        inviteCodeStatusSubscription?.subscribe()
    }

    /**
     * Returns null unless a campaign code is set. When one is set, userData.activeCode must carry
     * a promo, or the !! throws.
     */
    private fun getCurrentActiveCode(): ActiveCode? {
        val campaignPromo = userData.campaignPromo
        var promoCode: ActiveCode? = null
        val isFreeShipping = userData.activeCode?.promo?.isFreeShipping
        if (campaignPromo != "") {
            val type = userData.promoCodeType
            val discountType = userData.discountType
            val discountValue = userData.promoCodeValue
            promoCode = ActiveCode(type, campaignPromo, Promo(discountType, discountValue, campaignPromo, isFreeShipping!!))
        }

        return promoCode
    }

    /**
     * Zero or negative input keeps the previous value; for example, a free-shipping amount of 0
     * leaves the last paid amount in place.
     */
    private fun setTempShippingPrice(price: Int) {
        tempShippingPrice = if (price > 0) price else tempShippingPrice
    }

    /**
     * Fills every price label with the currency symbol followed by "0" until a real price is
     * computed.
     */
    private fun setDefaultPricesUI() {
        val currency = userData.currency

        val defaultPrice = helpers.getCurrencySymbol(currency) + "0"
        view.setInviteCodePriceTv(defaultPrice)
        view.setOldPriceTv(defaultPrice)
        view.setTotalPriceTv(defaultPrice)
        view.setTotalCurrency(context.resources.getString(R.string.total) + " " + currency?.toUpperCase())
    }

    /**
     * An upsell needs exactly picsCount tiles. For example, with picsCount 6 and 4 tiles selected,
     * the add-more prompt shows and confirm is disabled. Zero tiles closes the screen.
     */
    private fun setUpsellPricesUI() {
        if (mCount == 0) {
            view.closeFragment()
        } else {
            val selectedImagesCount = mCount
            if (upsell!!.picsCount == selectedImagesCount) {
                view.hideAddMoreTilesForUpsell()
                view.enableConfirmButton()
                view.setUpsellTilesCount(selectedImagesCount, upsell!!.picsCount)
            } else {
                view.showAddMoreTilesForUpsell()
                view.setUpsellTilesCount(selectedImagesCount, upsell!!.picsCount)
                view.disableConfirmButton()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setPricesUI(orderPrice: OrderPrice) {
        if (orderPrice.isInviteCodeSale) view.setInviteCodeTv(userData.campaignPromo) else {
            view.hideOldPriceTv()
            view.hideInviteCodeTv()
        }

        val currency = helpers.getCurrencySymbol(userData.currency)
        view.setTilesPriceTv(currency + orderPrice.priceWithoutDiscount.getPrice())
        view.setOldPriceTv(currency + orderPrice.oldPrice.getPrice())

        // The discount is capped: when discountSum exceeds finalPrice, priceWithoutShipping is
        // shown instead. For example, a discount of 25 with a final price of 20 and a price
        // without shipping of 18 shows 18.
        finalDiscont = if (orderPrice.discountSum > orderPrice.finalPrice) orderPrice.priceWithoutShipping else orderPrice.discountSum

        var discount = "-$currency${finalDiscont.getPrice()}"
        // A discount formatted as the symbol plus "0" is shown as a bare "-".
        discount = if (discount == "-$currency" + "0") "-"
        else "-" + currency + finalDiscont.getPrice()
        view.setInviteCodePriceTv(discount)

        setShippingAmountUI(orderPrice)

        // The shipping price is scaled by 100 and rounded, so 4.99 becomes 499; this also updates
        // tempShippingPrice.
        setShippingPriceUI((orderPrice.shippingPrice * 100).roundToInt(), orderPrice.isFreeShipping)
        view.setTotalPriceTv(currency + orderPrice.finalPrice.getPrice())

        // Zero tiles closes the screen. Fewer than 3 tiles requires adding more and disables
        // confirm. At 99 or more the add-more button is hidden. Any other count enables both.
        if (orderPrice.imagesCount == 0) {
            view.closeFragment()
        } else {
            view.setTilesCount(orderPrice.imagesCount.toString())
            if (orderPrice.imagesCount < 3) {
                view.showAddMoreButton()
                view.disableConfirmButton()
                view.hideOldPriceTv()
            } else if (orderPrice.imagesCount >= 99) {
                view.hideAddMoreButton()
                view.enableConfirmButton()
            } else {
                view.showAddMoreButton()
                view.enableConfirmButton()
            }
        }
    }

    /**
     * For MIN_AMOUNT, the condition value is divided by 100 before it is compared with
     * priceWithoutDiscount, so 3000 compares against 30. For MIN_COUNT, the tiles still missing
     * are shown: a condition of 10 with 7 images shows "3".
     */
    private fun setShippingAmountUI(orderPrice: OrderPrice) {
        val shippingCondition = orderPrice.shipping.alternativePriceConditions
        val shippingConditionType = shippingCondition?.condition

        if (shippingConditionType == ShippingCondition.MIN_AMOUNT) {
            val value = shippingCondition.value / 100
            if (orderPrice.priceWithoutDiscount < value) {
                view.hideTilesCountShippingCondition()
                view.setMinAmountShippingCondition(value.toString())
            } else {
                view.hideTilesCountShippingCondition()
                view.hideMinAmountShippingCondition()
            }
        } else if (shippingConditionType == ShippingCondition.MIN_COUNT) {
            if (orderPrice.imagesCount < shippingCondition.value) {
                view.hideMinAmountShippingCondition()
                view.setTilesCountShippingCondition((shippingCondition.value - orderPrice.imagesCount).toString())
            } else {
                view.hideMinAmountShippingCondition()
                view.hideTilesCountShippingCondition()
            }
        } else {
            view.hideTilesCountShippingCondition()
            view.hideMinAmountShippingCondition()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setShippingPriceUI(amount: Int, isFreeShiping: Boolean) {
        // The amount is recorded first so the invite-code callbacks can reuse it.
        setTempShippingPrice(amount)

        if (!isFreeShiping) {
            val currency = userData.currency
            view.setShippingPriceTv(helpers.getCurrencySymbol(currency) + amount.getPrice(), false)
        } else view.setShippingPriceTv("" + context.getString(R.string.free), isFreeShiping)
    }

    /**
     * Refreshes the adapter and requests an order id with the stored selection, if there is one.
     */
    private fun onOrderMultiplierAccepted() {
        if (imagesToMultiply != null) {
            view.updateImagesAdapter(0, true)
            requestOrderId(imagesToMultiply!!)
        }
    }

    /**
     * Divides the copies back when a multiplier was applied, refreshes the adapter, then requests
     * the order id 100 ms later on the UI handler. imagesToMultiply must be set.
     */
    private fun onOrderMultiplierCanceled() {
        if (multiplier > 0) processMultiplier(false)
        view.updateImagesAdapter(0, true)
        handlerUi.postDelayed({
            requestOrderId(imagesToMultiply!!)
        }, 100)
    }

    /**
     * Scales each image's copies by the multiplier in either direction and rebuilds mCount from
     * the scaled copies.
     */
    private fun processMultiplier(isMultiply: Boolean) {
        mCount = 0

        imagesToMultiply?.let { images ->
            for (image in images) {
                if (isMultiply) image.copies *= multiplier
                else image.copies /= multiplier
                setImagesCount(image)
            }
        }
    }

    /**
     * Tiles per image are copies × 9 for divide type 0, × 3 for types 1 and 2, and × 1 otherwise;
     * for example, 2 copies of type 0 add 18. Non-positive results are ignored.
     */
    private fun setImagesCount(image: Image) {
        // tiles per copy for each divide type
        val count = image.copies * when (image.divideType) {
            0 -> 9
            1, 2 -> 3
            else -> 1
        }
        if (count > 0) mCount += count
    }

    /**
     * The opening event is recorded only once the order has a price, together with the current
     * campaign code; the business event is sent in the background.
     */
    private fun sendAnalytics() {
        order.price?.let { ddnaUtil.recordOrderDetailsOpenedEvent(mCount, it, getCurrentActiveCode()) }

        context.appsFlyerOrderDetailsOpen()

        async { businessAnalyticsEventsService.sendOrderDetailsOpenedAsync(mCount) }
    }
}
