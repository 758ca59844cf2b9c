/*
 * Keeps the limited-offer banner strategy in use for MainActivity and sends create, show, hide and
 * close calls to it on the UI thread. createBanner must run first, because it stores the activity
 * that later calls post through; before that, those calls do nothing. Each created strategy is
 * recorded by offer type in an access-ordered map. closeBanner uses that map to stop one offer's
 * timer, and getLastLimitedOfferType reads from it.
 */
package com.eldetra.factories.limitedoffer

import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.managers.LimitedOfferBannerViewManager
import com.eldetra.model.UserData
import com.eldetra.strategies.banners.limitedoffer.LimitedOfferStrategy
import com.eldetra.ui.activities.MainActivity

import java.util.HashMap
import java.util.LinkedHashMap

import javax.inject.Inject

class LimitedOfferBannerFactory @Inject constructor(private var userData: UserData,
                                                    private var helpers: WallpicsHelpers,
                                                    private var limitedOfferBannerViewManger: LimitedOfferBannerViewManager
) {

    private var currentStrategy: LimitedOfferStrategy? = null
    private var limitedOffersArray: HashMap<String?, LimitedOfferStrategy?> = LinkedHashMap(16, 0.75f, true)
    var defaultStrategy: LimitedOfferStrategy? = null
    private var mainActivity: MainActivity? = null


    fun createBanner(activity: MainActivity, limitedOfferStrategy: LimitedOfferStrategy?, createDefaultStrategy: Boolean = false) {
        // A strategy flagged as default is remembered even when it is not the one shown, so a
        // later call with createDefaultStrategy true can fall back to it.
        limitedOfferStrategy?.also { if(it.isDefaultStrategy) defaultStrategy = it}
        // If createDefaultStrategy is true but no default has been stored yet, the passed strategy
        // is used instead.
        currentStrategy = if(createDefaultStrategy && defaultStrategy != null) defaultStrategy else limitedOfferStrategy

        mainActivity = activity
        mainActivity?.runOnUiThread {
            if(currentStrategy == null) return@runOnUiThread

            limitedOfferBannerViewManger.createBanner(activity.getLimitedOfferBanner(), activity.getLimitedOfferBannerSmall())
            currentStrategy?.create(limitedOfferBannerViewManger, activity, helpers, userData)
            // Keyed by the strategy's own type, so a later strategy with the same type replaces
            // the earlier one.
            limitedOffersArray[currentStrategy!!.limitedOffersType] = currentStrategy
        }
    }

    fun showBanner(isSmallBanner: Boolean) {
        mainActivity?.runOnUiThread {
            if(helpers.isLimitedOfferAvailable() && currentStrategy != null) {
                currentStrategy?.startLimitedOfferTimer(isSmallBanner)
            }
        }
    }

    fun hideBanner() {
        mainActivity?.runOnUiThread {
            currentStrategy?.temporaryHide()
        }

    }

    fun closeBanner(limitedOffersType: String?) {
        mainActivity?.runOnUiThread {
            val banner = limitedOffersArray[limitedOffersType]
            banner?.let {
                it.stopLimitedOfferTimer()
                limitedOffersArray[limitedOffersType] = null
                limitedOffersArray.keys.remove(limitedOffersType)
            }
        }
    }

    fun getLastLimitedOfferType(): String? {
        // The map is kept in access order, so "last" is the most recently stored type.
        return limitedOffersArray.values.lastOrNull()?.limitedOffersType
    }
}
