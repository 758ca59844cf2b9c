package com.eldetra.helpers

import android.content.Context
import android.util.DisplayMetrics

import com.eldetra.R
import com.eldetra.model.UserData
import com.eldetra.model.beans.upsell.Upsell

import java.sql.Timestamp
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

/**
 * WallpicsHelpers helper class
 *
 */
@Singleton
class WallpicsHelpers @Inject constructor() {
    // Fields
    @Inject
    lateinit var userData: UserData

    @Inject
    lateinit var virtualStorage: VirtualStorage

    /**
     * Method to get currency symbol by 3 letter code
     * @param currencyCode 3 letters currency code
     * @return currency symbol
     */
    fun getCurrencySymbol(currencyCode: String): String {
        // Matches lowercase codes exactly. "EUR", "usd" or any other value gives "$".
        return if (currencyCode == "eur") "\u20ac" else if (currencyCode == "gbp") "\u00a3" else "$"
    }

    /**
     * Checks is current user is using default campaign promo code
     *
     * @return true if default promo code is in use
     */
    fun isDefaultPromoCodeUsing(): Boolean {
        val defaultCampaignPromoCode = userData.settingsHandbook?.content?.defaultPromoCode?.promo?.campaignName

        // With no default campaign name in the handbook, this is true only when campaignPromo
        // is also null.
        return defaultCampaignPromoCode == userData.campaignPromo
    }

    /**
     * Helper method for getting max photo count
     *
     * @return photo count values integer
     */
    fun getMaxPhotoCount(): Int {
        // Falls back to 99 when there is no upsell or its picsCount is null.
        val maxCount = userData.upsell?.picsCount ?: 99

        return maxCount
    }

    /**
     * Converts millis to HH:mm:ss format
     * @param millisUntilFinished millis to convert
     * @return time string in 00:00:00 format
     */
    fun getTimeString(millisUntilFinished: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished - TimeUnit.HOURS.toMillis(hours))
        // Hours are not capped at 24. 3,723,000 ms gives "01:02:03", and 90,000,000 ms gives
        // "25:00:00".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes))


        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Checks should we show limited offers need
     */
    fun isLimitedOfferAvailable(): Boolean {
        val actualLimitedOffer: String? = userData.settingsHandbook?.content?.defaultPromoCode?.promo?.campaignName

        // Only the closed flag gates this. A hidden banner still counts as available.
        return actualLimitedOffer != null && !virtualStorage.getIsLimitedBannerClosed()
    }

    /**
     * Checks is upsell available
     */
    fun isUpsellAvailable(): Boolean {
        val isUpsellCancelled = userData.isUpsellCanceled
        val defaultUpsell: Upsell? = userData.upsell
        val alternativeUpsell = virtualStorage.alternativeUpsell

        // A cancelled upsell wins even when either upsell is stored.
        return !isUpsellCancelled && (defaultUpsell != null || alternativeUpsell != null)
    }

    /**
     * Method to get finish time of limited offer in long format
     */
    fun getLongTimeFromTimeStamp(time: Int): Long {
        // time is in epoch seconds. It is widened to Long before multiplying so the millis cannot
        // overflow Int. The result is negative once the end time has passed.
        val then = Timestamp(time.toLong() * 1000)
        val now = System.currentTimeMillis()

        return then.time - now
    }

    /**
     * Method to getTimeStampValue from timer millis
     */
    fun getLongTimeStampFromLong(time: Long): Long {
        // Returns an absolute epoch time in millis, not seconds.
        return time + System.currentTimeMillis()
    }

    /**
     * Method to get Limited Offers name by type
     */
    fun getLimitedOffersNameByType(upsellsType: String?): Int {
        // Null or unrecognised types fall back to multiply_order_name.
        return when (upsellsType) {
            "after_upsell" -> R.string.upsell_lucky_day_name
            "alternative" -> R.string.upsell_last_chance_name
            "common" -> R.string.upsell_one_time_offer_name
            else -> R.string.multiply_order_name
        }
    }

    /**
     * It allows to convert dp to pixels
     *
     */
    fun convertDpToPixel(dp: Float, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics

        // DENSITY_DEFAULT is 160, so 10dp at 480 dpi gives 30px. toInt() truncates rather than
        // rounds.
        return (dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }

    /**
     * It allows to convert pixels to dp
     *
     */
    fun convertPixelsToDp(px: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return px / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
