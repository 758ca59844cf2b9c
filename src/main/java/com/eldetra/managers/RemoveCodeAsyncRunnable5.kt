/*
 * Stops the removal loading indicator in the promo dialog, which is dismissed, or in the loading
 * popup, then shows a no-internet dialog whose retry reruns removeCode.
 */
package com.eldetra.managers

class RemoveCodeAsyncRunnable5(private val manager: PromoCodeManager): Runnable {
    override fun run() {
        if (manager.isPromoCodeDialogVisible()){
            manager.hidePromoDialogLoading()
            manager.dismissPromoCodeDialog()
        }
        else {
            if (manager.loadingPopup != null) {
                manager.loadingPopup!!.hideLoadingBlock()
            }
        }
        manager.notificationDialog.showNoInternetDialog({manager.removeCode()}, {})
    }
}
