/*
 * Stops loading, closes the promo dialog and shows the no-internet dialog. Its first callback
 * reopens the promo dialog and the second does nothing.
 */
package com.eldetra.managers

class SendInviteCodeAsynsNoInternetCloseRunnable(
    private val promoCodeManager: PromoCodeManager
) : Runnable {

    override fun run() {
        with(promoCodeManager) {
            hidePromoDialogLoading()
            dismissPromoCodeDialog()
            notificationDialog.showNoInternetDialog(
                { showPromoCodeDialog() },
                {}
            )
        }
    }
}
