package com.eldetra.managers

/**
 * Closes the promo dialog first, then offers retry via this same runnable.
 */
class SendInviteCodeFailureRunnable(private val manager: PromoCodeManager) : Runnable {
    override fun run() {
        manager.hidePromoDialogLoading()
        manager.dismissPromoCodeDialog()
        manager.notificationDialog.showNoInternetDialog(
            SendInviteCodeRetry(this),
            SendInviteCodeDismiss
        )
    }
}
