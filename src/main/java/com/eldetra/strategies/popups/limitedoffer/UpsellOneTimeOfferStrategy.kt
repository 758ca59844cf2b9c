/*
 * Produces the one-time-offer upsell popup content. create() builds a message in which the
 * picture-count caption is highlighted red, then packs it into a LimitedOffer with fixed image,
 * color and background resources and the upsell's converted end time. It matches the other upsell
 * strategies except for its image, name, "common" type and its two button labels. Callers must
 * invoke create() before reading limitedOffer.
 */
package com.eldetra.strategies.popups.limitedoffer

import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.eldetra.R
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.managers.LimitedOfferPopupViewManager
import com.eldetra.model.beans.upsell.Upsell
import com.eldetra.ui.activities.MainActivity

class UpsellOneTimeOfferStrategy(private val mainActivity: MainActivity, private val upsell: Upsell, private val helpers: WallpicsHelpers,
                                 popupViewManger: LimitedOfferPopupViewManager) : LimitedOfferStrategy {
    /**
     * Remains null until create(); the limitedOffer getter uses !! on it and throws if it is read
     * first.
     */
    private var mLimitedOffer: LimitedOffer? = null
    override var limitedOffersType: String? = "common"
    override var limitedOffer: LimitedOffer
        get() = mLimitedOffer!!
        set(value) {
            mLimitedOffer = value
        }
    override var limitedOfferPopupViewManger: LimitedOfferPopupViewManager = popupViewManger

    override fun create() {
        val wallpicsCountCaption = "${upsell.picsCount} ${mainActivity.getString(R.string.more)}"
        val partialLimitedOfferMessage = "${mainActivity.getString(R.string.get)} $wallpicsCountCaption ${mainActivity.getString(R.string.upsell_wallpics_only_for)} "
        val limitedOfferMessage = SpannableString(partialLimitedOfferMessage)
        // Locates the caption's first occurrence so the span covers exactly its characters. For
        // example, a start of 4 with the caption "12 more" gives the range 4 to 11.
        val savingValueIndex = partialLimitedOfferMessage.indexOf(wallpicsCountCaption)
        limitedOfferMessage.setSpan(ForegroundColorSpan(ContextCompat.getColor(mainActivity, R.color.limited_offer_red)), savingValueIndex,
                savingValueIndex + wallpicsCountCaption.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        limitedOffer = LimitedOffer(
                    R.drawable.img_upsell_one_time_offer,
                    mainActivity.getString(R.string.upsell_one_time_offer_name).toUpperCase(),
                    limitedOfferMessage,
                    R.color.limited_offer_red,
                    R.color.limited_offer_red,
                    helpers.getLongTimeFromTimeStamp(upsell.endsAt),
                    mainActivity.getString(R.string.limited_offer_yes_i_want_it),
                    mainActivity.getString(R.string.limited_offer_no_thanks),
                    R.color.limited_offer_red,
                    R.drawable.timers_value_popup_background_red)
    }
}
