/*
 * Saves a redeemed invite or promo code into UserData, and later turns the saved discount back
 * into display text. saveDiscount writes the type, code and status flags. getDiscountDescription
 * reads the saved type and promo fields back, so its text reflects only what an earlier save
 * stored.
 */
package com.eldetra.model

import android.content.Context

import com.eldetra.R
import com.eldetra.model.beans.invitecode.ActiveCode
import com.eldetra.model.constants.DiscountType
import com.eldetra.model.constants.PromoCodeType

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DiscountManager @Inject constructor(val userData: UserData,
                                          val context: Context) {

    /**
     * A code whose type is neither INVITE nor PROMO is ignored, and nothing is written.
     */
    fun saveDiscount(activeCode: ActiveCode) {
        if (activeCode.type == DiscountType.INVITE) {
            saveInviteCode(activeCode)
        } else if (activeCode.type == DiscountType.PROMO) {
            savePromoCode(activeCode)
        }
    }

    /**
     * An invite save writes only the type, code and flags. It leaves any promo fields and the
     * saved active code as they were.
     */
    private fun saveInviteCode(activeCode: ActiveCode) {
        userData.saveDiscountType(DiscountType.INVITE)
        activeCode.code?.let {
            userData.saveAppliedDiscountCode(it)
        }
        userData.saveInviteCodeDiscountStatus(true)
        userData.saveInviteCodeStatus(1)
    }

    /**
     * Each nullable promo field is written only when present, so a missing one keeps whatever an
     * earlier save stored.
     */
    private fun savePromoCode(activeCode: ActiveCode) {
        userData.saveDiscountType(DiscountType.PROMO)
        activeCode.promo?.discountType?.let {
            userData.savePromoCodeType(it)
        }
        activeCode.promo?.value?.let {
            userData.savePromoCodeValue(it)
        }
        activeCode.code?.let {
            userData.saveAppliedDiscountCode(it)
        }
        activeCode.promo?.campaignName?.let {
            userData.saveCampaignPromo(it)
        }
        userData.saveActiveCode(activeCode)
        userData.saveInviteCodeDiscountStatus(true)
        userData.saveInviteCodeStatus(1)
    }

    /**
     * Any saved type other than INVITE or PROMO yields an empty string.
     */
    fun getDiscountDescription(): String {
        return when (userData.discountType) {
            DiscountType.INVITE -> getInviteDescription()
            DiscountType.PROMO -> getPromoDescription()
            else -> ""
        }
    }

    private fun getInviteDescription() : String {
        val discount = userData.settingsHandbook?.content?.discount.toString()
        return discount + context.getString(R.string.promo_code_off_received)
    }

    /**
     * For a DISCOUNT_PERCENT value of 10, the text is 10 followed by the off-received string. The
     * two free-tile types put a plus sign before the value and a space after it.
     */
    private fun getPromoDescription() : String {
        return when(userData.promoCodeType) {
            PromoCodeType.DISCOUNT_PERCENT -> userData.promoCodeValue + context.getString(R.string.promo_code_off_received)
            PromoCodeType.FREE_ADDITIONAL_TITLES -> "+" + userData.promoCodeValue + " " + context.getString(R.string.free_additional_wallpics)
            PromoCodeType.FREE_TILES -> "+" + userData.promoCodeValue + " " + context.getString(R.string.free_wallpics_dot)
            else -> ""
        }
    }

}
