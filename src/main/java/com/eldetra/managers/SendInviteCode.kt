package com.eldetra.managers

import kotlinx.coroutines.experimental.async

suspend fun PromoCodeManager.sendInviteCode(inviteCode: String, email: String?) {
    if (!isPromoCodeDialogVisible()) {
        showPromoCodeDialog(inviteCode)
    }
    // Close and apply stay hidden while loading; the error and email-required actions show them
    // again.
    hidePromoDialogCloseAndApplyButtons()
    showPromoDialogLoading()
    // the request runs in the background and is not awaited here
    async {
        sendInviteCodeAsyns(inviteCode, email)
    }
}
