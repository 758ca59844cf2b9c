/*
 * Drives the multiply-order popup. createPopup stores the activity, the factory and the caller's
 * callbacks, passes the factory a MultiplyOrderStrategy with two wrappers, and then checks the
 * settings. Each wrapper runs the matching caller callback and then closes the popup through the
 * injected view manager. The callbacks must be stored before the factory or initView can trigger a
 * wrapper, because the wrappers read these fields only when they run.
 */
package com.eldetra.strategies.popups.limitedoffer

import com.eldetra.factories.limitedoffer.LimitedOfferPopupFactory
import com.eldetra.managers.LimitedOfferPopupViewManager
import com.eldetra.model.UserData
import com.eldetra.ui.activities.MainActivity

import javax.inject.Inject

const val MULTIPLY_ORDER_TYPE = "multiply_order"

class MultiplyOrderPopupStrategy @Inject constructor (

    private val view : LimitedOfferPopupViewManager
) : LimitedOfferPopupStrategy {

    override var limitedOffersType: String? = MULTIPLY_ORDER_TYPE
    private var limitedOfferPopupFactory: LimitedOfferPopupFactory? = null
    private var mainActivity: MainActivity ?= null

    @Inject
    lateinit var userData : UserData

    /**
     * These stay no-ops until createPopup replaces them with the caller's actions.
     */
    private var multiplyOrderAcceptAction : () -> Unit = {}
    private var multiplyOrderCancelAction: () -> Unit = {}

    override fun createPopup(limitedOfferPopupFactory: LimitedOfferPopupFactory, activity: MainActivity, acceptAction: () -> Unit, cancelAction: () -> Unit) {

        mainActivity = activity
        this.limitedOfferPopupFactory = limitedOfferPopupFactory

        multiplyOrderAcceptAction = acceptAction
        multiplyOrderCancelAction = cancelAction

        limitedOfferPopupFactory.create(MultiplyOrderStrategy(activity, view), activity, {
            acceptMultiplier()
        },{
            cancelMultiplier()
        })

        initView()
    }

    // Shows the offer only when the settings define a positive order multiplier
    private fun initView() {

        // If the settings content is missing or the multiplier is 0 or less, the cancel path runs
        // at once, so the caller's cancel action still fires.
        if(userData.settingsHandbook?.content == null || userData.settingsHandbook?.content!!.orderMultiplier<=0) {
            cancelMultiplier()
            return
        }

        limitedOfferPopupFactory?.init(MULTIPLY_ORDER_TYPE)
    }

    private fun acceptMultiplier() {


        multiplyOrderAcceptAction()
        view.closePopup()
    }

    private fun cancelMultiplier() {

        multiplyOrderCancelAction()
        view.closePopup()
    }
}
