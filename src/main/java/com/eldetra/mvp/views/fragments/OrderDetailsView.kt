/*
 * Declares what an order-summary screen offers its caller: a country spinner it can read and
 * select, price and shipping setters, show and hide pairs for conditions, buttons, upsell and
 * offer views, and a way to move on to the shipping or billing screen. Prices and counts come in
 * as ready strings; positions and limits come in as Int.
 */
package com.eldetra.mvp.views.fragments

import com.eldetra.model.beans.Country
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.model.beans.payments.UploadImageItem
import com.eldetra.model.beans.upsell.Upsell

import java.util.ArrayList

/**
 * Interface OrderDetailsView
 */
interface OrderDetailsView {
    /**
     * The list is nullable, so every implementation has to handle a null country list.
     */
    fun initCountrySpinner(values: List<Country>?)
    fun getCountrySpinnerSelectedItem(): Country
    fun getCountrySpinnerSelectedPosition(): Int
    fun setCountrySpinnerSelection(position: Int)
    fun setTotalPriceTv(price: String)
    fun setTilesCount(count: String)
    fun setTilesPriceTv(price: String)
    fun setOldPriceTv(price: String)
    fun hideOldPriceTv()
    fun setShippingPriceTv(price: String, isShippingFreeByPromoCode: Boolean)
    fun setInviteCodeTv(text: String)
    fun setInviteCodePriceTv(price: String)
    fun setTilesCountShippingCondition(countLeft: String)
    fun showTilesCountShippingCondition()
    fun hideTilesCountShippingCondition()
    fun setMinAmountShippingCondition(minAmount: String)
    fun showMinAmountShippingCondition()
    fun hideMinAmountShippingCondition()
    /**
     * Passes the order, the image upload items and the shipping price on to the next screen; the
     * order may be null.
     */
    fun startShippingInfoFragment(order: OrderResponse?, uploadList: ArrayList<UploadImageItem>, shippingPrice: Int)
    fun startBillingInfoFragment(order: OrderResponse?)
    fun showNotificationDialog(text: String)
    fun showAddMoreButton()
    fun hideAddMoreButton()
    fun setTotalCurrency(currencyCode: String)
    /**
     * refreshAll defaults to false. In Kotlin, overriding implementations inherit this default and
     * cannot declare their own.
     */
    fun updateImagesAdapter(position: Int, refreshAll: Boolean = false)
    fun setMaxCopies(max: Int)
    fun showAddMoreTilesForUpsell()
    fun hideAddMoreTilesForUpsell()
    fun setUpsellTilesCount(count: Int, upsellsCount: Int)
    fun startLoadingAnim()
    fun stopLoadingAnim()
    fun closeFragment()
    fun showSkipUpsellDialog()
    fun showNoInternetDialog(tryAgain: () -> Unit, cancel: () -> Unit)
    fun enableConfirmButton()
    fun disableConfirmButton()
    fun showUpsellView(upsell: Upsell, upsellDiscount: String)
    fun hideUpsellView()
    fun showShippingInfoDialog(text: String)
    fun hideInviteCodeTv()
    fun showLimitedOfferView()
    fun hideLimitedOfferView()
}
