/*
 * Shows removal progress, then starts removeCodeAsync in a coroutine without awaiting it, so this
 * function returns at once.
 */
package com.eldetra.managers

import kotlinx.coroutines.experimental.async

fun PromoCodeManager.startRemoveCode() {
    //////////////////////////////////// START REMOVE PROGRESS BAR /////////////////////////////////
    if (isPromoCodeDialogVisible()){
        setPromoCodeDialogDoneVisibility(false)
        showPromoDialogLoading()
    }
    else {
        // Without a visible dialog, progress is shown only if a loading popup exists. Otherwise
        // nothing indicates loading.
        if (loadingPopup != null) {
            loadingPopup!!.showLoadingBlock()
        }
    }
    /////////////////////////////////////// SEND REMOVE CODE REQUEST //////////////////////////////////
    async { removeCodeAsync() }

}
