/*
 * When invoked, reopens the promo dialog through the given PromoCodeManager.
 */
package com.eldetra.managers

class SendInviteCodeAsynsRetryAction(
    private val promoCodeManager: PromoCodeManager
) : () -> Unit {

    override fun invoke() {
        with(promoCodeManager) {
            showPromoCodeDialog()
        }
    }
}
