/*
 * Contract for a limited-offer banner. create binds the banner view, activity, helpers and user
 * data and builds the offer. The timer methods start or stop its countdown, and temporaryHide only
 * hides the banner.
 */
package com.eldetra.strategies.banners.limitedoffer

import com.eldetra.helpers.WallpicsHelpers
import com.eldetra.managers.LimitedOfferBannerViewManager
import com.eldetra.model.UserData
import com.eldetra.ui.activities.MainActivity

interface LimitedOfferStrategy{
    var limitedOffer: LimitedOffer
    var limitedOffersType: String?
    var isDefaultStrategy: Boolean
    fun create(view: LimitedOfferBannerViewManager, activity: MainActivity, helpers: WallpicsHelpers, userData: UserData)
    fun startLimitedOfferTimer(isSmallBanner: Boolean)
    fun stopLimitedOfferTimer()
    fun temporaryHide()
}
