/*
 * Builds the LimitedOffer for the multiply-order popup from the activity's string resources and
 * fixed drawable and colour resource IDs. The offer exists only after create runs. Reading
 * limitedOffer before that hits the non-null assertion and throws a NullPointerException.
 */
package com.eldetra.strategies.popups.limitedoffer

import android.text.SpannableString

import com.eldetra.R
import com.eldetra.managers.LimitedOfferPopupViewManager
import com.eldetra.ui.activities.MainActivity

import java.util.concurrent.TimeUnit

class MultiplyOrderStrategy(private val mainActivity: MainActivity,
                            popupViewManger: LimitedOfferPopupViewManager) :

    LimitedOfferStrategy {

    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000), used as the offer's countdown time.
     */
    private var startMinutes: Long = TimeUnit.MINUTES.toMillis(5L)
    override var limitedOffersType: String? = MULTIPLY_ORDER_TYPE
    override var limitedOfferPopupViewManger: LimitedOfferPopupViewManager = popupViewManger
    private var mLimitedOffer : LimitedOffer ?= null

    override var limitedOffer: LimitedOffer
        get() = mLimitedOffer!!
        set(value) {
            mLimitedOffer = value
        }

    override fun create() {

        // The colour and background fields take resource IDs, not resolved colour values. Each
        // call to create replaces the previous offer.
        limitedOffer = LimitedOffer(image = R.drawable.img_multiplier_background,
            name = mainActivity.getString(R.string.multiply_order_name).toUpperCase(),
            description = SpannableString(mainActivity.getString(R.string.multiply_order_title)),
            headerColor = R.color.limited_offer_blue,
            priceColor = R.color.limited_offer_blue,
            time = startMinutes,

            acceptOfferText = mainActivity.getString(R.string.limited_offer_yes_i_want_it),
            cancelOfferText = mainActivity.getString(R.string.limited_offer_no_thanks),

            timerRunningOutColor = R.color.limited_offer_black,
            timerRunningOutBackgroundColor = R.drawable.timers_value_popup_background_gray)
    }
}
