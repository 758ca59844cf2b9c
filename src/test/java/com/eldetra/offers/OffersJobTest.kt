package com.eldetra.offers

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.eldetra.Host
import com.eldetra.R
import com.eldetra.model.beans.appsflyer.AppsFlyerAttr
import com.eldetra.model.beans.upsell.Upsell
import com.eldetra.payFreeOrder
import com.eldetra.post
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.fragments.MainFragment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Limited offers, the server's "friend used your code" notification and the business-analytics events,
 * run from the start against the backend stand-in. The stand-in offers an upsell only after a paid order: the tests
 * place a free order (promo code THREEFREE) through its HTTP API, as another device of the user would.
 */
@RunWith(RobolectricTestRunner::class)
class OffersJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun upsellOfferShowsPopupAndBannerLeadsToPhotoChoiceAndEndsIntoTheNextOffer() {
        val host = Host()
        try {
            assertTrue(host.launch())
            var main = host.activity as MainActivity
            // No upsell yet: the default multiply-order banner and no popup.
            val campaign = main.userData.settingsHandbook!!.content!!.defaultPromoCode!!.promo!!.campaignName!!.toUpperCase()
            assertTrue(text(main, R.id.limitedOfferHeader).startsWith(campaign))
            assertNull(latestPopup())

            host.payFreeOrder()
            // The server's clock moves on while the app is closed: two minutes of the first offer are left.
            serverClockForward(host, 58 * 60)
            assertTrue(host.launch())
            main = host.activity as MainActivity

            val popup = latestPopup()!!
            val oneTimeOffer = main.getString(R.string.upsell_one_time_offer_name).toUpperCase()
            assertTrue(popup.isShowing)
            assertEquals(oneTimeOffer, header(popup))
            // The offer's prices in whole units: 20 % off $49 is $39.
            assertEquals("$39.00", popup.contentView.findViewById<TextView>(R.id.limitedOfferOrderNow).text.toString())
            assertEquals("$49.00", popup.contentView.findViewById<TextView>(R.id.limitedOfferOrderWas).text.toString())
            assertEquals("$39.00", text(main, R.id.mainHeaderAddPhotosButtonPriceNew))
            assertEquals(View.VISIBLE, main.getLimitedOfferBanner().visibility)
            assertEquals(oneTimeOffer, text(main, R.id.limitedOfferHeader))
            val seconds = text(main, R.id.limitedOfferSecondsValue)
            idle(Duration.ofSeconds(1))
            assertFalse(seconds == text(main, R.id.limitedOfferSecondsValue))

            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            popup.contentView.findViewById<View>(R.id.limitedOfferOrderYesBtn).performClick()
            assertTrue(host.runUntil(5_000) { fragment("ChoosePhotosNewFragment") != null })
            assertFalse(popup.isShowing)
            assertEquals(3, main.helpers.getMaxPhotoCount())

            // The first offer ends: the banner asks the server for the next one and counts down to it.
            serverClockForward(host, 2 * 60 + 1)
            idle(Duration.ofSeconds(2 * 60 + 1))
            val lastChance = main.getString(R.string.upsell_last_chance_name).toUpperCase()
            assertTrue(host.runUntil(5_000) { text(main, R.id.limitedOfferHeader) == lastChance })
            assertEquals("alternative", main.userData.upsell!!.upsellType)
            assertEquals(View.VISIBLE, main.getLimitedOfferBanner().visibility)
            assertTrue(text(main, R.id.limitedOfferMinutesValue).toInt() > 50)
        } finally {
            host.stop()
        }
    }

    @Test
    fun upsellBannerEndingWithNoNextOfferHidesItAndClearsTheOffer() {
        // The app holds an offer, already seen in its popup, that ends in two minutes; the stand-in has none after it.
        app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE).edit()
                .putString("upsell", Gson().toJson(offer("common", 120))).putBoolean("is_upsell_shown", true).commit()
        val host = Host()
        try {
            assertTrue(host.launch())
            val main = host.activity as MainActivity
            val oneTimeOffer = main.getString(R.string.upsell_one_time_offer_name).toUpperCase()
            assertTrue(host.runUntil(5_000) {
                text(main, R.id.limitedOfferHeader) == oneTimeOffer && main.getLimitedOfferBanner().visibility == View.VISIBLE
            })

            idle(Duration.ofSeconds(121))
            assertTrue(host.runUntil(5_000) { main.getLimitedOfferBanner().visibility == View.GONE })
            assertNull(main.userData.upsell)
            assertFalse(main.userData.isUpsellCanceled)
        } finally {
            host.stop()
        }
    }

    @Test
    fun decliningWalksFromTheOneTimeOfferToTheLastChanceAndFromTheLuckyDayToTheDefaultBanner() {
        val host = Host()
        try {
            assertTrue(host.launch())
            val main = host.activity as MainActivity
            val virtualStorage = (host.fragment("MainFragment") as MainFragment).upsellPopupStrategy.virtualStorage
            val oneTimeOffer = main.getString(R.string.upsell_one_time_offer_name).toUpperCase()
            val lastChance = main.getString(R.string.upsell_last_chance_name).toUpperCase()
            // As a paid order leaves them: the offer and its alternative.
            main.userData.saveUpsell(offer("common", 3600))
            virtualStorage.saveAlternativeUpsell(offer("alternative", 7200))
            main.startMainFragmentAndClearBackStack(false)
            assertTrue(host.runUntil(5_000) { latestPopup()?.isShowing == true })
            val common = latestPopup()!!
            assertEquals(oneTimeOffer, header(common))

            decline(host, common)
            val alternative = latestPopup()!!
            assertFalse(common.isShowing)
            assertTrue(alternative.isShowing)
            assertEquals(lastChance, header(alternative))
            assertEquals(lastChance, text(main, R.id.limitedOfferHeader))

            decline(host, alternative)
            assertFalse(alternative.isShowing)
            assertEquals(oneTimeOffer, text(main, R.id.limitedOfferHeader))
            assertTrue(main.userData.isUpsellPopupAlreadyShown)

            // After an upsell order: the lucky-day offer; declining it ends the upsells and brings back the default banner.
            main.userData.saveUpsell(offer("after_upsell", 3600))
            virtualStorage.saveAlternativeUpsell(null)
            main.userData.isUpsellPopupAlreadyShown = false
            main.startMainFragmentAndClearBackStack(false)
            assertTrue(host.runUntil(5_000) { latestPopup() != alternative && latestPopup()?.isShowing == true })
            val luckyDay = latestPopup()!!
            assertEquals(main.getString(R.string.upsell_lucky_day_name).toUpperCase(), header(luckyDay))
            decline(host, luckyDay)
            assertFalse(luckyDay.isShowing)
            assertTrue(main.userData.isUpsellCanceled)
            assertNull(main.userData.upsell)
            val campaign = main.userData.settingsHandbook!!.content!!.defaultPromoCode!!.promo!!.campaignName!!.toUpperCase()
            assertTrue(text(main, R.id.limitedOfferHeader).startsWith(campaign))
        } finally {
            host.stop()
        }
    }

    @Test
    fun friendUsingTheInviteCodeShowsTheNotificationAndGotItConfirmsIt() {
        val host = Host()
        try {
            assertTrue(host.launch())
            val me = host.server.users[0]
            // A friend signs up on another phone and uses this user's invite code.
            val friend = host.post("sign-up", """{"info":{"uid":"friend-phone","version":"2.4.0"}}""")
                    .getAsJsonObject("response").get("sid").asString
            assertTrue(host.post("code/use", """{"sid":"$friend","code":"${me.inviteCode}"}""").get("success").asBoolean)

            assertTrue(host.launch())
            val main = host.activity as MainActivity
            assertTrue(host.runUntil(5_000) { ShadowDialog.getLatestDialog()?.isShowing == true })
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(main.getString(R.string.congratulations), dialog.findViewById<TextView>(R.id.dialogTTBTitle).text.toString())

            dialog.findViewById<TextView>(R.id.dialogTTBButton).performClick()
            assertFalse(dialog.isShowing)
            assertTrue(host.runUntil(5_000) { me.notifications.isEmpty() && main.userData.friendUsedCodeNotification == null })
        } finally {
            host.stop()
        }
    }

    @Test
    fun userVisitedEventCarriesTheAppsFlyerCampaignAndMediaSource() {
        app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE).edit()
                .putString("appsflyer_attr", Gson().toJson(AppsFlyerAttr(campaign = "spring", mediaSource = "social_ads"))).commit()
        val host = Host()
        try {
            assertTrue(host.launch())
            assertTrue(host.runUntil(5_000) { server.events.any { it.name == "event-user-visited" } })
            val event = host.server.events.first { it.name == "event-user-visited" }
            assertEquals(host.server.users[0].sid, event.sid)
            assertEquals("spring", event.body.get("ad_campaign").asString)
            assertEquals("social_ads", event.body.get("ad_mediasource").asString)
        } finally {
            host.stop()
        }
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Taps the popup's "No, thanks" and lets the next popup or banner come up. */
    private fun decline(host: Host, popup: PopupWindow) {
        popup.contentView.findViewById<View>(R.id.limitedOfferOrderNoBtn).performClick()
        host.runUntil(1_000) { false }
    }

    private fun header(popup: PopupWindow) = popup.contentView.findViewById<TextView>(R.id.limitedOfferOrderHeaderText).text.toString()

    /** An offer as the server sends it, ending [seconds] from now. */
    private fun offer(type: String, seconds: Long): Upsell = Gson().fromJson("""{"upsell_type":"$type","order_id":"1002",
        "ends_at":${System.currentTimeMillis() / 1000 + seconds},"base_price":4900,"final_price":3900,"pics_count":3}""", Upsell::class.java)

    private fun latestPopup(): PopupWindow? = shadowOf(app).latestPopupWindow

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** The stand-in's clock moves on by [seconds]: its offers end that much sooner. */
    private fun serverClockForward(host: Host, seconds: Long) = host.server.users.forEach { user ->
        user.upsells.forEach { it.addProperty("ends_at", it.get("ends_at").asLong - seconds) }
    }
}
