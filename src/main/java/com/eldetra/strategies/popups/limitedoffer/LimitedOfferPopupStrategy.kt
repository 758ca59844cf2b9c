/*
 * Contract for building a limited-offer popup through a factory, with accept and cancel callbacks
 * that default to no-ops.
 */
package com.eldetra.strategies.popups.limitedoffer

import com.eldetra.factories.limitedoffer.LimitedOfferPopupFactory
import com.eldetra.ui.activities.MainActivity

interface LimitedOfferPopupStrategy {

    var limitedOffersType : String?

    fun createPopup(limitedOfferPopupFactory : LimitedOfferPopupFactory, activity: MainActivity,  acceptAction : () -> Unit = {}, cancelAction : () -> Unit = {})
}
