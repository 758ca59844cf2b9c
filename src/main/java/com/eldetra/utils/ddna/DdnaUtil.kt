/*
 * Wraps the deltaDNA SDK for the app. initializeAndStart configures and starts the SDK singleton
 * and registers for notifications. Each record method builds a named event through a DdnaEventUtil
 * builder, passing the injected UserData along, and hands it to DDNA.instance().recordEvent.
 * Because the record methods reach the SDK only through DDNA.instance(), they rely on
 * initializeAndStart having run first in the process.
 */
package com.eldetra.utils.ddna

import android.app.Application
import android.content.Context
import com.deltadna.android.sdk.DDNA
import com.deltadna.android.sdk.DDNA.Configuration
import com.deltadna.android.sdk.notifications.DDNANotifications
import com.eldetra.model.UserData
import com.eldetra.model.beans.invitecode.ActiveCode
import com.eldetra.utils.ddna.DdnaEventUtil.creditCardAdded
import com.eldetra.utils.ddna.DdnaEventUtil.event
import com.eldetra.utils.ddna.DdnaEventUtil.firstScreenEvent
import com.eldetra.utils.ddna.DdnaEventUtil.inviteCodeEntered
import com.eldetra.utils.ddna.DdnaEventUtil.inviteCodeShared
import com.eldetra.utils.ddna.DdnaEventUtil.orderDetailsOpened
import com.eldetra.utils.ddna.DdnaEventUtil.photosAdded
import com.eldetra.utils.ddna.DdnaEventUtil.sessionError
import com.eldetra.utils.ddna.DdnaEventUtil.sessionStartEvent
import com.eldetra.utils.ddna.DdnaEventUtil.shippingInfoAdded
import com.eldetra.utils.ddna.DdnaEventUtil.sideMenuOpened
import com.eldetra.utils.ddna.DdnaEventUtil.transaction
import com.eldetra.utils.ddna.DdnaEventUtil.upsellEvent
import com.eldetra.utils.ddna.DdnaEventUtil.videoPromoEnded
import javax.inject.Inject

/**
 * Context and UserData come from injection, and context must be the Application because
 * initializeAndStart casts it.
 */
class DdnaUtil @Inject constructor(private val context: Context, private val userData: UserData) {

    /**
     * Initialises the SDK with a fixed environment key, collect and engage URLs, the constant user
     * id and a fixed client version. It then sets the push token from UserData as the registration
     * id and starts the SDK.
     */
    fun initializeAndStart() {
        // The cast throws ClassCastException if the injected Context is not the Application
        // instance.
        val ddna = DDNA.initialise(
                Configuration(
                        context as Application,
                        "YOUR_ENVIRONMENT_KEY",
                        "https://collect-placeholder.deltadna.net/collect/api",
                        "https://engage-placeholder.deltadna.net"
                ).userId(getUserId()).clientVersion("2.4.0")
        ).setRegistrationId(userData.pushToken).startSdk()
        // Sets the background event upload to repeat every 5 seconds, applied to the settings of
        // the instance returned by startSdk.
        ddna.settings.setBackgroundEventUploadRepeatRateSeconds(5)

        // Notification registration happens only after the SDK has started and uses the same
        // injected context.
        DDNANotifications.register(context)
    }

    /**
     * Uses the same builder as recordSessionStartEvent and differs only in the event name, so the
     * caller decides which of the two applies.
     */
    fun recordSessionFirstStartEvent() {
        DDNA.instance().recordEvent(sessionStartEvent(context, EVENT_SESSION_FIRST_START, userData))
    }

    fun recordSessionStartEvent() {
        DDNA.instance().recordEvent(sessionStartEvent(context, EVENT_SESSION_START, userData))
    }

    /**
     * Uses firstScreenEvent, which, unlike sessionStartEvent, takes no Context.
     */
    fun recordSessionFirstScreenEvent() {
        DDNA.instance().recordEvent(firstScreenEvent(EVENT_SESSION_FIRST_SCREEN, userData))
    }

    /**
     * Plain events like this one go through the generic event builder with only the name and
     * UserData.
     */
    fun recordPromoVideoStartedEvent() {
        DDNA.instance().recordEvent(event(EVENT_VIDEO_STARTED, userData))
    }

    /**
     * videoPlayedDuration is forwarded unchanged to videoPromoEnded.
     */
    fun recordPromoVideoEndedEvent(videoPlayedDuration: Int) {
        DDNA.instance().recordEvent(videoPromoEnded(EVENT_VIDEO_ENDED, userData, videoPlayedDuration))
    }

    fun recordCreateWallpicsPressedEvent() {
        DDNA.instance().recordEvent(event(EVENT_CREATE_WALLPICS_PRESSED, userData))
    }

    /**
     * photoAmount and photoTotalPrice are passed as given, and activeCode may be null, in which
     * case null is passed on to photosAdded.
     */
    fun recordPhotosAddedEvent(photoAmount: Int, photoTotalPrice: Int, activeCode: ActiveCode?) {
        DDNA.instance().recordEvent(photosAdded(EVENT_PHOTOS_ADDED, userData, photoAmount, photoTotalPrice, activeCode))
    }

    /**
     * Takes the same arguments as recordPhotosAddedEvent but records them through
     * orderDetailsOpened under its own event name.
     */
    fun recordOrderDetailsOpenedEvent(photoAmount: Int, photoTotalPrice: Int, activeCode: ActiveCode?) {
        DDNA.instance().recordEvent(orderDetailsOpened(EVENT_ORDER_DETAILS_OPENED, userData, photoAmount, photoTotalPrice, activeCode))
    }

    /**
     * Here the builder takes email before userData, which differs from the argument order of most
     * other builders in this class.
     */
    fun recordCreditCardAddedEvent(email: String) {
        DDNA.instance().recordEvent(creditCardAdded(EVENT_CREDIT_CARD_ADDED, email, userData))
    }

    fun recordShippingInfoAddedEvent() {
        DDNA.instance().recordEvent(shippingInfoAdded(EVENT_SHIPPING_INFO_ADDED, userData))
    }

    /**
     * activeCode is non-null here, unlike in the photo and order events.
     */
    fun recordInviteCodeEnteredEvent(activeCode: ActiveCode) {
        DDNA.instance().recordEvent(inviteCodeEntered(EVENT_INVITE_CODE_ENTERED, userData, activeCode))
    }

    fun recordInviteCodeSharedEvent() {
        DDNA.instance().recordEvent(inviteCodeShared(EVENT_INVITE_CODE_SHARED, userData))
    }

    fun recordPromoPhotoWatchedEvent() {
        DDNA.instance().recordEvent(event(EVENT_PROMO_PHOTO_WATCHED, userData))
    }

    /**
     * menuOption is passed unchanged to sideMenuOpened.
     */
    fun recordSideMenuOpenedEvent(menuOption: String) {
        DDNA.instance().recordEvent(sideMenuOpened(EVENT_SIDE_MENU_OPENED, userData, menuOption))
    }

    fun recordQualityWarningPopupShownEvent() {
        DDNA.instance().recordEvent(event(EVENT_QUALITY_WARNING_POPUP_SHOWN, userData))
    }

    fun recordAdjustWallpicsOpenedShownEvent() {
        DDNA.instance().recordEvent(event(EVENT_ADJUST_WALLPICS_OPENED, userData))
    }

    /**
     * Session end carries only the name and UserData, like the other plain events.
     */
    fun recordSessionEndEvent() {
        DDNA.instance().recordEvent(event(EVENT_SESSION_END, userData))
    }

    /**
     * errorMessage is forwarded to sessionError unchanged.
     */
    fun recordSessionErrorEvent(errorMessage: String) {
        DDNA.instance().recordEvent(sessionError(EVENT_SESSION_ERROR, userData, errorMessage))
    }

    /**
     * Forwards all nine values in order to DdnaEventUtil.transaction. discountAmount, email,
     * orderClientId and activeCode may be null and are passed on as is. discountAmount is a
     * String, not a number.
     */
    fun recordTranactionEvent(transactionId: String, transactionServer: String, currencyAmount: Int, currencyType: String,
                              photoAmount: Int, discountAmount: String?, email: String?, orderClientId: String?, activeCode: ActiveCode?) {
        DDNA.instance().recordEvent(transaction(EVENT_TRANSACTION, userData, transactionId, transactionServer, currencyAmount, currencyType,
                photoAmount, discountAmount, email, orderClientId, activeCode))
    }

    /**
     * The three upsell methods share upsellEvent and differ only in event name: popup shown, skip
     * pressed and yes pressed. Each passes orderId before userData.
     */
    fun upsellPopupShown(orderId: String) {
        DDNA.instance().recordEvent(upsellEvent(EVENT_UPSELL_POPUP_SHOWN, orderId, userData))
    }

    fun upsellSkipPressed(orderId: String) {
        DDNA.instance().recordEvent(upsellEvent(EVENT_UPSELL_SKIP_PRESSED, orderId, userData))
    }

    fun upsellYesPressed(orderId: String) {
        DDNA.instance().recordEvent(upsellEvent(EVENT_UPSELL_YES_PRESSED, orderId, userData))
    }

    /**
     * Returns the USER_ID constant, so every install initialises the SDK with the same user id.
     */
    private fun getUserId(): String = USER_ID

    /**
     * Event names are private to this class, while the parameter keys below are public constants.
     */
    companion object {
        private const val EVENT_SESSION_FIRST_START = "sessionFirstStart"
        private const val EVENT_SESSION_START = "sessionStart"
        private const val EVENT_SESSION_FIRST_SCREEN = "sessionFirstScreen"
        private const val EVENT_VIDEO_STARTED = "promoVideoStarted"
        private const val EVENT_VIDEO_ENDED = "promoVideoEnded"
        private const val EVENT_CREATE_WALLPICS_PRESSED = "createWallpicsPressed"
        private const val EVENT_PHOTOS_ADDED = "photosAdded"
        private const val EVENT_ORDER_DETAILS_OPENED = "orderDetailsOpened"
        private const val EVENT_CREDIT_CARD_ADDED = "creditCardAdded"
        private const val EVENT_SHIPPING_INFO_ADDED = "shippingInfoAdded"
        private const val EVENT_INVITE_CODE_SHARED = "inviteCodeShared"
        private const val EVENT_INVITE_CODE_ENTERED = "inviteCodeEntered"
        private const val EVENT_INVITE_CODE_SHOWN = "inviteCodeShown"
        private const val EVENT_PROMO_PHOTO_WATCHED = "promoPhotoWatched"
        private const val EVENT_SIDE_MENU_OPENED = "sideMenuOpened"
        private const val EVENT_QUALITY_WARNING_POPUP_SHOWN = "qualityWarningPopupShown"
        private const val EVENT_ADJUST_WALLPICS_OPENED = "adjustWallpicsOpened"
        private const val EVENT_SESSION_END = "sessionEnd"
        private const val EVENT_SESSION_ERROR = "sessionError"
        private const val EVENT_TRANSACTION = "transaction"
        private const val EVENT_UPSELL_POPUP_SHOWN = "upsellPopupShown"
        private const val EVENT_UPSELL_SKIP_PRESSED = "upsellSkipPressed"
        private const val EVENT_UPSELL_YES_PRESSED = "upsellYesPressed"

        // keys
        const val PHOTO_AMOUNT = "photoAmount"
        const val PHOTO_TOTAL_PRICE = "photoTotalPrice"
        const val VIDEO_PLAYED_DURATION = "videoPlayedDuration"
        const val EMAIl = "email"
        const val PHONE_NUMBER = "phoneNumber"
        const val IF_UPSELL = "ifUpsell"
        const val MENU_OPTION_NAME = "menuOptionName"
        const val ERROR_MESSAGE = "errorMessage"
        const val TRANSACTION_ID = "transactionID"
        const val TRANSACTION_SERVER = "transactionServer"
        const val TRANSACTION_TYPE = "transactionType"
        const val TRANSACTION_NAME = "transactionName"
        const val PRODUCT_ID = "productID"
        const val PRODUCTS_SPENT = "productsSpent"
        const val PRODUCTS_RECEIVED = "productsReceived"
        const val INVITE_CODE_DISCOUNT = "inviteCodeDiscount"
        const val INVITE_CODE_FREE_ADDITIONAL_BOARDS = "inviteCodeFreeAdditionalBoards"
        const val INVITE_CODE_FREE_BOARDS = "inviteCodeFreeBoards"
        const val INVITE_CODE_CAMPAIGN = "inviteCodeCampaign"
        const val INVITE_CODE = "inviteCode"
        const val ORDER_ID = "orderID"
        const val DISCOUNT_RATE = "discountRate"
        const val FULL_NAME = "fullName"
        const val FULL_ADDRESS = "fullAddress"
        const val CITY = "city"
        const val COUNTRY = "country"
        const val STATE = "state"
        const val ZIP_CODE = "zipCode"
        const val COMMENTS = "comments"
        const val SHIPPING_COUNTRY = "shippingCountry"
        const val AMOUNTS_PHOTOS_BOUGHT = "amountPhotosBought"
        const val AF_ATTR_STATUS = "afAttrStatus"
        const val AF_ATTR_MEDIA_SOURCE = "afAttrMediaSource"
        const val AF_ATTR_CAMPAING = "afAttrCampaign"
        const val AF_ATTR_AGENCY = "afAttrAgency"
        /**
         * Unlike the other AF_ATTR keys, its string has no afAttr prefix.
         */
        const val AF_ATTR_ACQ_CHANNEL = "acquisitionChannel"
        const val AAID = "advertisingID"
        const val IP_ADDRESS = "ipAddress"
        /**
         * This is not a parameter key despite its place here, because getUserId returns it as the
         * SDK user id value.
         */
        const val USER_ID = "guest"
        const val BACKEND_USER_ID = "backendUserID"
        const val OS = "operatingSystem"
        const val OS_VERSION = "operatingSystemVersion"
        const val CLIENT_VERSION = "clientVersion"
        const val DEVICE_NAME = "deviceName"
        const val USER_CURRENCY = "userCurrency"
        const val USER_LANGUAGE = "userLanguage"
        const val USER_LOCALE = "userLocale"
    }
}
