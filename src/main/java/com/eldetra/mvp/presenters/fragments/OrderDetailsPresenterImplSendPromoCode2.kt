/*
 * Sends the default promo code with an empty string and false. The !! calls throw if the default
 * promo or its code is null.
 */
package com.eldetra.mvp.presenters.fragments

import com.eldetra.managers.PromoCodeManager
import com.eldetra.model.beans.invitecode.ActiveCode

import kotlin.jvm.internal.Ref

private suspend fun sendPromoCode2(promoCodeManager: PromoCodeManager, defaultPromo: Ref.ObjectRef<ActiveCode?>) {
    promoCodeManager.sendInviteCodeAsyns(defaultPromo.element!!.code!!, "", false)
}
