/*
 * Drives the upsell offer's popup and banner on the main screen. createPopup stores the activity
 * and popup factory, then in a coroutine loads the offer from UserData. When no offer is cached
 * and it was not canceled, it fetches the offer from the REST API and caches it. processUpsell
 * adopts the offer's type, shows the popup while the stored shown flag is unset, and rebuilds the
 * banner. The factory's accept, skip and shown callbacks route back here: skipping moves common to
 * alternative to common, while skipping after_upsell clears the offer and marks it canceled.
 */
package com.eldetra.strategies.popups.limitedoffer

import android.util.Log
import com.eldetra.factories.limitedoffer.LimitedOfferBannerFactory
import com.eldetra.factories.limitedoffer.LimitedOfferPopupFactory
import com.eldetra.helpers.VirtualStorage
import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.managers.LimitedOfferPopupViewManager
import com.eldetra.model.UserData
import com.eldetra.model.beans.Response
import com.eldetra.model.beans.upsell.Upsell
import com.eldetra.model.beans.upsell.UpsellResponse
import com.eldetra.rest.Api
import com.eldetra.rest.RestApi
import com.eldetra.strategies.banners.limitedoffer.UpsellStrategy
import com.eldetra.ui.activities.MainActivity
import com.eldetra.utils.ddna.DdnaUtil
import com.google.gson.Gson
import com.google.gson.JsonElement
import javax.inject.Inject
import kotlinx.coroutines.experimental.async
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

class UpsellPopupStrategy @Inject constructor(private val view: LimitedOfferPopupViewManager) : LimitedOfferPopupStrategy {

    @Inject
    lateinit var userData: UserData

    @Inject
    lateinit var virtualStorage: VirtualStorage

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var ddnaUtil: DdnaUtil

    @Inject
    lateinit var helpers: WallpicsHelpers

    @Inject
    lateinit var api: RestApi

    @Inject
    lateinit var limitedOfferBannerFactory: LimitedOfferBannerFactory

    /**
     * Offer being presented. It is set from the cache or the server, swapped for the alternative
     * offer when a common offer is skipped, and nulled by clearUpsell. The methods that read it
     * assert it is non-null.
     */
    private var upsell: Upsell? = null

    private var mainActivity: MainActivity? = null

    /**
     * Picks the strategy in getUpsell and keys the factory's init, show and close calls.
     * processUpsell replaces the initial "common" with the offer's own upsellType.
     */
    override var limitedOffersType: String? = "common"

    private var limitedOfferPopupFactory: LimitedOfferPopupFactory? = null

    override fun createPopup(limitedOfferPopupFactory: LimitedOfferPopupFactory, activity: MainActivity, acceptAction: () -> Unit, cancelAction: () -> Unit) {
        mainActivity = activity
        this.limitedOfferPopupFactory = limitedOfferPopupFactory
        // initView runs as a coroutine, so awaiting the network response doesn't block this call;
        // the activity and factory are stored before it starts.
        async { initView() }
    }

    private suspend fun initView() {
        try {
            upsell = userData.upsell
            val isUpsellCanceled = userData.isUpsellCanceled
            if (upsell == null && !isUpsellCanceled) {
                // No cached upsell yet: fetch it from the server and cache it
                api.getUpsell()?.awaitResult()?.let { response ->
                    (response as? Result.Ok<*>)?.let { ok ->
                        (ok.value as? Response)?.let { r ->
                            if (r.success && r.data != null) {
                                // If the parsed payload has no upsell, nothing is cached and no
                                // popup or banner appears.
                                val upsellResponse = gson.fromJson(r.data as JsonElement, UpsellResponse::class.java)
                                upsell = upsellResponse?.upsell
                                if (upsell != null) {
                                    userData.saveUpsell(upsell)
                                    // isUpsellCanceled is false on this path, so processUpsell
                                    // goes on to present the offer.
                                    processUpsell(isUpsellCanceled)
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached with a cached offer or once the canceled flag is set. No request is
                // made, and processUpsell does nothing while the flag is set.
                processUpsell(isUpsellCanceled)
            }
        } catch (e: Exception) {
            // Failures raised here or in the popup and banner setup that initView calls end with
            // only a warning.
            Log.w("UpsellPopupStrategy", e.message)
        }
    }

    private fun showPopup() {
        ddnaUtil.upsellPopupShown(upsell!!.orderId)
    }

    private fun acceptOffer() {
        ddnaUtil.upsellYesPressed(upsell!!.orderId)
        // Only the alternative and after_upsell offers are written back to UserData; for "common"
        // the cached offer stays as it is.
        when (limitedOffersType) {
            "after_upsell" -> userData.saveUpsell(upsell)
            "alternative" -> userData.saveUpsell(upsell)
        }
        limitedOfferPopupFactory?.close(limitedOffersType)
        mainActivity?.startChoosePhotos()
    }

    private fun cancelOffer() {
        ddnaUtil.upsellSkipPressed(upsell!!.orderId)
        if (limitedOffersType != null) {
            limitedOfferPopupFactory?.close(limitedOffersType)
            when (limitedOffersType) {
                // Declining the common offer brings up the alternative one
                "common" -> {
                    // Skipping a common offer loads the alternative offer from VirtualStorage and
                    // shows its popup and banner at once. Skipping that one restores the cached
                    // offer as common and sets the shown flag, so processUpsell won't show the
                    // popup again.
                    upsell = virtualStorage.alternativeUpsell
                    limitedOffersType = "alternative"
                    createPopup(getUpsell())
                    createBanner()
                }
                "alternative" -> {
                    upsell = userData.upsell
                    limitedOffersType = "common"
                    userData.isUpsellPopupAlreadyShown = true
                    createBanner()
                }
                "after_upsell" -> {
                    // clearUpsell stores null and sets both flags, so later initView calls neither
                    // fetch nor show an offer; the banner is created in its default form.
                    clearUpsell()
                    createBanner(true)
                }
            }
        }
    }

    private fun createPopup(limitedOfferStrategy: LimitedOfferStrategy) {
        limitedOfferPopupFactory?.create(
                limitedOfferStrategy,
                mainActivity!!,
                { this.acceptOffer() },
                { this.cancelOffer() },
                { this.showPopup() }
        )
        // init and show must follow create; show takes the type key and the offer's final and base
        // prices.
        limitedOfferPopupFactory?.init(limitedOffersType)
        limitedOfferPopupFactory?.show(limitedOffersType, upsell!!.finalPrice, upsell!!.basePrice)
    }

    private fun createBanner(createDefault: Boolean = false) {
        // The banner gets an UpsellStrategy only when helpers report an upsell is available;
        // otherwise null is passed. The previous banner is closed before the new one is built.
        val upsellStrategy = if (helpers.isUpsellAvailable()) UpsellStrategy(upsell!!, api as Api, gson, virtualStorage) else null
        limitedOfferBannerFactory.closeBanner(limitedOfferBannerFactory.getLastLimitedOfferType())
        limitedOfferBannerFactory.createBanner(mainActivity!!, upsellStrategy, createDefault)
        limitedOfferBannerFactory.showBanner(false)
    }

    private fun processUpsell(isUpsellCanceled: Boolean) {
        if (upsell != null && !isUpsellCanceled) {
            limitedOffersType = upsell!!.upsellType
            // The flag persists in UserData, so this path shows the popup only on the first pass,
            // while the banner is rebuilt on every pass.
            if (!userData.isUpsellPopupAlreadyShown) {
                createPopup(getUpsell())
                userData.isUpsellPopupAlreadyShown = true

            }
            createBanner()
        }
    }

    /**
     * Unknown types fall back to the one-time-offer strategy, the same as "common".
     */
    private fun getUpsell(): LimitedOfferStrategy = when (limitedOffersType) {
        "common" -> UpsellOneTimeOfferStrategy(mainActivity!!, upsell!!, helpers, view)
        "alternative" -> UpsellLastChanceStrategy(mainActivity!!, upsell!!, helpers, view)
        "after_upsell" -> UpsellLuckyDayStrategy(mainActivity!!, upsell!!, helpers, view)
        else -> UpsellOneTimeOfferStrategy(mainActivity!!, upsell!!, helpers, view)
    }

    private fun clearUpsell() {
        userData.isUpsellPopupAlreadyShown = true
        userData.isUpsellCanceled = true
        upsell = null
        userData.saveUpsell(upsell)
    }

}
