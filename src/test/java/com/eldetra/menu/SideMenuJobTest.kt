package com.eldetra.menu

import android.app.Dialog
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eldetra.Host
import com.eldetra.R
import com.eldetra.model.beans.handbooks.SettingsContent
import com.eldetra.model.beans.handbooks.SettingsResponse
import com.eldetra.model.beans.login.response.Ads
import com.eldetra.model.beans.login.response.Percent
import com.eldetra.ui.activities.MainActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * J12 to J15: the side menu's pages, each opened from the drawer of the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class SideMenuJobTest {

    private val host = Host()
    private lateinit var main: MainActivity

    @After
    fun tearDown() = host.stop()

    @Test
    fun orderHistoryShowsTheOrderPlacedWithItsPicturesAndAPreview() {
        start()
        val orderId = placeFreeOrder(host.server.users.single().sid)

        open(R.id.navViewOrderHistoryTv, "OrderHistoryFragment")
        val list = main.findViewById<RecyclerView>(R.id.orderHistoryFragmentRv)
        assertTrue(host.runUntil(10_000) { pictures(list)?.adapter?.itemCount == 1 })
        val card = list.getChildAt(0)
        assertEquals("#$orderId", card.findViewById<TextView>(R.id.orderHistoryCardOrderIdTv).text.toString())
        assertEquals("1 " + main.getString(R.string.wallpics_set), card.findViewById<TextView>(R.id.orderHistoryCardWallpicsSetTv).text.toString())
        assertFalse(shown(main.findViewById(R.id.orderHistoryFragmentTv)))

        // A picture opens its preview.
        val inner = pictures(list)!!
        inner.measure(0, 0); inner.layout(0, 0, 1000, 400)
        inner.getChildAt(0).findViewById<View>(R.id.orderHistoryInnerCardIv).performClick()
        host.runUntil(500) { false }
        val preview: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        assertTrue(preview.findViewById<View>(R.id.dialogImagePreviewIv) != null)
    }

    @Test
    fun supportMessageIsSentStoredAndThanked() {
        start()
        open(R.id.navViewSupportTv, "SupportFragment")
        type("jane@mail.test", "Where is my order?")
        main.findViewById<View>(R.id.toolbarActionButton).performClick()

        assertTrue(host.runUntil(10_000) { server.supportMessages.isNotEmpty() })
        val sent = host.server.supportMessages.single()
        assertEquals("Where is my order?", sent["message"].asString)
        assertEquals("jane@mail.test", sent["email"].asString)
        assertEquals("Android", sent["os"].asString)
        assertTrue(host.runUntil(5_000) { dialogText(R.id.dialogTTBTitle) == main.getString(R.string.thank_you) })
        // The form is cleared for the next message.
        assertEquals("", field(R.id.supportFragmentMessageEt).text.toString())
    }

    @Test
    fun emptySupportMessageIsRefused() {
        start()
        open(R.id.navViewSupportTv, "SupportFragment")
        // An empty message leaves Send inactive: nothing is sent.
        type("jane@mail.test", "")
        main.findViewById<View>(R.id.toolbarActionButton).performClick()
        host.runUntil(1_000) { false }
        assertTrue(host.server.supportMessages.isEmpty())

        // A message of line breaks passes the button's check, is blanked on send and refused by the server.
        type("jane@mail.test", "\n\n")
        main.findViewById<View>(R.id.toolbarActionButton).performClick()
        assertTrue(host.runUntil(10_000) { dialogText(R.id.dialogOneTextTv) == main.getString(R.string.error_general) })
        assertTrue(host.server.supportMessages.isEmpty())
    }

    @Test
    fun faqPricesComeFromTheHandbookAndTheCurrentCampaign() {
        start()
        main.userData.saveSettingsHandbook(SettingsResponse(1, "settings", SettingsContent(minPrice = 2990, priceForOne = 450)))
        main.userData.saveAdsData(null)
        assertEquals(faq("$29.90", "price of $4.50"), openFaq())
        main.onBackPressed()

        // A running percent campaign takes its share off both prices, rounded to whole dollars.
        main.userData.saveAdsData(Ads(permanent = true, percent = Percent(15)))
        assertEquals(faq("$25", "discounted price of $4"), openFaq())
    }

    @Test
    fun aboutOpensEachPolicyPageWithItsCrossLinksAndTheSupportEmail() {
        start()
        open(R.id.navViewAboutTv, "AboutFragment")
        main.findViewById<View>(R.id.aboutFragmentTermsAndConditionsBlock).performClick()
        assertTrue(host.runUntil(5_000) { fragment("TermsAndConditionsFragment") != null })
        val terms = main.findViewById<RecyclerView>(R.id.termsFragmentRv)
        terms.measure(0, 0); terms.layout(0, 0, 1000, 100_000)
        val third = terms.getChildAt(0).findViewById<TextView>(R.id.rvTermsParagraphItemThird)
        assertEquals(listOf("Privacy Policy", "Refund Policy"), links(third).map { it.first })

        // Terms' privacy link replaces the page with the privacy policy.
        links(third)[0].second.onClick(third)
        assertTrue(host.runUntil(5_000) { fragment("PrivacyPolicyFragment") != null && fragment("TermsAndConditionsFragment") == null })
        val privacy = main.findViewById<TextView>(R.id.privacyFragmentFirstBlockText)
        assertEquals("support@shop.example", links(privacy).single().first)

        // Its email link opens a mail chooser to support.
        links(privacy).single().second.onClick(privacy)
        val chooser = shadowOf(main).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertTrue(mail.data.toString().startsWith("mailto:support@shop.example?"))

        main.onBackPressed()
        main.findViewById<View>(R.id.aboutFragmentRefundPolicyBlock).performClick()
        assertTrue(host.runUntil(5_000) { fragment("RefundPolicyFragment") != null })
        assertTrue(main.findViewById<TextView>(R.id.refundFragmentFirstBlockText).text.contains("support@shop.example"))
    }

    private fun start() {
        assertTrue(host.launch())
        main = host.activity as MainActivity
    }

    /** Opens the drawer from the toolbar and taps the item, as a user does; waits for the page. */
    private fun open(item: Int, page: String) {
        main.findViewById<View>(R.id.toolbarSideMenuBlock).performClick()
        host.runUntil(300) { false }
        main.findViewById<View>(item).performClick()
        assertTrue(host.runUntil(5_000) { fragment(page) != null })
    }

    private fun openFaq(): String {
        open(R.id.navViewFaqTv, "FaqFragment")
        return main.findViewById<TextView>(R.id.faqFragmentSecondBlockText).text.toString()
    }

    private fun faq(min: String, one: String) = main.getString(R.string.faq_second_block_text_first) + " " + min + " " +
            main.getString(R.string.faq_second_block_text_second) + " " +
            one.replace("price of", main.getString(R.string.faq_second_block_text_second_price_of))
                    .replace("discounted", main.getString(R.string.faq_second_block_text_second_discounted)) +
            main.getString(R.string.faq_second_block_text_third)

    private fun field(id: Int) = main.findViewById<EditText>(id)

    private fun type(email: String, message: String) {
        for ((id, text) in listOf(R.id.supportFragmentEmailEt to email, R.id.supportFragmentMessageEt to message)) {
            field(id).requestFocus()
            field(id).setText(text)
        }
        host.runUntil(300) { false }
    }

    private fun shown(view: View) = view.visibility == View.VISIBLE

    private fun dialogText(id: Int): String? =
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString()

    private fun pictures(list: RecyclerView): RecyclerView? =
            list.getChildAt(0)?.findViewById(R.id.orderHistoryCardRv)

    private fun links(view: TextView): List<Pair<String, ClickableSpan>> {
        val text = view.text as Spanned
        return text.getSpans(0, text.length, ClickableSpan::class.java)
                .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it }
    }

    /** A free order (the THREEFREE code) with one picture, placed on the stand-in through its HTTP API. */
    private fun placeFreeOrder(sid: String): String {
        post("code/use", """{"sid":"$sid","code":"THREEFREE"}""")
        val id = post("order/new", """{"sid":"$sid","order":{"price":0,"country_code":"US","additional_tiles_count":0}}""")["order_id"].asString
        val boundary = "menu-boundary"
        val png = File("stubs/backend/data/files/ad.png").readBytes()
        val body = ("--$boundary\r\nContent-Disposition: form-data; name=\"data\"\r\n\r\n" +
                """{"sid":"$sid","order_id":"$id","image_id":"1","copies":1}""" +
                "\r\n--$boundary\r\nContent-Disposition: form-data; name=\"image\"; filename=\"1.png\"\r\nContent-Type: image/png\r\n\r\n")
                .toByteArray() + png + "\r\n--$boundary--\r\n".toByteArray()
        send("order/upload-image", body, "multipart/form-data; boundary=$boundary")
        post("order/shipping-info", """{"sid":"$sid","order_id":"$id","info":{"full_name":"Jane Doe","full_address":"12 Main st.","zip_code":"62704","country_code":"US"}}""")
        post("order/pay", """{"sid":"$sid","order_id":"$id","email":"jane@mail.test"}""")
        return id
    }

    private fun post(endpoint: String, json: String) = send(endpoint, json.toByteArray(), "application/json")

    private fun send(endpoint: String, body: ByteArray, type: String): JsonObject {
        val connection = URL(host.server.url() + endpoint).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", type)
        connection.outputStream.use { it.write(body) }
        val reply = JsonParser().parse(connection.inputStream.reader().readText()).asJsonObject
        assertTrue(reply.toString(), reply["success"].asBoolean)
        return reply["response"]?.asJsonObject ?: JsonObject()
    }
}
