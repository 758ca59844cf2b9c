/*
 * Shows the email-required state of the promo dialog on handlerUi. It stops loading, reveals and
 * focuses the email block, and restores the cancel and apply buttons. The code input gets the
 * warning colour and the this_code_requires_an_email message.
 */
package com.eldetra.managers

import com.eldetra.R

class SendInviteCodeAsynsEmailRequiredAction(
    private val promoCodeManager: PromoCodeManager
) : () -> Unit {

    override fun invoke() {
        with(promoCodeManager) {
            handlerUi.post {
                hidePromoDialogLoading()
                setPromoCodeDialogEmailBlockVisibility(true)
                requestPromoDialogEmailFocus()
                setPromoCodeDialogCancelAndApplyButtonsVisibility(true)
                setPromoDialogInputFontFamily(R.font.gilroy_semibold)
                setPromoDialogInputTextColor(R.color.validation_warning)
                setPromoDialogInputUnderLineColor(R.color.validation_warning, PromoCodeManager.LINE_HEIGHT)
                setPromoCodeDialogErrorColor(R.color.validation_warning)
                // context may be null, so the message passed here can be null.
                showPromoDialogEnterInviteCodeError(context?.getString(R.string.this_code_requires_an_email))
                // hide promo text cursor
                setPromoDialogPromoTextCursorVisible(false)
            }
        }
    }
}
