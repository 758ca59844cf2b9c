/*
 * Drives order details through the app and the host's server, checking each shown total against
 * the codes and orders the server records. Every test gets a new Host and an empty ImagesSelect,
 * and must set fragment through open() or chooseTwoPhotosFromStart before view or text can be
 * used. Codes are applied through the screen's dialog. useOnServer changes the server's code
 * without the app knowing, and failNext makes the next order/new fail with a given error.
 */
package com.eldetra.orderdetails

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.eldetra.Host
import com.eldetra.R
import com.eldetra.addCopies
import com.eldetra.chooseTwoPhotosFromStart
import com.eldetra.enterPromoCode
import com.eldetra.extensions.getMaxScale
import com.eldetra.model.beans.Image
import com.eldetra.model.beans.invitecode.InviteCodeRequest
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.rest.RestApi
import com.eldetra.rest.RestClient
import com.eldetra.texts
import com.eldetra.toShipping
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.app.EldetraApplication
import com.eldetra.ui.fragments.OrderDetailsFragment
import com.eldetra.utils.ImagesSelect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Order details. The first run goes from the start through the real controls; the others reach order
 * details from the main screen with two photos put into ImagesSelect, as the photo screen's Next button opens it.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsJobTest {

    private lateinit var host: Host
    private lateinit var fragment: OrderDetailsFragment

    @Before
    fun start() {
        // selectedImages lives in a shared object, so it is emptied before and after each test;
        // otherwise one test's photos would reach the next one's order details.
        ImagesSelect.selectedImages.clear()
        host = Host()
    }

    @After
    fun stop() {
        host.stop()
        ImagesSelect.selectedImages.clear()
    }

    @Test
    fun aNewUsersTwoPhotosWithCopiesCountryAndPromoCodeAreConfirmedToShipping() {
        // Fewer than three tiles are still charged at the three-tile price of 49.
        fragment = host.chooseTwoPhotosFromStart()
        assertEquals("2", text(R.id.orderDetailsFragmentWallpicsValue))
        assertEquals("$44", text(R.id.orderDetailsFragmentTotalPriceTv)) // 49 - 10 (WELCOME10, in force from sign-up) + 5

        host.addCopies(2)
        // Two more copies make four tiles; the count is polled because the label may lag behind
        // the change.
        assertTrue(host.runUntil(5_000) { text(R.id.orderDetailsFragmentWallpicsValue) == "4" })
        assertEquals("$53", text(R.id.orderDetailsFragmentTotalPriceTv)) // 49 + 9 - 10 + 5

        // Four tiles to Canada: 49 + 9 - 10 + 9 = 57.
        view<Spinner>(R.id.countrySpinner).setSelection(1) // Canada: 9, 5 from 9 tiles on
        assertTrue(host.runUntil(5_000) { text(R.id.orderDetailsFragmentTotalPriceTv) == "$57" })
        assertEquals("$9", text(R.id.orderDetailsFragmentShippingPriceTv))

        // FREESHIP replaces WELCOME10 rather than adding to it: (49 + 9) × 0.95 = 55.1, with
        // shipping 0.
        host.enterPromoCode("freeship").dismiss() // 5 % off and free shipping
        assertTrue(host.runUntil(5_000) { text(R.id.orderDetailsFragmentTotalPriceTv) == "$55.1" })
        assertEquals("Free", text(R.id.orderDetailsFragmentShippingPriceTv))

        host.toShipping()
        val order = host.server.orders.single()
        // Prices on the order are in cents, and the code typed as freeship is stored in upper
        // case.
        assertEquals(5510, order.finalPrice)
        assertEquals(4, order.count)
        assertEquals("FREESHIP", order.activeCode.get("code").asString)
        val args = host.fragment("ShippingInfoFragment")!!.arguments!!
        // Any argument key may hold the OrderResponse, but exactly one must, and it names the
        // order just stored.
        val shown = args.keySet().mapNotNull { args.get(it) as? OrderResponse }.single()
        assertEquals(order.id, shown.orderId)
    }

    @Test
    fun promoDialogRefusesUnknownAndEmptyCodesAndClearsBackToDefault() {
        open()
        val userData = (host.activity.application as EldetraApplication).userData
        val dialog = openPromoDialog()

        applyCode(dialog, "nosuch")
        assertTrue(host.runUntil(5_000) { dialogTexts().contains("Code not found") })
        // A refused code empties the field and disables Apply, while the default stays applied.
        assertTrue(host.runUntil(5_000) { dialog.findViewById<EditText>(R.id.dialogEditTextEt).text.isEmpty() })
        assertFalse(dialog.findViewById<View>(R.id.dialogEditTextApplyButton).isEnabled)
        assertEquals("WELCOME10", userData.appliedDiscountCode)

        applyCode(dialog, "welcome15")
        assertTrue(host.runUntil(5_000) { text(R.id.orderDetailsFragmentTotalPriceTv) == "$46.65" }) // 49 * 0.85 + 5

        dialog.findViewById<View>(R.id.promoCodeClearIv).performClick()
        // Clearing a code goes back to the settings' default on both sides, not to no code at all.
        assertTrue(host.runUntil(5_000) { serverCode() == "WELCOME10" && userData.appliedDiscountCode == "WELCOME10" })
        assertTrue(host.runUntil(5_000) { text(R.id.orderDetailsFragmentTotalPriceTv) == "$44" })
    }

    @Test
    fun aCodeWorthLessThanTheDefaultLeavesTheDefaultOnAppAndServerAndAPercentCodeStays() {
        // Two copies of one photo plus one of the other make three tiles, still at 49.
        open(copiesOfFirst = 2)
        val userData = (host.activity.application as EldetraApplication).userData

        // TAKE5 ($5 off, confirmed by email) is worth less than WELCOME10 ($10 off): the default is sent again.
        val dialog = openPromoDialog()
        applyCode(dialog, "take5")
        // TAKE5 first asks for an email, so Apply is pressed again once the email field shows.
        assertTrue(host.runUntil(5_000) { dialog.findViewById<View>(R.id.emailConstr).visibility == View.VISIBLE })
        dialog.findViewById<EditText>(R.id.emailEt).setText("buyer@shop.test")
        dialog.findViewById<View>(R.id.dialogEditTextApplyButton).performClick()
        assertTrue(host.runUntil(5_000) { dialogTexts().contains("Promo code lower title") })
        assertTrue(host.runUntil(5_000) { serverCode() == "WELCOME10" && userData.appliedDiscountCode == "WELCOME10" })
        // The email reaches the server's user even though the code itself is not kept.
        assertEquals("buyer@shop.test", host.server.users.single().email)
        assertTrue(host.runUntil(5_000) { text(R.id.orderDetailsFragmentTotalPriceTv) == "$44" })

        // A percent code stays, though 15 % of $49 is less than $10.
        applyCode(openPromoDialog(), "welcome15")
        assertTrue(host.runUntil(5_000) { serverCode() == "WELCOME15" && userData.appliedDiscountCode == "WELCOME15" })
        assertTrue(host.runUntil(5_000) { text(R.id.orderDetailsFragmentTotalPriceTv) == "$46.65" })

        view<View>(R.id.orderDetailsFragmentConfirmButton).performClick()
        assertTrue(host.runUntil { fragment("ShippingInfoFragment") != null })
        assertEquals(4665, host.server.orders.single().finalPrice)
    }

    @Test
    fun orderNewErrorsShowTheirDialogsAndExpiredOrMismatchedPricesLogInAgain() {
        open(copiesOfFirst = 2)
        // The same button is reused, because each failure leaves the screen on order details.
        val confirm = view<View>(R.id.orderDetailsFragmentConfirmButton)
        assertEquals("$44", text(R.id.orderDetailsFragmentTotalPriceTv)) // 3 tiles: 49 - 10 + 5

        // failNext arms only the next order/new call, so each later press reaches the server
        // normally unless armed again.
        host.server.failNext("order/new", 112, "InvalidCode")
        confirm.performClick()
        assertTrue(host.runUntil(5_000) { dialogTexts().contains("Code not found") })

        // The code changed on the server (another device); the next order fails as expired and the app logs in again.
        useOnServer("FREESHIP")
        // 111 is treated as an expired code: the app logs in again and takes FREESHIP from the
        // server.
        host.server.failNext("order/new", 111, "InvalidCode")
        confirm.performClick()
        assertTrue(host.runUntil(5_000) { dialogTexts().contains("Discount expired") })
        assertTrue(host.runUntil(10_000) { text(R.id.orderDetailsFragmentTotalPriceTv) == "$46.55" }) // 49 * 0.95, free shipping

        // Changed again: the app's price no longer matches the server's (101), and logging in again brings it back.
        useOnServer("WELCOME15")
        // Nothing is forced here; the refusal comes from the server's own check against the 46.55
        // the app still shows.
        confirm.performClick()
        assertTrue(host.runUntil(5_000) { dialogTexts().contains("Price not match") })
        assertTrue(host.runUntil(10_000) { text(R.id.orderDetailsFragmentTotalPriceTv) == "$46.65" }) // 49 * 0.85 + 5
        // Refused orders are not stored, so the order checked below is the only one.
        assertTrue(host.server.orders.isEmpty())

        confirm.performClick()
        assertTrue(host.runUntil { fragment("ShippingInfoFragment") != null })
        assertEquals(4665, host.server.orders.single().finalPrice)
    }

    /** The main screen, two photos chosen, order details open with the settings' default promo code in force (from sign-up). */
    private fun open(copiesOfFirst: Int = 1) {
        assertTrue(host.launch())
        val main = host.activity as MainActivity
        // Real 400 × 300 PNGs go in the cache dir, so the screen has files to load; only the first
        // photo takes copiesOfFirst.
        listOf(Color.RED, Color.BLUE).forEachIndexed { i, colour ->
            val file = File(main.cacheDir, "photo$i.png")
            val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(colour)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            ImagesSelect.selectedImages.add(Image("photo$i", file.absolutePath, true, 0, -1, 400, 300,
                    getMaxScale(400, 300), copies = if (i == 0) copiesOfFirst else 1))
        }
        main.startOrderDetailsFragment()
        assertTrue(host.runUntil { fragment("OrderDetailsFragment") != null })
        fragment = host.fragment("OrderDetailsFragment") as OrderDetailsFragment
        // The tests press the promo button, so setup waits until it shows.
        assertTrue(host.runUntil { view<View>(R.id.orderDetailsFragmentChangePromoCodeBtn).visibility == View.VISIBLE })
        assertEquals("WELCOME10", serverCode())
    }

    /**
     * Polls until the newest dialog holds the code field, so no other dialog is returned in its
     * place.
     */
    private fun openPromoDialog(): Dialog {
        view<View>(R.id.orderDetailsFragmentChangePromoCodeBtn).performClick()
        assertTrue(host.runUntil(5_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialogEditTextEt) != null })
        return ShadowDialog.getLatestDialog()
    }

    private fun applyCode(dialog: Dialog, code: String) {
        dialog.findViewById<EditText>(R.id.dialogEditTextEt).setText(code)
        dialog.findViewById<View>(R.id.dialogEditTextApplyButton).performClick()
        // The condition is never true, so this always runs the host for the full second, giving
        // the apply time to finish; the false result is ignored.
        host.runUntil(1_000) { false }
    }

    private fun useOnServer(code: String) {
        val userData = (host.activity.application as EldetraApplication).userData
        // Sends the code straight to the REST API under the app's own session, so the server
        // changes while the app keeps its old code and price.
        assertTrue(RestApi(RestClient.retrofitService, userData)
                .sendInviteCode(InviteCodeRequest(userData.userSId, code, null)).execute().body()!!.success)
    }

    private fun serverCode(): String? = host.server.users.single().activeCode?.get("code")?.asString

    /**
     * Finds views only in the order details fragment; dialog views are looked up on the dialog.
     */
    private fun <T : View> view(id: Int): T = fragment.view!!.findViewById(id)

    private fun text(id: Int): String = view<TextView>(id).text.toString()

    /**
     * Dismissed dialogs are skipped, so an earlier message can't satisfy a later check.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .flatMap { texts(it.window!!.decorView) }
}
