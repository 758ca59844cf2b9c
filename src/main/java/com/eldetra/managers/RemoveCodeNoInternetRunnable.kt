/*
 * Ends removal loading and shows a no-internet dialog with a removeCode retry. Which cleanup runs,
 * and what the dialog buttons do, depends on whether the promo dialog is visible.
 */
package com.eldetra.managers

class RemoveCodeNoInternetRunnable(private val manager: PromoCodeManager): Runnable {
    override fun run() {
        if (manager.isPromoCodeDialogVisible()){
            manager.hidePromoDialogLoading()
            manager.dismissPromoCodeDialog()
            // Both retry and cancel close the promo dialog again after their own action.
            manager.notificationDialog.showNoInternetDialog({manager.removeCode(); manager.dismissPromoCodeDialog();}, {manager.dismissPromoCodeDialog();})
        }
        else {
            if (manager.loadingPopup != null) {
                manager.loadingPopup!!.hideLoadingBlock()
            }
            manager.notificationDialog.showNoInternetDialog({manager.removeCode()}, {})
        }

    }

}
