package com.eldetra.managers

/**
 * Closes the promo dialog first, then offers retry, which reopens it; dismiss does nothing.
 */
class SendInviteCodeFailureRunnable(private val manager: PromoCodeManager) : Runnable {
    override fun run() {
        manager.hidePromoDialogLoading()
        manager.dismissPromoCodeDialog()
        manager.notificationDialog.showNoInternetDialog(
            SendInviteCodeAsynsRetryAction(manager),
            SendInviteCodeAsynsNoopAction
        )
    }
}
