/*
 * Switches the promo dialog to its accepted state once the invite code succeeds, with all work
 * posted to handlerUi. Loading stops and the code input turns validation_ok, with the discount
 * description as its message. Clear and check marks and the done layout appear, and the email
 * field gets the same styling if it is shown. Last, applyButtonAction receives the code and email.
 */
package com.eldetra.managers

import com.eldetra.R

class SendInviteCodeAsynsSuccessAction(
    private val promoCodeManager: PromoCodeManager,
    private val inviteCode: String?,
    private val email: String?
) : () -> Unit {

    override fun invoke() {
        with(promoCodeManager) {
            handlerUi.post {
                hidePromoDialogLoading()
                setPromoDialogInputUnderLineColor(R.color.validation_ok, PromoCodeManager.LINE_HEIGHT)
                setPromoDialogInputTextColor(R.color.validation_ok)
                setPromoDialogInputFontFamily(R.font.gilroy_semibold)
                // The error text view carries the success message here, and its colour is switched
                // to validation_ok just after.
                showPromoDialogEnterInviteCodeError(discountManager.getDiscountDescription())
                setPromoCodeDialogErrorColor(R.color.validation_ok)
                setPromoCodeDialogClearButtonVisible(true)
                setPromoCodeDialogCheckVisible(true)
                showPromoCodeDialogDoneLayout()
                // hide promo text cursor
                setPromoDialogPromoTextCursorVisible(false)
                if (isPromoDialogEmailVisible()) {
                    // make it looks the same
                    setPromoDialogEmailTextColor(R.color.validation_ok)
                    setPromoDialogEmailUnderLineColor(R.color.validation_ok, PromoCodeManager.LINE_HEIGHT)
                    setPromoDialogEmailTextFontFamily(R.font.gilroy_semibold)
                    setPromoDialogEmailCheckVisible(true)
                    setPromoDialogEmailErrorVisible(false)
                    setPromoDialogEmailCursorVisible(false)
                }
                // Runs last, after the done state is shown. A null inviteCode or email is passed as "".
                applyButtonAction.invoke(inviteCode ?: "", email ?: "")
            }
        }
    }
}
