/*
 * Drives two interchangeable limited-offer banners, a full one and a small one, and keeps both in
 * step. createBanner must run first to cache the child views of both layouts. initBanner then
 * stores the activity and applies the offer's color, title and close handlers.
 * setLimitedBannerTimerValue writes the countdown to both banners at once. The show, hide and
 * close methods switch which banner is visible and record separate hidden and closed flags in
 * VirtualStorage.
 */
package com.eldetra.managers

import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.eldetra.R
import com.eldetra.extensions.gone
import com.eldetra.extensions.visible
import com.eldetra.helpers.VirtualStorage
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.model.UserData
import com.eldetra.strategies.banners.limitedoffer.LimitedOffer
import com.eldetra.ui.activities.MainActivity
import javax.inject.Inject

class LimitedOfferBannerViewManager @Inject constructor(var userData: UserData, var helpers: WallpicsHelpers, var virtualStorage: VirtualStorage) {

    /**
     * Null until initBanner runs. setLimitedBannerTimerValue dereferences it with !! on its
     * fallback path.
     */
    private var mainActivity: MainActivity? = null
    /**
     * These views are cached by createBanner. Before it runs they stay null, and every later call
     * skips them through ?.
     */
    private var limitedBanner: View? = null
    private var limitedOfferHeader: TextView? = null
    private var limitedOfferHoursValue: TextView? = null
    private var limitedOfferMinutesValue: TextView? = null
    private var limitedOfferSecondsValue: TextView? = null
    private var limitedOfferCloseBannerBtn: TextView? = null
    private var limitedBannerSmall: View? = null
    private var limitedOfferSmallHeader: TextView? = null
    private var limitedOfferHoursValueSmall: TextView? = null
    private var limitedOfferMinutesValueSmall: TextView? = null
    private var limitedOfferSecondsValueSmall: TextView? = null
    private var limitedOfferSmallCloseBannerBtn: TextView? = null

    /**
     * initBanner and the timer only touch views cached here, so call this first. Each child is
     * looked up inside its own banner root.
     */
    fun createBanner(limitedBanner: View, limitedBannerSmall: View) {
        this.limitedBanner = limitedBanner
        this.limitedOfferHeader = limitedBanner.findViewById(R.id.limitedOfferHeader)
        this.limitedOfferHoursValue = limitedBanner.findViewById(R.id.limitedOfferHoursValue)
        this.limitedOfferMinutesValue = limitedBanner.findViewById(R.id.limitedOfferMinutesValue)
        this.limitedOfferSecondsValue = limitedBanner.findViewById(R.id.limitedOfferSecondsValue)
        this.limitedOfferCloseBannerBtn = limitedBanner.findViewById(R.id.limitedOfferCloseBannerBtn)

        this.limitedBannerSmall = limitedBannerSmall
        this.limitedOfferSmallHeader = limitedBannerSmall.findViewById(R.id.limitedOfferSmallHeader)
        this.limitedOfferHoursValueSmall = limitedBannerSmall.findViewById(R.id.limitedOfferHoursValueSmall)
        this.limitedOfferMinutesValueSmall = limitedBannerSmall.findViewById(R.id.limitedOfferMinutesValueSmall)
        this.limitedOfferSecondsValueSmall = limitedBannerSmall.findViewById(R.id.limitedOfferSecondsValueSmall)
        this.limitedOfferSmallCloseBannerBtn = limitedBannerSmall.findViewById(R.id.limitedOfferSmallCloseBannerBtn)
    }

    fun initBanner(activity: MainActivity, limitedOffer: LimitedOffer) {
        this.mainActivity = activity
        limitedBanner?.let {
            // limitedOffer.color is a color resource id, resolved here to a color int against the
            // activity.
            val colorRes = ContextCompat.getColor(mainActivity!!, limitedOffer.color)
            it.background = ColorDrawable(colorRes)
        }
        limitedOfferHeader?.let { it.text = limitedOffer.title }
        // Both close buttons call closeLimitedOfferBanner, which hides both banners, not only the
        // one tapped.
        limitedOfferCloseBannerBtn?.let { it.setOnClickListener { closeLimitedOfferBanner() } }

        limitedBannerSmall?.let {
            val colorRes = ContextCompat.getColor(mainActivity!!, limitedOffer.color)
            it.background = ColorDrawable(colorRes)
        }
        limitedOfferSmallHeader?.let { it.text = limitedOffer.title }
        limitedOfferSmallCloseBannerBtn?.let { it.setOnClickListener { closeLimitedOfferBanner() } }
    }

    /**
     * Expects at least three colon-separated parts; for example "01:05:09" splits into "01", "05"
     * and "09" for hours, minutes and seconds.
     */
    fun setLimitedBannerTimerValue(millisUntilFinished: Long) {
        val timerString = helpers.getTimeString(millisUntilFinished)
        val arr = timerString.split(':')
        if(arr.isEmpty())
            mainActivity!!.getString(R.string.double_zero).let { setTimerValue(it, it, it) }
        else
            setTimerValue(arr[0], arr[1], arr[2])
    }

    fun showLimitedOfferBanner(isSmallBanner: Boolean) {
        // Clearing both flags means showing undoes an earlier hide as well as an earlier close.
        virtualStorage.setIsLimitedBannerClosed(false)
        virtualStorage.setIsLimitedBannerHidden(false)
        // Only one variant is visible at a time, and the other is set gone.
        if (isSmallBanner) {
            limitedBanner?.gone()
            limitedBannerSmall?.visible()
        } else {
            limitedBannerSmall?.gone()
            limitedBanner?.visible()
        }
    }

    fun hideLimitedOfferBanner() {
        // Only the hidden flag is set and the closed flag is left untouched, so storage can still
        // tell a hide from a close.
        virtualStorage.setIsLimitedBannerHidden(true)
        limitedBanner?.gone()
        limitedBannerSmall?.gone()
    }

    fun closeLimitedOfferBanner() {
        // Only the closed flag is set here, the counterpart of hideLimitedOfferBanner.
        virtualStorage.setIsLimitedBannerClosed(true)
        limitedBanner?.gone()
        limitedBannerSmall?.gone()
    }

    /**
     * The same strings go to both banners, so the one that is gone is already current when
     * showLimitedOfferBanner switches to it.
     */
    private fun setTimerValue(hoursValue: String?, minutesValue: String?, secondsValue: String?) {
        limitedOfferHoursValue?.text = hoursValue
        limitedOfferMinutesValue?.text = minutesValue
        limitedOfferSecondsValue?.text = secondsValue

        limitedOfferHoursValueSmall?.text = hoursValue
        limitedOfferMinutesValueSmall?.text = minutesValue
        limitedOfferSecondsValueSmall?.text = secondsValue
    }
}
