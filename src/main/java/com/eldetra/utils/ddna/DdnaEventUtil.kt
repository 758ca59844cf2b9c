/*
 * Builds deltaDNA analytics events from a UserData snapshot plus per-action arguments. Every
 * builder starts from event(), which adds the shared device, language and attribution parameters,
 * then chains its own putParam calls. Several builders end with the same optional invite-code
 * block. The object keeps no state, so builders may be called in any order; each one creates a
 * fresh event and returns it without sending it.
 */
package com.eldetra.utils.ddna

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils

import com.deltadna.android.sdk.Event
import com.eldetra.extensions.isNullOrEmpty
import com.eldetra.model.UserData
import com.eldetra.model.beans.invitecode.ActiveCode
import com.eldetra.model.constants.DiscountType
import com.eldetra.model.constants.PromoCodeType

import java.util.Locale

object DdnaEventUtil {

  /**
   * Base for every other builder here. The fixed parameters come first. The apply block then adds
   * attribution fields only when present, so a user with no attribution record still gets a valid
   * event, with afAttrStatus left null and acquisitionChannel set to "ORGANIC".
   */
  internal fun event(eventKey: String, userData: UserData): Event<*> {
    val userAf = userData.appsflyerAttr
    return DnaEvent(eventKey)
        .putParam("advertisingID", userData.aaid)
        .putParam("afAttrStatus",
            userAf?.status?.toUpperCase())
        .putParam("clientVersion", "2.4.0")
        .putParam("operatingSystem", "ANDROID")
        .putParam("userLanguage", Locale.getDefault().language)
        .putParam("deviceName", Build.MODEL)
        .putParam("backendUserID", userData.userId.toString()).apply {
          // The !! below relies on the imported isNullOrEmpty returning true for null, so a
          // missing campaign is skipped rather than dereferenced.
          if (!userAf?.campaign.isNullOrEmpty()) {
            putParam("afAttrCampaign", userAf?.campaign!!.toUpperCase())
          }
          if (!userAf?.mediaSource.isNullOrEmpty()) {
            putParam("afAttrMediaSource", userAf?.mediaSource!!.toUpperCase())
          }
          // String?.equals with ignoreCase treats a null status as not equal to "ORGANIC", so
          // agency is sent when the status is missing and only dropped for an organic status in
          // any letter case.
          if (!userAf?.agency.isNullOrEmpty() && !userAf?.status.equals("ORGANIC", true)) {
            putParam("afAttrAgency", userAf?.agency?.toUpperCase())
          }
          // This tests media source for null, not emptiness. Example: status "organic" with any
          // media source falls to the else branch and sends "ORGANIC"; a non-organic status with
          // media source "abc" sends "ABC".
          if (userAf?.mediaSource != null && !userAf?.status.equals("ORGANIC", true)) {
            putParam("acquisitionChannel", userAf?.mediaSource!!.toUpperCase())
          } else {
            putParam("acquisitionChannel", "ORGANIC")
          }
        }
  }

  internal fun sessionStartEvent(context: Context, eventKey: String, userData: UserData): Event<*> {
    val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val ip: Int = wm.connectionInfo?.ipAddress ?: 0
    // The Wi-Fi address is a little-endian int; lowest byte comes first
    val ipAddress: String = String.format("%d.%d.%d.%d",
        (ip and 0xff),
        (ip shr 8 and 0xff),
        (ip shr 16 and 0xff),
        (ip shr 24 and 0xff))

    // userLocale is the whole Locale string, such as "en_US", while event() already sent only the
    // language part, such as "en".
    return event(eventKey, userData).putParam("ipAddress", ipAddress)
        .putParam("operatingSystemVersion", Build.VERSION.RELEASE)
        .putParam("userLocale", "${Locale.getDefault()}")
  }

  internal fun firstScreenEvent(eventKey: String, userData: UserData): Event<*> {
    // Sends the user's own invite code from UserData, not a code they entered.
    return event(eventKey, userData).putParam("inviteCode", userData.inviteCode)
  }

  internal fun videoPromoEnded(eventKey: String, userData: UserData, videoPlayedDuration: Int): Event<*> {
    return event(eventKey, userData).putParam("videoPlayedDuration", videoPlayedDuration)
  }

  internal fun photosAdded(
      eventKey: String,
      userData: UserData,
      photoAmount: Int,
      photoTotalPrice: Int,
      activeCode: ActiveCode?
  ): Event<*> {
    // The value is 1 only when an upsell exists and has not been cancelled. A cancelled upsell
    // counts as no upsell.
    val ifUpsell = if (userData.upsell != null && !userData.isUpsellCanceled) 1 else 0
    return event(eventKey, userData)
        .putParam("photoAmount", photoAmount)
        .putParam("photoTotalPrice", photoTotalPrice)
        .putParam("country", userData.shippingCountryCode.toUpperCase())
        .putParam("userCurrency", userData.currency.toUpperCase())
        .putParam("ifUpsell", ifUpsell).apply {
          // With no active code, none of the invite fields are sent. A PROMO code must carry a
          // promo object, and the matching discount types also need a non-null value; otherwise
          // the !! calls throw. Because discountType holds a single value, at most one of the
          // three discount parameters is added. Any other type adds only the campaign.
          if (activeCode != null) {
            putParam("inviteCode", activeCode.code)
            if (activeCode.type == DiscountType.PROMO) {
              putParam("inviteCodeCampaign", activeCode.promo!!.campaignName)
              if (activeCode.promo!!.discountType == PromoCodeType.DISCOUNT_PERCENT) {
                putParam("inviteCodeDiscount", activeCode.promo!!.value!!.toFloat())
              }
              if (activeCode.promo!!.discountType == PromoCodeType.FREE_ADDITIONAL_TITLES) {
                putParam("inviteCodeFreeAdditionalBoards",
                    activeCode.promo!!.value!!.toInt())
              }
              if (activeCode.promo!!.discountType == PromoCodeType.FREE_TILES) {
                putParam("inviteCodeFreeBoards",
                    activeCode.promo!!.value!!.toInt())
              }
            }
          }
        }
  }

  internal fun orderDetailsOpened(
      eventKey: String,
      userData: UserData,
      photoAmount: Int,
      photoTotalPrice: Int,
      activeCode: ActiveCode?
  ): Event<*> {
    // Sends the same parameters as photosAdded but without the ifUpsell flag.
    return event(eventKey, userData)
        .putParam("photoAmount", photoAmount)
        .putParam("photoTotalPrice", photoTotalPrice)
        .putParam("country", userData.shippingCountryCode.toUpperCase())
        .putParam("userCurrency", userData.currency.toUpperCase()).apply {
          // Same invite-code rules as in photosAdded: PROMO needs a promo, and percent or
          // free-item types need a value.
          if (activeCode != null) {
            putParam("inviteCode", activeCode.code)
            if (activeCode.type == DiscountType.PROMO) {
              putParam("inviteCodeCampaign", activeCode.promo!!.campaignName)
              if (activeCode.promo!!.discountType == PromoCodeType.DISCOUNT_PERCENT) {
                putParam("inviteCodeDiscount", activeCode.promo!!.value!!.toFloat())
              }
              if (activeCode.promo!!.discountType == PromoCodeType.FREE_ADDITIONAL_TITLES) {
                putParam("inviteCodeFreeAdditionalBoards",
                    activeCode.promo!!.value!!.toInt())
              }
              if (activeCode.promo!!.discountType == PromoCodeType.FREE_TILES) {
                putParam("inviteCodeFreeBoards",
                    activeCode.promo!!.value!!.toInt())
              }
            }
          }
        }
  }

  internal fun shippingInfoAdded(eventKey: String, userData: UserData): Event<*> {
    // If the user has no shipping info, only the base parameters are sent.
    return event(eventKey, userData).apply {
      val shippingInfo = userData.shippingInfo
      shippingInfo?.apply {
        val fullName = fullName
        val fullAddress = fullAddress
        val city = city
        val state = state
        val zipCode = zipCode
        val country = country
        val comments = comments
        val phone = phone
        // A field is skipped when it is null, empty, or the literal text "NULL" in any case.
        // Unlike photosAdded, country here is sent as stored, not upper-cased.
        if (!TextUtils.isEmpty(fullName) && !fullName.equals("NULL", true)) {
          putParam("fullName", this.fullName)
        }
        if (!TextUtils.isEmpty(fullAddress) && !fullAddress.equals("NULL", true)) {
          putParam("fullAddress", this.fullAddress)
        }
        if (!TextUtils.isEmpty(city) && !city.equals("NULL", true)) {
          putParam("city", city)
        }
        if (!TextUtils.isEmpty(state) && !state.equals("NULL", true)) {
          putParam("state", state)
        }
        if (!TextUtils.isEmpty(zipCode) && !zipCode.equals("NULL", true)) {
          putParam("zipCode", zipCode)
        }
        if (!TextUtils.isEmpty(country) && !country.equals("NULL", true)) {
          putParam("country", country)
        }
        if (!TextUtils.isEmpty(comments) && !comments.equals("NULL", true)) {
          putParam("comments", comments)
        }
        if (!TextUtils.isEmpty(phone) && !phone.equals("NULL", true)) {
          putParam("phoneNumber", phone)
        }
      }
    }
  }

  internal fun creditCardAdded(eventKey: String, email: String, userData: UserData): Event<*> {
    // Same upsell flag rule as in photosAdded.
    val ifUpsell = if (userData.upsell != null && !userData.isUpsellCanceled) 1 else 0
    return event(eventKey, userData)
        .putParam("email", email)
        .putParam("ifUpsell", ifUpsell)
  }

  internal fun inviteCodeEntered(
      eventKey: String,
      userData: UserData,
      activeCode: ActiveCode?
  ): Event<*> {
    // Adds only the invite-code fields. With a null activeCode, the base event is returned
    // unchanged.
    return event(eventKey, userData).apply {
      if (activeCode != null) {
        putParam("inviteCode", activeCode.code)
        if (activeCode.type == DiscountType.PROMO) {
          putParam("inviteCodeCampaign", activeCode.promo!!.campaignName)
          if (activeCode.promo!!.discountType == PromoCodeType.DISCOUNT_PERCENT) {
            putParam("inviteCodeDiscount", activeCode.promo!!.value!!.toFloat())
          }
          if (activeCode.promo!!.discountType == PromoCodeType.FREE_ADDITIONAL_TITLES) {
            putParam("inviteCodeFreeAdditionalBoards",
                activeCode.promo!!.value!!.toInt())
          }
          if (activeCode.promo!!.discountType == PromoCodeType.FREE_TILES) {
            putParam("inviteCodeFreeBoards",
                activeCode.promo!!.value!!.toInt())
          }
        }
      }
    }
  }

  internal fun inviteCodeShared(
      eventKey: String,
      userData: UserData
  ): Event<*> {
    return event(eventKey, userData).putParam("inviteCode", userData.inviteCode)
  }

  internal fun sideMenuOpened(
      eventKey: String,
      userData: UserData,
      menuOptionName: String
  ): Event<*> {
    // The option name is upper-cased, so "Help" and "HELP" report the same value.
    return event(eventKey, userData)
        .putParam("menuOptionName", menuOptionName.toUpperCase())
  }

  internal fun sessionError(
      eventKey: String,
      userData: UserData,
      errorMessage: String
  ): Event<*> {
    return event(eventKey, userData).putParam("errorMessage", errorMessage)
  }

  internal fun transaction(
      eventKey: String, userData: UserData,
      transactionID: String,
      transactionServer: String,
      currencyAmount: Int,
      currencyType: String,
      photosAmount: Int,
      discountAmount: String?,
      email: String?,
      orderClientId: String?,
      activeCode: ActiveCode?
  ): Event<*> {
    // A non-null adsData marks the purchase as a SALE; otherwise it is a PURCHASE.
    val transactionType = if (userData.adsData != null) "SALE" else "PURCHASE"
    val ifUpsell = if (userData.upsell != null && !userData.isUpsellCanceled) 1 else 0
    val transactionName = if (ifUpsell != 0) "BUYING UPSELL PHOTOS" else "BUYING PHOTOS"
    // productID stays "BUYING PHOTOS" even for upsell purchases; only transactionName reflects the
    // upsell.
    return event(eventKey, userData)
        .putParam("productID", "BUYING PHOTOS")
        .putParam("transactionID", transactionID)
        .putParam("transactionName", transactionName)
        .putParam("transactionServer", transactionServer)
        .putParam("transactionType", transactionType)
        .putParam("productsSpent",
            DnaProduct().setRealCurrency(currencyType.toUpperCase(),
                currencyAmount)
        )
        .putParam("productsReceived", DnaProduct().addItem("PHOTOS", "PHOTOS", 1))
        .putParam("amountPhotosBought", photosAmount)
        .putParam("discountRate", discountAmount?.toFloat())
        .putParam("email", email)
        .putParam("orderID", orderClientId)
        .putParam("shippingCountry", userData.shippingCountryCode.toUpperCase())
        .putParam("ifUpsell", ifUpsell).apply {
          // Same invite-code rules as in photosAdded.
          if (activeCode != null) {
            putParam("inviteCode", activeCode.code)
            if (activeCode.type == DiscountType.PROMO) {
              putParam("inviteCodeCampaign", activeCode.promo!!.campaignName)
              if (activeCode.promo!!.discountType == PromoCodeType.DISCOUNT_PERCENT) {
                putParam("inviteCodeDiscount", activeCode.promo!!.value!!.toFloat())
              }
              if (activeCode.promo!!.discountType == PromoCodeType.FREE_ADDITIONAL_TITLES) {
                putParam("inviteCodeFreeAdditionalBoards",
                    activeCode.promo!!.value!!.toInt())
              }
              if (activeCode.promo!!.discountType == PromoCodeType.FREE_TILES) {
                putParam("inviteCodeFreeBoards",
                    activeCode.promo!!.value!!.toInt())
              }
            }
          }
        }
  }

  internal fun upsellEvent(eventKey: String, order_id: String, userData: UserData): Event<*> {
    // Only the order id is added on top of the base parameters.
    return event(eventKey, userData).putParam("orderID", order_id)
  }

}
