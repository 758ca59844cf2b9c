package com.eldetra.factories.limitedoffer

import com.eldetra.strategies.popups.limitedoffer.LimitedOfferPopupStrategy
import com.eldetra.strategies.popups.limitedoffer.LimitedOfferStrategy
import com.eldetra.ui.activities.MainActivity

import javax.inject.Inject

/**
 * Class for creating Popup for different Limited Offers
 * @property limitedOffersArray keys is a Limited Offer types, values is a different strategies for
 * every Limited Offer
 * @property showAction param for every Limited Offer, default value is empty action
 */
class LimitedOfferPopupFactory @Inject constructor() {

    /**
     * Declared as HashMap but backed by a LinkedHashMap, so iteration follows insertion order.
     * Storing an existing type again keeps its original position. Null is allowed as a key.
     */
    private val limitedOffersArray: HashMap<String?, LimitedOfferStrategy?> = linkedMapOf()

    /**
     * Get type of last created Limited Offer
     * @return Type of Limited Offer
     */
    fun getLastLimitedOfferType(): String? {
        // Returns the type of the earliest-inserted offer still stored, or null when nothing is
        // stored or that strategy's type is null.
        return limitedOffersArray.values.lastOrNull()?.limitedOffersType
    }

    /**
    * Creates Limited Popup through an already existing Limited Offer strategy
    * @param limitedOfferPopupStrategy strategy of already existing Limited Offer
    * @param activity MainActivity holder
    * @param acceptAction Callback on accept button click
    * @param cancelAction - Callback on cancel button click
    * */
    fun create(limitedOfferPopupStrategy: LimitedOfferPopupStrategy,
               activity: MainActivity,
               acceptAction: () -> Unit = {},
               cancelAction: () -> Unit = {}) {
        limitedOfferPopupStrategy.createPopup(this, activity, acceptAction, cancelAction)
    }

    /**
     * Only one show callback is held for the whole factory. Each strategy-based create() replaces
     * it, so show() runs the latest one whatever type it is given.
     */
    private var showAction: () -> Unit = {}
    /**
    * Creates Limited Popup
    * @param limitedOfferStrategy strategy of new limited Offer
    * @param activity MainActivity holder
    * @param acceptAction Callback on accept button click
    * @param cancelAction - Callback on cancel button click
    * @param showAction callback that is performed when the popup is shown
    * */
    fun create(limitedOfferStrategy: LimitedOfferStrategy,
               activity: MainActivity,
               acceptAction: () -> Unit,
               cancelAction: () -> Unit,
               showAction: () -> Unit = {}) {
        this.showAction = showAction

        limitedOfferStrategy.limitedOfferPopupViewManger.createPopup(activity, { acceptAction() }, { cancelAction() })
        // The popup is built before the strategy is stored. A second offer of the same type
        // replaces the first one's strategy.
        limitedOffersArray[limitedOfferStrategy.limitedOffersType] = limitedOfferStrategy

        // Runs after storing, so the strategy is already reachable through init(), show() and
        // close() by its type.
        limitedOfferStrategy.create()
    }

    /**
     * Init Limited Offer with name, description, background image, text buttons names
     * @param type of exact stored Limited Offer
     * */
    fun init(type: String?) {
        val limitedOfferStrategy = limitedOffersArray[type]

        // An unknown or already closed type does nothing.
        if (limitedOfferStrategy != null) {
            limitedOfferStrategy.limitedOfferPopupViewManger.setImageBackground(limitedOfferStrategy.limitedOffer.image)
            limitedOfferStrategy.limitedOfferPopupViewManger.setHeader(limitedOfferStrategy.limitedOffer.name, limitedOfferStrategy.limitedOffer.headerColor)
            limitedOfferStrategy.limitedOfferPopupViewManger.setTitle(limitedOfferStrategy.limitedOffer.description)
            limitedOfferStrategy.limitedOfferPopupViewManger.setYesButtonText(limitedOfferStrategy.limitedOffer.acceptOfferText)
            limitedOfferStrategy.limitedOfferPopupViewManger.setNoButtonText(limitedOfferStrategy.limitedOffer.cancelOfferText)
            limitedOfferStrategy.limitedOfferPopupViewManger.setTimerTextColor(limitedOfferStrategy.limitedOffer.timerRunningOutColor, limitedOfferStrategy.limitedOffer.timerRunningOutBackgroundColor)
        }
    }

    /**
     * Shows popup and set time and prices in it
     * @param type of exact stored Limited Offer
     * @param totalPrice Actual total price
     * @param oldPrice Base total price
     * */
    fun show(type: String?, totalPrice: Int, oldPrice: Int) {
        // Runs before the lookup, so it fires even when no strategy is stored for this type.
        showAction()

        val limitedOfferStrategy = limitedOffersArray[type]

        if (limitedOfferStrategy != null) {
            limitedOfferStrategy.limitedOfferPopupViewManger.setPrices(totalPrice, oldPrice, limitedOfferStrategy.limitedOffer.priceColor)
            limitedOfferStrategy.limitedOfferPopupViewManger.showPopup(limitedOfferStrategy.limitedOffer.time)
        }
    }

    /**
     * Closes Limited Offer Popup and remove it from factory storage
     * @param type - type of Limited Offer
     * */
    fun close(type: String?) {
        val limitedOfferStrategy = limitedOffersArray[type]

        if (limitedOfferStrategy != null) {

            limitedOfferStrategy.limitedOfferPopupViewManger?.closePopup()
        }

        // Together these leave no entry for the type, so later init(), show() and close() calls
        // for it do nothing.
        limitedOffersArray[type] = null
        limitedOffersArray.keys.remove(type)
    }


}
