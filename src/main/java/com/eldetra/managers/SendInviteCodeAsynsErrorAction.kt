/*
 * Maps a server error in the invite code response to the promo dialog's error state. It must be
 * run with a Result that is a Result.Ok wrapping a Response. The when picks a case by error code,
 * and each case hides loading, brings back the cancel and apply buttons, and colours the field the
 * error belongs to.
 */
package com.eldetra.managers

import com.eldetra.R
import com.eldetra.model.beans.Response
import ru.gildor.coroutines.retrofit.Result

class SendInviteCodeAsynsErrorAction(
    private val promoCodeManager: PromoCodeManager,
    private val result: Result<*>
) : () -> Unit {

    override fun invoke() {
        with(promoCodeManager) {
            // The first branch's cast smart-casts result to Result.Ok, so later branches read
            // result.value directly. Any other Result subtype throws ClassCastException here.
            // Codes 109 and 107 mark the code input with fixed messages, while 110 marks the email
            // field instead.
            when {
                ((result as Result.Ok<*>).value as Response).error != null &&
                        (result.value as Response).error?.code == 109 -> {
                    handlerUi.post {
                        hidePromoDialogLoading()
                        showPromoDialogCancelAndApplyButtons()
                        setPromoDialogUnderLineTextColor(R.color.validation_error)
                        showPromoDialogEnterInviteCodeError(context?.getString(R.string.you_cant_redeem))
                        setPromoDialogInputUnderLineColor(R.color.validation_error, PromoCodeManager.LINE_HEIGHT)
                    }
                }
                (result.value as Response).error != null &&
                        (result.value as Response).error?.code == 110 -> {
                    handlerUi.post {
                        hidePromoDialogLoading()
                        showPromoDialogCancelAndApplyButtons()
                        setPromoDialogEmailUnderLineColor(R.color.validation_error, PromoCodeManager.LINE_HEIGHT)
                        setPromoDialogEmailUnderLineTextColor(R.color.validation_error)
                        // The server message wins over the fallback. For example, code 110 with a
                        // null message shows this_email_is_not_valid.
                        setPromoDialogEmailErrorText(
                            (result.value as Response).error?.message ?: context?.getString(R.string.this_email_is_not_valid)
                        )
                    }
                }
                (result.value as Response).error != null &&
                        (result.value as Response).error?.code == 107 -> {
                    handlerUi.post {
                        hidePromoDialogLoading()
                        showPromoDialogCancelAndApplyButtons()
                        setPromoDialogUnderLineTextColor(R.color.validation_error)
                        showPromoDialogEnterInviteCodeError(context?.getString(R.string.this_code_is_not_valid))
                        setPromoDialogInputUnderLineColor(R.color.validation_error, PromoCodeManager.LINE_HEIGHT)
                    }
                }
                else -> {
                    // Reached for any other code or a null error. Unlike the branches above, it
                    // runs on the calling thread instead of being posted to handlerUi.
                    hidePromoDialogLoading()
                    showPromoDialogCancelAndApplyButtons()
                    setPromoDialogUnderLineTextColor(R.color.validation_error)
                    showPromoDialogEnterInviteCodeError(
                            (result.value as Response).error?.message ?: context?.getString(R.string.this_code_is_wrong)
                    )
                    setPromoDialogInputUnderLineColor(R.color.validation_error, PromoCodeManager.LINE_HEIGHT)
                }
            }
        }
    }
}
