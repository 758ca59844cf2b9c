/*
 * Builds a callback that takes an invite code and an optional email and posts a request to the UI
 * handler, delayed by 100 ms, to apply the code if it is bigger than the default promo.
 */
package com.eldetra.mvp.presenters.fragments

import com.eldetra.managers.PromoCodeManager
import com.eldetra.model.beans.invitecode.ActiveCode

import kotlin.jvm.internal.Ref

fun OrderDetailsPresenterImpl.applyPromoCodeIfBigger(
    promoCodeManager: PromoCodeManager,
    defaultPromo: Ref.ObjectRef<ActiveCode?>,
    oldDiscount: Ref.DoubleRef
): (String, String?) -> Unit = { inviteCode: String, email: String? ->
    handlerUi.postDelayed({
        // The refs are read when the delayed task runs, so it uses the values they hold at that
        // moment. The !! throws if the default promo or its code is null.
        promoCodeManager.applyInviteCodeIfItsBigger(inviteCode, email,
                defaultPromo.element?.code!!, oldDiscount.element)
    }, 100)
}
