/*
 * Ends loading and dismisses the promo dialog before showing the no-internet dialog. Its first
 * callback reopens the promo dialog and its second is empty.
 */
package com.eldetra.managers

class SendInviteCodeAsynsNoInternetRunnable(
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
