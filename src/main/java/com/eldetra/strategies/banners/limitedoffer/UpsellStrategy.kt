/*
 * Shows a countdown banner for an upsell offer. create() stores the view manager, activity,
 * helpers and user data, and builds the banner title from the upsell type.
 * startLimitedOfferTimer() then shows the banner and counts down to the upsell's end time, one
 * tick per second. When the countdown ends, the next upsell is fetched in a coroutine. A
 * successful empty reply clears the stored upsell state and hides the banner; a new upsell is
 * saved, and create() and startLimitedOfferTimer() run again on the UI thread, so create() must
 * come before the timer starts.
 */
package com.eldetra.strategies.banners.limitedoffer

import android.os.CountDownTimer
import android.util.Log

import com.eldetra.R
import com.eldetra.helpers.VirtualStorage
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.managers.LimitedOfferBannerViewManager
import com.eldetra.model.UserData
import com.eldetra.model.beans.upsell.Upsell
import com.eldetra.model.beans.upsell.UpsellResponse
import com.eldetra.rest.Api
import com.eldetra.ui.activities.MainActivity
import com.google.gson.Gson

import kotlinx.coroutines.experimental.async

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

class UpsellStrategy(private var upsell: Upsell?, private var api: Api, private var gson: Gson, var virtualStorage: VirtualStorage)
    : LimitedOfferStrategy {

    override var isDefaultStrategy: Boolean = false
    private var mainActivity: MainActivity? = null
    private var limitedOfferBannerViewManger: LimitedOfferBannerViewManager? = null
    private var helpers: WallpicsHelpers? = null

    override var limitedOffersType: String? = upsell?.upsellType
    /**
     * The getter throws if it is read before create() or a setter call has assigned mLimitedOffer.
     */
    override var limitedOffer: LimitedOffer
        set(value) {mLimitedOffer = value}
        get() = mLimitedOffer!!

    private var mLimitedOffer: LimitedOffer? = null
    private var limitedBannerTimer: CountDownTimer? = null
    private var userData: UserData? = null

    override fun create(view: LimitedOfferBannerViewManager, activity: MainActivity, helpers: WallpicsHelpers, userData: UserData) {
        limitedOfferBannerViewManger = view
        this.mainActivity = activity
        this.helpers = helpers
        this.userData = userData

        // The title is the string resource that helpers picks for the upsell type, upper-cased.
        val typeName = this.mainActivity?.getString(helpers.getLimitedOffersNameByType(upsell?.upsellType))!!.toUpperCase()

        limitedOffer = LimitedOffer(R.color.limited_offer_red, typeName)

        limitedOfferBannerViewManger?.initBanner(activity, limitedOffer)
    }

    override fun startLimitedOfferTimer(isSmallBanner: Boolean) {

        limitedOfferBannerViewManger?.showLimitedOfferBanner(isSmallBanner)

        // The null check stops repeated calls from stacking timers, so a later call only shows the
        // banner again while the first timer keeps running.
        if (limitedBannerTimer == null && upsell != null) {
            try {
                // remaining time until the upsell ends
                val fakeMills: Long = helpers?.getLongTimeFromTimeStamp(upsell!!.endsAt)!!
                // With a 1000 ms interval, 90,500 ms remaining gives about 90 onTick updates
                // before onFinish.
                limitedBannerTimer = object : CountDownTimer(fakeMills, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        updateLimitedOfferCountdownUI(millisUntilFinished)
                    }

                    override fun onFinish() {
                        onLimitedOfferTimerFinished(isSmallBanner)
                    }
                }.start()
            } catch (ex: Exception) {
                // If helpers is null, the !! above throws and is caught here, so no timer starts.
                Log.w(ex.message, "UpsellStrategy")
            }
        }
    }

    override fun stopLimitedOfferTimer() {
        limitedBannerTimer?.cancel()
        // Clearing the reference after cancel lets the next startLimitedOfferTimer() build a fresh
        // timer.
        limitedBannerTimer = null
        limitedOfferBannerViewManger?.hideLimitedOfferBanner()
    }

    override fun temporaryHide() {
        // Unlike stopLimitedOfferTimer(), the timer keeps running, so the countdown stays current
        // when the banner is shown again.
        limitedOfferBannerViewManger?.hideLimitedOfferBanner()
    }

    private fun updateLimitedOfferCountdownUI(millisUntilFinished: Long) {
        limitedOfferBannerViewManger?.setLimitedBannerTimerValue(millisUntilFinished)
    }

    private fun onLimitedOfferTimerFinished(isSmallBanner: Boolean) {
        // The coroutine runs off the UI thread, which is why the view changes below are posted
        // through runOnUiThread.
        async {
            val call = api.getUpsell()
            // Only Result.Ok is handled; a null call or any other result does nothing.
            when (val response = call?.awaitResult()) {
                is Result.Ok -> {
                    // A reply with success false changes nothing, while success with null data
                    // means no further upsell exists.
                    if (!response.value.success || response.value.data == null) {
                        if (response.value.success && response.value.data == null) { //after upsell has finished
                            userData?.setIsUpsellCanceled(false)
                            userData?.saveUpsell(null)
                            virtualStorage.saveAlternativeUpsell(null)
                            mainActivity?.runOnUiThread {
                                limitedBannerTimer = null
                                limitedOfferBannerViewManger?.hideLimitedOfferBanner()
                            }
                        }
                    } else {
                        // The data is parsed as an UpsellResponse, and its upsell, even if null,
                        // is saved as it stands.
                        val responseUpsell = gson.fromJson<UpsellResponse>(response.value.data, UpsellResponse::class.java)
                        userData?.saveUpsell(responseUpsell?.upsell)

                        // Clearing the finished timer lets the guard in startLimitedOfferTimer()
                        // build a new one, titled and timed for the next offer, on the UI thread.
                        mainActivity!!.runOnUiThread {
                            // Assigning upsell before create() gives the rebuilt banner the new
                            // type's title and the new end time.
                            upsell = responseUpsell?.upsell
                            limitedBannerTimer = null
                            create(limitedOfferBannerViewManger!!, mainActivity!!, helpers!!, userData!!)
                            startLimitedOfferTimer(isSmallBanner)
                        }
                    }
                }
            }
        }
    }
}
