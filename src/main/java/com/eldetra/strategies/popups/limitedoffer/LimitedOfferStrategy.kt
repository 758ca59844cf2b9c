/*
 * Contract for a source that fills in a LimitedOffer when create is called, tagged with an offer
 * type.
 */
package com.eldetra.strategies.popups.limitedoffer

import com.eldetra.managers.LimitedOfferPopupViewManager

interface LimitedOfferStrategy {

    var limitedOffer: LimitedOffer

    var limitedOffersType: String?

    var limitedOfferPopupViewManger : LimitedOfferPopupViewManager

    fun create()
}
