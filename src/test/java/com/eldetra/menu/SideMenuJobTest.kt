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
import com.eldetra.addCopies
import com.eldetra.chooseTwoPhotosFromStart
import com.eldetra.enterPromoCode
import com.eldetra.fillShipping
import com.eldetra.model.beans.handbooks.SettingsContent
import com.eldetra.model.beans.handbooks.SettingsResponse
import com.eldetra.model.beans.login.response.Ads
import com.eldetra.model.beans.login.response.Percent
import com.eldetra.shownDialogText
import com.eldetra.toShipping
import com.eldetra.ui.activities.MainActivity
import com.eldetra.utils.ImagesSelect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The side menu's pages, each opened from the drawer of the main screen. The first test is the run from the
 * start, which places a free order through the app first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SideMenuJobTest {

    private val host = Host()
    private lateinit var main: MainActivity

    @After
    fun tearDown() {
        ImagesSelect.selectedImages.clear()
        host.stop()
    }

    /**
     * Issues 12 and 13's run from the start: a new user's free order placed through the app (THREEFREE in order
     * details' promo dialog, shipping, billing with the email alone) and confirmed; then the drawer's pages: the order
     * in the history with its pictures, a support message, FAQ, About and each policy page.
     */
    @Test
    fun aNewUsersFreeOrderIsConfirmedThenTheMenuShowsItInHistoryAndOpensEachPage() {
        val details = host.chooseTwoPhotosFromStart()
        main = host.activity as MainActivity
        host.addCopies(1)
        host.enterPromoCode("threefree").dismiss()
        val total = details.view!!.findViewById<TextView>(R.id.orderDetailsFragmentTotalPriceTv)
        assertTrue(host.runUntil(5_000) { total.text.toString() == "$0" })
        host.toShipping()
        host.fillShipping()
        val order = host.server.orders.single()
        assertEquals(0, order.finalPrice)

        // A free order asks for the email alone; it is placed with no charge and confirmed with its order id.
        assertFalse(shown(main.findViewById(R.id.billingFragmentCardNumberEtBlock)))
        field(R.id.billingFragmentEmailEt).setText("jane@mail.test")
        host.runUntil(600) { false } // the button lets one click through each 500 ms
        main.findViewById<View>(R.id.confirmAndPayBtn).performClick()
        assertTrue(host.runUntil { followStartedServices(); shownDialogText().contains(" #${order.id}") })
        assertTrue(shownDialogText().contains("jane@mail.test"))
        assertTrue(order.paid)
        assertNull(order.chargeId)
        assertEquals("jane@mail.test", order.email)
        assertTrue(host.server.charges.isEmpty())
        assertEquals(listOf(1, 2), host.server.uploads.map { it.copies }.sorted())
        assertTrue(ImagesSelect.selectedImages.isEmpty())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmedButton).performClick()
        assertTrue(host.runUntil { fragment("MainFragment") != null })

        // Order history: the order's card with its pictures; a picture opens its preview.
        open(R.id.navViewOrderHistoryTv, "OrderHistoryFragment")
        val list = main.findViewById<RecyclerView>(R.id.orderHistoryFragmentRv)
        assertTrue(host.runUntil(10_000) { pictures(list)?.adapter?.itemCount == 2 })
        val card = list.getChildAt(0)
        assertEquals("#${order.id}", card.findViewById<TextView>(R.id.orderHistoryCardOrderIdTv).text.toString())
        assertFalse(shown(main.findViewById(R.id.orderHistoryFragmentTv)))
        val inner = pictures(list)!!
        inner.measure(0, 0); inner.layout(0, 0, 1000, 400)
        inner.getChildAt(0).findViewById<View>(R.id.orderHistoryInnerCardIv).performClick()
        host.runUntil(500) { false }
        val preview: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(preview.isShowing)
        assertTrue(preview.findViewById<View>(R.id.dialogImagePreviewIv) != null)
        preview.dismiss()

        // Support: the message is sent, stored and thanked, and the form cleared.
        open(R.id.navViewSupportTv, "SupportFragment")
        type("rosa.alvarez.tilesmail", "")
        assertEquals(main.getString(R.string.enter_valid_email_address), main.findViewById<TextView>(R.id.supportFragmentEmailRulesTv).takeIf(::shown)?.text.toString())
        type("jane@mail.test", "Where is my order?")
        main.findViewById<View>(R.id.toolbarActionButton).performClick()
        assertTrue(host.runUntil(10_000) { server.supportMessages.isNotEmpty() })
        val sent = host.server.supportMessages.single()
        assertEquals(listOf("Where is my order?", "jane@mail.test", "Android"), listOf("message", "email", "os").map { sent[it].asString })
        assertTrue(host.runUntil(5_000) { dialogText(R.id.dialogTTBTitle) == main.getString(R.string.thank_you) })
        assertEquals("", field(R.id.supportFragmentMessageEt).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        // FAQ with its prices, then About and each policy page.
        assertTrue(openFaq().startsWith(main.getString(R.string.faq_second_block_text_first) + " $"))
        aboutOpensEachPolicyPageWithItsCrossLinksAndTheSupportEmail()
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
    fun policyPagesOpenWhenTheHandbookHasNoSupportEmail() {
        start()
        main.userData.saveSettingsHandbook(SettingsResponse(1, "settings", SettingsContent(minPrice = 2990, priceForOne = 450)))
        open(R.id.navViewAboutTv, "AboutFragment")
        main.findViewById<View>(R.id.aboutFragmentRefundPolicyBlock).performClick()
        assertTrue(host.runUntil(5_000) { fragment("RefundPolicyFragment") != null })
        assertTrue(main.findViewById<TextView>(R.id.refundFragmentFirstBlockText).text.contains(main.getString(R.string.standard_email)))
        main.onBackPressed()
        main.findViewById<View>(R.id.aboutFragmentPrivacyPolicyBlock).performClick()
        assertTrue(host.runUntil(5_000) { fragment("PrivacyPolicyFragment") != null })
    }

    /** From the drawer: About, Terms and its privacy link, the privacy page's mail link, then Refund. */
    private fun aboutOpensEachPolicyPageWithItsCrossLinksAndTheSupportEmail() {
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
}
