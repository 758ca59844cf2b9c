/*
 * Runs a limited-offer banner for an active promo code. create stores the view manager, activity,
 * helpers and user data and builds the banner title. startLimitedOfferTimer then shows the banner
 * and counts down once per second to a deadline kept in userData.limitedOfferEndsIn, so a later
 * start resumes the same deadline. When the countdown finishes, it starts again through the same
 * method. create must be called first, because the other methods use the fields it sets.
 */
package com.eldetra.strategies.banners.limitedoffer

import android.os.CountDownTimer
import android.util.Log

import com.eldetra.R
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.managers.LimitedOfferBannerViewManager
import com.eldetra.model.UserData
import com.eldetra.model.beans.invitecode.ActiveCode
import com.eldetra.ui.activities.MainActivity

import java.util.concurrent.TimeUnit

class MultiplyOrderStrategy(private val activeCode: ActiveCode?) : LimitedOfferStrategy {

    override var isDefaultStrategy: Boolean = true
    private var helpers: WallpicsHelpers? = null
    private var userData: UserData? = null
    private  var mLimitedOffer: LimitedOffer? = null
    private var limitedOfferBannerViewManger: LimitedOfferBannerViewManager? = null
    private var limitedBannerTimer: CountDownTimer? = null
    private var mainActivity: MainActivity? = null
    /**
     * Two hours (7,200,000 ms). This is the countdown length used when no end time is stored or
     * the stored one has passed.
     */
    private val defaultHours = TimeUnit.HOURS.toMillis(2)
    override var limitedOffersType: String? = "multiply_order"
    /**
     * Reading this before create sets it throws, because the getter asserts non-null.
     */
    override var limitedOffer: LimitedOffer
        get() = mLimitedOffer!!
        set(value) {
            mLimitedOffer = value
        }

    override fun create(view: LimitedOfferBannerViewManager, activity: MainActivity, helpers: WallpicsHelpers, userData: UserData) {
        limitedOfferBannerViewManger = view
        this.mainActivity = activity
        this.helpers = helpers
        this.userData = userData
        // The promo value is divided by 100 using integer division, so 1550 gives 15. A null promo
        // or value throws here.
        val discountValue = (activeCode?.promo?.value!!.toInt()) / 100
        val currencySign = helpers.getCurrencySymbol(userData.currency)
        // The title joins the uppercased campaign name, the currency symbol with the discount, and
        // the uppercased "off" string; any null part is printed as null.
        val title =
            "${activeCode?.promo?.campaignName?.toUpperCase()} $currencySign$discountValue ${mainActivity?.getString(
                R.string.off)?.toUpperCase()}"

        limitedOffer =
            LimitedOffer(R.color.greenLimitedOffer, title)
        limitedOfferBannerViewManger?.initBanner(activity, limitedOffer)
    }

    override fun startLimitedOfferTimer(isSmallBanner: Boolean) {
        // The banner is shown before any checks, even when the branch below then closes it.
        limitedOfferBannerViewManger?.showLimitedOfferBanner(isSmallBanner)
        val appliedDiscountCode = userData?.appliedDiscountCode
        val defaultPromoCode = userData?.settingsHandbook?.content?.defaultPromoCode
        var limitedOfferEndsIn = userData!!.limitedOfferEndsIn
        val defaultPersist = defaultHours
        val isActive = userData?.upsell != null
        // True when no code is applied. Otherwise the check below sets it true only when the
        // applied code differs from the default promo code.
        var isDefaultDiscount = appliedDiscountCode == null

        if (!isDefaultDiscount) {
            isDefaultDiscount = appliedDiscountCode != defaultPromoCode?.code

        }

        // The banner is closed instead of timed only when userData has an upsell and the applied
        // code is null or differs from the default code.
        val isForbiddenToShowTimer = isActive && isDefaultDiscount
        // With a stored end time above zero, timeLeft is that time minus now. With none stored,
        // both values fall back to two hours.
        var endedIn = if (limitedOfferEndsIn > 0) limitedOfferEndsIn else defaultPersist
        var timeLeft = if (limitedOfferEndsIn > 0) endedIn - System.currentTimeMillis() else defaultPersist

        if (timeLeft < 0) {
            // an expired end time starts a new default period
            limitedOfferEndsIn = timeLeft
            endedIn = defaultPersist
            timeLeft = defaultPersist
        }

        if (isForbiddenToShowTimer) {
            stopLimitedOfferTimer()
            limitedOfferBannerViewManger?.closeLimitedOfferBanner()

        } else if (limitedBannerTimer == null) {
            // Reached only when no timer exists, so calling again while a countdown runs does
            // nothing beyond showing the banner.
            try {
                // With nothing stored, or after an expired end set limitedOfferEndsIn negative,
                // the saved deadline becomes now plus 7,200,000 ms. A future stored end is kept as
                // it is.
                endedIn =  if(limitedOfferEndsIn > 0 )  limitedOfferEndsIn else System.currentTimeMillis() + endedIn
                userData?.limitedOfferEndsIn = endedIn
                // Ticks every 1000 ms and passes the remaining milliseconds to the banner;
                // onFinish starts the cycle again.
                limitedBannerTimer = object : CountDownTimer(timeLeft, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        updateLimitedOfferCountdownUI(millisUntilFinished)
                    }

                    override fun onFinish() {
                        onLimitedOfferTimerFinished(isSmallBanner)
                    }
                }.start()

            } catch (ex: Exception) {
                Log.w(ex.message, "MultiplyOrderStrategy")
            }
        }
    }

    /**
     * Nulling the timer lets the next start create a new one. The stored end time is left
     * unchanged, so a later start resumes it.
     */
    override fun stopLimitedOfferTimer() {
        limitedBannerTimer?.cancel()
        limitedBannerTimer = null
        limitedOfferBannerViewManger?.hideLimitedOfferBanner()
    }

    /**
     * Hides the banner but leaves the timer running and its field set.
     */
    override fun temporaryHide() {
        limitedOfferBannerViewManger?.hideLimitedOfferBanner()
    }

    internal fun updateLimitedOfferCountdownUI(millisUntilFinished: Long) {
        limitedOfferBannerViewManger?.setLimitedBannerTimerValue(millisUntilFinished)
    }

    /**
     * When timer is out we should start it again and make it look like its consistent
     */
    internal fun onLimitedOfferTimerFinished(isSmallBanner: Boolean) {
        // The field must be cleared first, since startLimitedOfferTimer only builds a timer when
        // it is null; that call then recomputes the countdown from the stored end time.
        limitedBannerTimer = null
        startLimitedOfferTimer(isSmallBanner)
    }

}
