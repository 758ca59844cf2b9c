package com.eldetra.helpers

import com.eldetra.model.beans.upsell.Upsell

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Class for temp objects storage
 *
 */
@Singleton
class VirtualStorage @Inject constructor() {

    /**
     * Alternative upsell kept in storage
     * */
    var alternativeUpsell: Upsell? = null
        /**
         * Changed only through saveAlternativeUpsell(). Passing null clears it.
         */
        private set

    /**
     * If on the current screen limited offer banner are hidden
     * */
    private var isLimitedOfferBannerHidden: Boolean = false

    /**
     * If limited offer banner was closed
     * */
    private var isLimitedOfferBannerClosed: Boolean = false

    /**
     * These flags live only in memory on this singleton. They start as false whenever a new
     * instance is created.
     */
    fun setIsLimitedBannerHidden(isHidden: Boolean) {
        isLimitedOfferBannerHidden = isHidden
    }

    fun getIsLimitedBannerHidden(): Boolean {
        return isLimitedOfferBannerHidden
    }

    fun setIsLimitedBannerClosed(isClosed: Boolean) {
        isLimitedOfferBannerClosed = isClosed
    }

    fun getIsLimitedBannerClosed(): Boolean {
        return isLimitedOfferBannerClosed
    }

    /**
     * This method save to storage alternativeUpsell
     *
     * @param newAlternativeUpsell upsell to store
     */
    fun saveAlternativeUpsell(newAlternativeUpsell: Upsell?) {
        alternativeUpsell = newAlternativeUpsell
    }
}
