/*
 * Contract for an order details presenter. It covers image processing, order-id requests, country
 * selection, the lifecycle hooks, and sending, skipping or restoring promo codes.
 */
package com.eldetra.mvp.presenters.fragments

import com.eldetra.managers.PromoCodeManager
import com.eldetra.model.beans.Image
import com.eldetra.ui.activities.MainActivity
import com.eldetra.utils.rx.RxArrayList

interface OrderDetailsPresenter {
    /**
     * Takes the shared RxArrayList of selected images and the host MainActivity.
     */
    fun processImagesMultiplier(selectedImages: RxArrayList<Image>, activity: MainActivity)
    fun requestOrderId(selectedImages: RxArrayList<Image>)
    fun onQuestionClick()
    fun onViewCreated()
    fun onCountrySpinner(position: Int)
    fun onResume()
    fun onPause()
    fun sendPromoCode(promoCodeManager: PromoCodeManager)
    fun onUpsellSkipped()
    fun restoreDefaultPromoCode()
}
