/*
 * Keeps the app's per-user state in key-value storage through the injected SharedPreferencesUtil.
 * Plain strings, ints, longs and booleans go straight through. Handbook responses, ads, shipping
 * info, attribution, upsell and active code objects are written as JSON with Gson on save and
 * parsed back on each read. No values are held in fields, so every getter reads storage again and
 * sees the latest save from any caller. Each save method and its getter share one key from the
 * companion object, so renaming a key strands data already stored under the old name.
 */
package com.eldetra.model

import com.eldetra.model.beans.appsflyer.AppsFlyerAttr
import com.eldetra.model.beans.handbooks.ReviewsResponse
import com.eldetra.model.beans.handbooks.SettingsResponse
import com.eldetra.model.beans.handbooks.ShippingResponse
import com.eldetra.model.beans.invitecode.ActiveCode
import com.eldetra.model.beans.login.response.Ads
import com.eldetra.model.beans.payments.ShippingInfo
import com.eldetra.model.beans.upsell.Upsell
import com.eldetra.utils.SharedPreferencesUtil
import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so every injection site gets this one instance and its one Gson.
 */
@Singleton
class UserData @Inject constructor(private val sharedPreferencesUtil: SharedPreferencesUtil) {

    /**
     * Shared by the handbook, ads, shipping info and attribution methods. The upsell and active
     * code methods build a fresh default Gson on each call instead, which gives the same JSON as
     * this one.
     */
    private val gson = Gson()

    /**
     * Read with an explicit null fallback, so callers can tell an id that was never saved from a
     * saved one.
     */
    val userSId: String?
        get() = sharedPreferencesUtil.getString(USER_SID, null)

    fun saveUserSId(userSId: String) {
        sharedPreferencesUtil.putString(USER_SID, userSId)
    }

    val userId: Int
        get() {
            // Uses the one-argument getInt, so an id that was never saved reads as whatever that
            // overload falls back to.
            return sharedPreferencesUtil.getInt(USER_ID)
        }

    fun saveUserId(userId: Int) {
        sharedPreferencesUtil.putInt(USER_ID, userId)
    }

    val countryCode: String?
        get() {
            // Falls back to an empty string rather than null, so an unsaved code reads as "".
            return sharedPreferencesUtil.getString(COUNTRY_CODE, "")
        }

    fun saveCountryCode(countryCode: String) {
        sharedPreferencesUtil.putString(COUNTRY_CODE, countryCode)
    }

    val inviteCode: String?
        get() {
            return sharedPreferencesUtil.getString(INVITE_CODE, "")
        }

    fun saveInviteCode(inviteCode: String) {
        sharedPreferencesUtil.putString(INVITE_CODE, inviteCode)
    }

    // HandBook versions
    val reviewsVersion: Int
        get() {
            // Each handbook version falls back to 0 until its save method runs, so a fresh store
            // reports version 0 for reviews, settings and shipping alike.
            return sharedPreferencesUtil.getInt(REVIEWS_VERSION, 0)
        }

    fun saveReviewsVersion(version: Int) {
        sharedPreferencesUtil.putInt(REVIEWS_VERSION, version)
    }

    val settingsVersion: Int
        get() {
            return sharedPreferencesUtil.getInt(SETTINGS_VERSION, 0)
        }

    val shippingVersion: Int
        get() {
            return sharedPreferencesUtil.getInt(SHIPPING_VERSION, 0)
        }

    fun saveSettingsVersion(version: Int) {
        sharedPreferencesUtil.putInt(SETTINGS_VERSION, version)
    }

    fun saveShippingVersion(version: Int) {
        sharedPreferencesUtil.putInt(SHIPPING_VERSION, version)
    }

    /**
     * Kept under its own key, apart from the code written by saveCountryCode.
     */
    fun saveShippingCountryCode(code: String) {
        sharedPreferencesUtil.putString(
            SHIPPING_COUNTRY_CODE, code
        )
    }

    val shippingCountryCode: String
        get() {
            return sharedPreferencesUtil.getString(
                SHIPPING_COUNTRY_CODE
            )
        }

    /**
     * Removes the key rather than writing an empty string, so the getter goes back to its fallback
     * value.
     */
    fun clearShippingContryCode() {
        sharedPreferencesUtil.clearValue(
            SHIPPING_COUNTRY_CODE
        )
    }

    // HandBooks
    val reviewsHandbook: ReviewsResponse?
        get() {
            val isStoredValue = sharedPreferencesUtil.getString(REVIEWS_DATA)
            var handbook: ReviewsResponse? = null
            // Empty text means no handbook has been stored, and null is returned. Any other text
            // goes to Gson, so the text "null" also gives null, while malformed text makes Gson
            // throw JsonSyntaxException here instead of returning null.
            if (isStoredValue != "") {
                handbook = gson.fromJson<ReviewsResponse>(
                    isStoredValue,
                    ReviewsResponse::class.java
                )
            }
            return handbook
        }

    /**
     * Overwrites the whole stored handbook. Its version lives under a separate key that only
     * saveReviewsVersion writes, so the two change independently unless the caller saves both.
     */
    fun saveReviewsHandbook(handbook: ReviewsResponse) {
        val stringBook = gson.toJson(handbook)
        sharedPreferencesUtil.putString(REVIEWS_DATA, stringBook)
    }


    val settingsHandbook: SettingsResponse?
        get() {
            val isStoredValue = sharedPreferencesUtil.getString(SETTINGS_DATA)
            var handbook: SettingsResponse? = null
            // Same empty-means-absent rule as reviewsHandbook.
            if (isStoredValue != "") {
                handbook = gson.fromJson<SettingsResponse>(
                    isStoredValue,
                    SettingsResponse::class.java
                )
            }
            return handbook
        }

    fun saveSettingsHandbook(handbook: SettingsResponse) {
        val stringBook = gson.toJson(handbook)
        sharedPreferencesUtil.putString(SETTINGS_DATA, stringBook)
    }

    /**
     * As with the other handbooks, the shipping version is written separately by
     * saveShippingVersion.
     */
    fun saveShippingHandbook(handbook: ShippingResponse) {
        val stringBook = gson.toJson(handbook)
        sharedPreferencesUtil.putString(SHIPPING_DATA, stringBook)
    }

    val shippingHandbook: ShippingResponse?
        get() {
            val isStoredValue = sharedPreferencesUtil.getString(SHIPPING_DATA)
            var handbook: ShippingResponse? = null
            // Same empty-means-absent rule as reviewsHandbook.
            if (isStoredValue != "") {
                handbook = gson.fromJson<ShippingResponse>(
                    isStoredValue,
                    ShippingResponse::class.java
                )
            }
            return handbook
        }


    val adsData: Ads?
        get() {
            val isStoredValue = sharedPreferencesUtil.getString(ADS_DATA)
            var handbook: Ads? = null
            if (isStoredValue != "") {
                handbook = gson.fromJson<Ads>(
                    isStoredValue,
                    Ads::class.java
                )
            }
            return handbook
        }

    fun saveAdsData(ads: Ads?) {
        // An Ads equal to a freshly built Ads() is stored as an empty string, which adsData
        // reads back as null. A null argument is not equal to Ads(), so Gson writes the text
        // "null", which also reads back as null.
        if(ads != Ads()){
            val stringBook = gson.toJson(ads)
            sharedPreferencesUtil.putString(ADS_DATA, stringBook)
        }else{
            sharedPreferencesUtil.putString(ADS_DATA, "")
        }
    }

    fun getAdsUrl(): String? {
        // Falls back to an empty string, so an unsaved url reads as "" rather than null.
        return sharedPreferencesUtil.getString(ADS_INTERNAL_URL, "")
    }

    fun saveAdsUrl(url: String) {
        sharedPreferencesUtil.putString(ADS_INTERNAL_URL, url)
    }

    val instagramAccessToken: String?
        get() {
            // The null fallback means the token reads as null both before any save and after
            // clearInstagramAccessToken removes the key.
            return sharedPreferencesUtil.getString(INSTAGRAM_ACCESS_TOKEN, null)
        }

    fun saveInstagramAccessToken(accessToken: String) {
        sharedPreferencesUtil.putString(INSTAGRAM_ACCESS_TOKEN, accessToken)
    }

    fun clearInstagramAccessToken() {
        sharedPreferencesUtil.clearValue(INSTAGRAM_ACCESS_TOKEN)
    }

    /**
     * Stored as JSON under the STRIPE_REQUEST_DATA key, which clearShippingInfo removes.
     */
    fun saveShippingInfo(shippingInfo: ShippingInfo) {
        val stringBook = gson.toJson(shippingInfo)
        sharedPreferencesUtil.putString(STRIPE_REQUEST_DATA, stringBook)
    }

    val shippingInfo: ShippingInfo?
        get() {
            val isStoredValue = sharedPreferencesUtil.getString(STRIPE_REQUEST_DATA, null)
            // Unlike the handbook getters there is no empty-text check. A missing key gives null
            // through the explicit fallback, and Gson's fromJson returns null for null input, so
            // an unsaved value reads as null.
            return gson.fromJson<ShippingInfo>(isStoredValue, ShippingInfo::class.java)
        }

    fun clearShippingInfo() {
        sharedPreferencesUtil.clearValue(STRIPE_REQUEST_DATA)
    }

    fun getPinchAndMoveHintStatus(): Boolean {
        // Hint flags read false until saved, so a new store reports each hint as not yet handled.
        return sharedPreferencesUtil.getBoolean(PINCH_AND_MOVE_HINT, false)
    }

    fun savePinchAndMoveHintStatus(status: Boolean) {
        sharedPreferencesUtil.putBoolean(PINCH_AND_MOVE_HINT, status)
    }

    fun getSplitOptionHintStatus(): Boolean {
        return sharedPreferencesUtil.getBoolean(SPLIT_OPTION_HINT, false)
    }

    fun saveSplitOptionHintStatus(status: Boolean) {
        sharedPreferencesUtil.putBoolean(SPLIT_OPTION_HINT, status)
    }

    fun saveLastOrderId(orderId: String) {
        sharedPreferencesUtil.putString(LAST_ORDER_ID, orderId)
    }

    val lastOrderId: String
        get() {
            // Non-null type read through the one-argument getString, so an unsaved order id reads
            // as that overload's fallback text.
            return sharedPreferencesUtil.getString(LAST_ORDER_ID)
        }

    val inviteCodeDiscountStatus: Boolean
        get() {
            // Independent of inviteCodeStatus below; the boolean and the int are separate keys and
            // neither method updates the other.
            return sharedPreferencesUtil.getBoolean(INVITE_CODE_DISCOUNT_STATUS, false)
        }

    fun saveInviteCodeDiscountStatus(status: Boolean) {
        sharedPreferencesUtil.putBoolean(INVITE_CODE_DISCOUNT_STATUS, status)
    }

    val currency: String
        get() {
            return sharedPreferencesUtil.getString(CURRENCY)
        }

    fun saveCurrency(currency: String) {
        sharedPreferencesUtil.putString(CURRENCY, currency)
    }

    fun saveDiscountType(invite: String) {
        sharedPreferencesUtil.putString(DISCOUNT_TYPE, invite)
    }

    val discountType: String
        get() {
            return sharedPreferencesUtil.getString(DISCOUNT_TYPE)
        }

    fun savePromoCodeType(discountType: String) {
        sharedPreferencesUtil.putString(PROMO_CODE_TYPE, discountType)
    }

    val promoCodeType: String
        get() {
            return sharedPreferencesUtil.getString(PROMO_CODE_TYPE)
        }

    fun savePromoCodeValue(value: String) {
        sharedPreferencesUtil.putString(PROMO_CODE_VALUE, value)
    }

    val promoCodeValue: String
        get() {
            return sharedPreferencesUtil.getString(PROMO_CODE_VALUE)
        }

    /**
     * Falls back to 0 when nothing has been saved.
     */
    val inviteCodeStatus: Int
        get() {
            return sharedPreferencesUtil.getInt(INVITE_CODE_STATUS, 0)
        }

    fun saveInviteCodeStatus(status: Int) {
        sharedPreferencesUtil.putInt(INVITE_CODE_STATUS, status)
    }

    fun saveFriendUsedCodeNotification(id: String) {
        sharedPreferencesUtil.putString(FRIEND_USED_INVITE_CODE_NOTIFICATION, id)
    }

    val friendUsedCodeNotification: String?
        get() {
            // Null fallback, so an unsaved id and a cleared id both read as null.
            return sharedPreferencesUtil.getString(FRIEND_USED_INVITE_CODE_NOTIFICATION, null)
        }

    fun clearFriendUsedCodeNotification() {
        return sharedPreferencesUtil.clearValue(FRIEND_USED_INVITE_CODE_NOTIFICATION)
    }

    fun saveProtect(value: String) {
        // Uses a literal key that is not in the companion object, so a search of the constants
        // will not find it. The getter must use the same literal.
        sharedPreferencesUtil.putString("protect", value)
    }

    val protect: String
        get() {
            return sharedPreferencesUtil.getString("protect")
        }

    fun saveAppsflyerAttr(appsflyerAttr: AppsFlyerAttr) {
        val stringBook = gson.toJson(appsflyerAttr)
        sharedPreferencesUtil.putString(APPSFYLER_ATTR, stringBook)
    }

    val appsflyerAttr: AppsFlyerAttr?
        get() {
            val isStoredValue = sharedPreferencesUtil.getString(APPSFYLER_ATTR)
            // Unlike the other JSON getters, empty text yields a freshly built AppsFlyerAttr()
            // instead of null, so callers get a default object before any save. Non-empty text is
            // parsed by the shared Gson.
            return if (isStoredValue == "") AppsFlyerAttr() else gson.fromJson<AppsFlyerAttr>(
                isStoredValue,
                AppsFlyerAttr::class.java
            )
        }

    fun saveAAID(aaid: String) {
        // Literal key, as with "protect"; aaid reads it back with a null fallback.
        sharedPreferencesUtil.putString("advertisingID", aaid)
    }

    val aaid: String?
        get() {
            return sharedPreferencesUtil.getString("advertisingID", null)
        }

    /**
     * Whether the user limits ad tracking for the advertising id above.
     */
    var isAaid: Boolean
        get() = sharedPreferencesUtil.getBoolean(IS_AAID, false)
        set(isLimited) = sharedPreferencesUtil.putBoolean(IS_AAID, isLimited)

    /**
     * The getter uses a null fallback, so a token that was never saved reads as null rather than
     * as an empty string.
     */
    fun savePushToken(token: String) {
        sharedPreferencesUtil.putString(PUSH_TOKEN, token)
    }

    val pushToken: String?
        get() {
            return sharedPreferencesUtil.getString(PUSH_TOKEN, null)
        }

    fun saveAppliedDiscountCode(inviteCode: String) {
        // Stored under INVITE_CODE_APPLIED, apart from the code kept by saveInviteCode, so both
        // can hold different values at once.
        sharedPreferencesUtil.putString(INVITE_CODE_APPLIED, inviteCode)
    }

    val appliedDiscountCode: String?
        get() {
            return sharedPreferencesUtil.getString(INVITE_CODE_APPLIED)
        }

    fun savePermissionStorageDeny(deny: Boolean) {
        sharedPreferencesUtil.putBoolean(PERMISSION_STORAGE_DENY, deny)
    }

    fun getPermissionStorageDeny(): Boolean {
        return sharedPreferencesUtil.getBoolean(PERMISSION_STORAGE_DENY, false)
    }

    fun clearAllValue() {
        // Passes straight to the util. If the util empties the store, each getter then returns its
        // own fallback, for example 0 from reviewsVersion, null from pushToken and a fresh
        // AppsFlyerAttr() from appsflyerAttr.
        sharedPreferencesUtil.clearAllValue()
    }

    fun saveCampaignPromo(campaign: String) {
        sharedPreferencesUtil.putString(CAMPAIGN, campaign)
    }

    val campaignPromo: String
        get() {
            return sharedPreferencesUtil.getString(CAMPAIGN)
        }

    fun saveUpsell(upsell: Upsell?) {
        // Gson writes a null upsell as the text "null", and the upsell getter parses that back to null, so
        // passing null stores "no upsell" under this key.
        val upsellJson = Gson().toJson(upsell)
        sharedPreferencesUtil.putString(UPSELL, upsellJson)
    }

    val upsell: Upsell?
        get() {
            val upsellJson = sharedPreferencesUtil.getString(UPSELL)
            // Stored text "null" parses to null. Gson also returns null for empty text, so an
            // unsaved upsell reads as null when the one-argument getString falls back to "".
            return Gson().fromJson(upsellJson, Upsell::class.java)
        }

    fun setIsUpsellCanceled(isCanceled: Boolean) {
        sharedPreferencesUtil.putBoolean(IS_UPSELL_CANCELED, isCanceled)
    }

    /**
     * The setter goes through setIsUpsellCanceled, so assigning the property and calling the
     * method write the same key.
     */
    var isUpsellCanceled: Boolean
        get() {
            return sharedPreferencesUtil.getBoolean(IS_UPSELL_CANCELED, false)
        }
        set(isCanceled) = setIsUpsellCanceled(isCanceled)

    fun setIsUpsellPopupAlreadyShown(isChoosed: Boolean) {
        sharedPreferencesUtil.putBoolean(IS_UPSELL_SHOWN, isChoosed)
    }

    /**
     * As with isUpsellCanceled, the setter and setIsUpsellPopupAlreadyShown write the same key,
     * and the value reads false until set.
     */
    var isUpsellPopupAlreadyShown: Boolean
        get() {
            return sharedPreferencesUtil.getBoolean(IS_UPSELL_SHOWN, false)
        }
        set(isChoosed) = setIsUpsellPopupAlreadyShown(isChoosed)

    var limitedOfferEndsIn: Long
        get() {
            // Uses the one-argument getLong with no explicit default, unlike the int and boolean
            // getters here, so an unsaved value is whatever that overload falls back to.
            return sharedPreferencesUtil.getLong(LIMITED_OFFER_ENDS_IN)
        }
        set(time) {
            sharedPreferencesUtil.putLong(LIMITED_OFFER_ENDS_IN, time)
        }

    fun saveActiveCode(activeCode: ActiveCode?) {
        // As in saveUpsell, a null activeCode is written as "null" and comes back as null from
        // the activeCode getter.
        val upsellJson = Gson().toJson(activeCode)
        sharedPreferencesUtil.putString(ACTIVE_CODE, upsellJson)
    }

    val activeCode: ActiveCode?
        get() {
            val upsellJson = sharedPreferencesUtil.getString(ACTIVE_CODE)
            // Parsed by a fresh Gson; stored text "null" gives null.
            return Gson().fromJson(upsellJson, ActiveCode::class.java)
        }

    fun setIsMultiplyOrderOffered(isOffered: Boolean) {
        sharedPreferencesUtil.putBoolean(IS_MULTIPLY_ORDER_OFFERED, isOffered)
    }

    /**
     * The setter goes through setIsMultiplyOrderOffered; the value reads false until set.
     */
    var isMultiplyOrderOffered: Boolean
        get() {
            return sharedPreferencesUtil.getBoolean(IS_MULTIPLY_ORDER_OFFERED, false)
        }
        set(isOffered) = setIsMultiplyOrderOffered(isOffered)

    /**
     * Storage key names. Changing a value strands data saved under the old name. The non-private
     * keys, such as INSTAGRAM_ACCESS_TOKEN, DISCOUNT_TYPE and UPSELL, can also be used outside
     * this class, so renaming them affects those users too.
     */
    companion object {
        private const val USER_SID = "user_sid"
        private const val USER_ID = "user_id"
        private const val COUNTRY_CODE = "country_code"
        private const val INVITE_CODE = "invite_code"
        private const val REVIEWS_DATA = "reviews_handbook_data"
        private const val REVIEWS_VERSION = "reviews_handbook_version"
        private const val SETTINGS_DATA = "settings_handbook_data"
        private const val SHIPPING_DATA = "shipping_handbook_data"
        private const val SETTINGS_VERSION = "settings_handbook_version"
        private const val SHIPPING_VERSION = "shipping_handbook_version"
        private const val SHIPPING_COUNTRY_CODE = "shipping_country_code"
        private const val ADS_DATA = "ads_data"
        const val INSTAGRAM_ACCESS_TOKEN = "instagram_access_token"
        private const val ADS_INTERNAL_URL = "ads_url"
        private const val STRIPE_REQUEST_DATA = "stripe_request_data"
        private const val PINCH_AND_MOVE_HINT = "pinch_and_move_hint_status"
        private const val SPLIT_OPTION_HINT = "split_option_hint"
        private const val LAST_ORDER_ID = "last_order_id"
        private const val INVITE_CODE_DISCOUNT_STATUS = "invite_code_discount_status"
        private const val CURRENCY = "currency"
        const val DISCOUNT_TYPE = "discount_type"
        const val PROMO_CODE_TYPE = "promo_code_type"
        const val PROMO_CODE_VALUE = "promo_code_value"
        const val INVITE_CODE_STATUS = "invite_code_status"
        private const val FRIEND_USED_INVITE_CODE_NOTIFICATION = "friend_used_code"
        private const val APPSFYLER_ATTR = "appsflyer_attr"
        private const val PUSH_TOKEN = "push_token"
        private const val INVITE_CODE_APPLIED = "invite_code_applied"
        private const val PERMISSION_STORAGE_DENY = "permission_storage_denied"
        private const val CAMPAIGN = "campaign"
        const val UPSELL = "upsell"
        private const val IS_UPSELL_CANCELED = "is_upsell_canceled"
        private const val IS_UPSELL_SHOWN = "is_upsell_shown"
        private const val LIMITED_OFFER_ENDS_IN = "limited_offer_ends_in"
        private const val ACTIVE_CODE = "active_code"
        private const val IS_MULTIPLY_ORDER_OFFERED = "is_multiply_order_offered"
        private const val IS_AAID = "is_aaid"
    }
}
