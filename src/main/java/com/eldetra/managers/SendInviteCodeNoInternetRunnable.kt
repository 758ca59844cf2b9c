/*
 * Stops loading, closes the promo dialog and shows the no-internet dialog. Its first callback
 * reopens the promo dialog, and its second dismisses it again.
 */
package com.eldetra.managers

class SendInviteCodeNoInternetRunnable(
    private val promoCodeManager: PromoCodeManager
) : Runnable {

    override fun run() {
        with(promoCodeManager) {
            hidePromoDialogLoading()
            dismissPromoCodeDialog()
            notificationDialog.showNoInternetDialog(
                { showPromoCodeDialog() },
                { dismissPromoCodeDialog() }
            )
        }
    }
}
