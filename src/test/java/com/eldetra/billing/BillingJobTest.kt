package com.eldetra.billing

import android.Manifest
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.eldetra.Host
import com.eldetra.R
import com.eldetra.addCopies
import com.eldetra.chooseTwoPhotosFromStart
import com.eldetra.extensions.getDividedImages
import com.eldetra.fillShipping
import com.eldetra.model.beans.Image
import com.eldetra.model.beans.payments.Order
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.model.beans.payments.ShippingInfo
import com.eldetra.model.beans.payments.UploadImageItem
import com.eldetra.payFreeOrder
import com.eldetra.payments.GetOrderIdRequest
import com.eldetra.payments.GetOrderIdResponse
import com.eldetra.payments.GetShippingInfoRequest
import com.eldetra.photos.PhoneMediaStore
import com.eldetra.rest.RestApi
import com.eldetra.rest.RestClient
import com.eldetra.services.ImagesUploadService
import com.eldetra.shownDialogText
import com.eldetra.stub.backend.BackendServer
import com.eldetra.tapPhotosThenNext
import com.eldetra.toShipping
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.app.EldetraApplication
import com.eldetra.utils.ImagesSelect
import com.google.gson.Gson
import com.stripe.android.Stripe
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files

/**
 * The billing screen. The first test is the run from the start through the real controls. The others reach
 * billing from the main screen: three photos are put into ImagesSelect and the order is made and given its shipping
 * address at the stand-in through the app's payments helpers (order/new, order/shipping-info); the upload service gets
 * the app's own intent; then the app's own navigation (MainActivity.startBillingInfoFragment) opens billing, and the
 * form is filled and confirmed as a user does. The free order's run from the start is in SideMenuJobTest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BillingJobTest {

    private lateinit var host: Host
    private var dataDir: File? = null

    @Before
    fun setUp() {
        ImagesSelect.selectedImages.clear()
        BackendServer.Billing.paid = false
    }

    @After
    fun tearDown() {
        BackendServer.Billing.paid = false
        ImagesSelect.selectedImages.clear()
        host.stop()
        dataDir?.deleteRecursively()
    }

    /** The run from the start: photos, order details, shipping, then a card paid through SafeCharge and 3-D Secure. */
    @Test
    fun aNewUsersOrderPaidByCardWithSafeChargePassesThreeDSecureAndIsDeclined() {
        host = Host(server(paymentSystem = "saveCharge"))
        host.chooseTwoPhotosFromStart()
        host.addCopies(1)
        host.toShipping()
        host.fillShipping()
        val order = host.server.orders.single()
        assertEquals(4400, order.finalPrice) // 3 tiles: 49 - 10 (WELCOME10) + 5
        fillCard()
        confirm()
        passThreeDSecure()

        awaitDialog("The payment was declined")
        val charge = host.server.charges.single()
        assertEquals("safecharge", charge.processor)
        assertEquals(4400, charge.amount)
        assertFalse(charge.approved)
        assertFalse(order.paid)
        assertEquals(2, ImagesSelect.selectedImages.size)
        assertEquals(listOf(1, 2), host.server.uploads.map { it.copies }.sorted()) // each photo once, with its copies
    }

    @Test
    fun safeChargePaidShowsConfirmationAndReturnsToMain() {
        startWith(paymentSystem = "saveCharge")
        BackendServer.Billing.paid = true
        val order = openBilling()
        fillCard()
        confirm()
        passThreeDSecure()

        awaitDialog(" #${order.orderId}")
        assertTrue(serverOrder(order).paid)
        assertEquals(4400, host.server.charges.single().amount)
        pressConfirmed()
    }

    /** The offer that follows a paid order, taken from its popup, ordered through the app and paid by card at its price. */
    @Test
    @Config(shadows = [StripeAnswersWithSource::class], instrumentedPackages = ["com.stripe.android"])
    fun anUpsellOrderFromItsPopupIsPaidByCardAtTheOffersWholePrice() {
        val app = RuntimeEnvironment.getApplication()
        PhoneMediaStore.install()
        for (colour in listOf(Color.RED, Color.GREEN, Color.BLUE)) PhoneMediaStore.addPhoto(app.filesDir, "Camera", 900, 900, colour, 1)
        startWith()
        host.payFreeOrder()
        BackendServer.Billing.paid = true
        assertTrue(host.launch())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.limitedOfferOrderYesBtn).performClick()
        val details = host.tapPhotosThenNext(3)
        assertEquals("$39", details.view!!.findViewById<TextView>(R.id.orderDetailsFragmentTotalPriceTv).text.toString()) // 20 % off $49
        // The offer ships to the first order's address: Confirm leads to billing.
        details.view!!.findViewById<View>(R.id.orderDetailsFragmentConfirmButton).performClick()
        assertTrue(host.runUntil { followStartedServices(); fragment("BillingInfoFragment") != null })
        fillCard()
        confirm()

        awaitDialog(" #")
        val order = host.server.orders.single { it.upsellType == "common" }
        assertTrue(order.paid)
        assertEquals(3900, order.finalPrice)
        assertEquals(3900, host.server.charges.single().amount)
    }

    @Test
    fun stripeFailureTakesTheAppsErrorPath() {
        startWith()
        val order = openBilling()
        fillCard()
        confirm()

        awaitDialog("Try Again")
        assertTrue(host.server.charges.isEmpty())
        assertFalse(serverOrder(order).paid)
    }

    /**
     * Stripe's service can't be reached here: in this test alone it answers with a card source that needs no
     * 3-D Secure. The stand-in's billing declines that charge (error 105), and the app switches the attempt to
     * SafeCharge, which opens its 3-D Secure page.
     */
    @Test
    @Config(shadows = [StripeAnswersWithSource::class], instrumentedPackages = ["com.stripe.android"])
    fun stripeDeclineFallsBackToSafeCharge() {
        startWith()
        val order = openBilling()
        fillCard()
        confirm()

        assertTrue(host.runUntil { followStartedServices(); fragment("ThreeDSecureFragment") != null })
        val charge = host.server.charges.single()
        assertEquals("stripe", charge.processor)
        assertEquals("src_billing_test", charge.source)
        assertFalse(charge.approved)
        assertEquals("3d_save_charge", host.fragment("ThreeDSecureFragment")!!.arguments!!.getString("type_id_key"))
        assertFalse(serverOrder(order).paid)
    }

    @Test
    fun cardFormChecks() {
        startWith()
        openBilling()
        // An invalid card number is flagged when the field loses focus.
        text(R.id.billingFragmentCardNumberEt, "4242424242424241")
        focus(R.id.billingFragmentCardNumberEt)
        focus(R.id.billingFragmentEmailEt)
        // So are an expiry in the past and a short CVV, each with its own message.
        text(R.id.billingFragmentExpDateEt, "0120")
        text(R.id.billingFragmentCvvEt, "12")
        for (id in listOf(R.id.billingFragmentExpDateEt, R.id.billingFragmentCvvEt, R.id.billingFragmentEmailEt)) focus(id)
        val rules = listOf(R.id.billingFragmentCardNumberRulesTv, R.id.billingFragmentExpDateRulesTv, R.id.billingFragmentCvvRulesTv)
                .map { find<TextView>(it) }
        assertTrue(rules.all { it.visibility == View.VISIBLE && it.text.isNotBlank() })
        assertEquals(3, rules.map { it.text.toString() }.toSet().size)
        // A malformed email shows its rule line when it loses focus.
        text(R.id.billingFragmentEmailEt, "rosa.alvarez@")
        focus(R.id.billingFragmentFullNameEt)
        assertEquals(string(R.string.enter_valid_email_address), find<TextView>(R.id.billingFragmentEmailRulesTv).takeIf { it.visibility == View.VISIBLE }?.text.toString())
        text(R.id.billingFragmentEmailEt, "")
        text(R.id.billingFragmentExpDateEt, "")
        text(R.id.billingFragmentCvvEt, "")
        // Empty fields: "fill all fields".
        confirm()
        awaitDialog(string(R.string.please_fill_all_fields), 5_000)
        // All filled, the number invalid: "check all fields".
        fillCard(number = "4242424242424241")
        confirm()
        awaitDialog(string(R.string.please_check_all_fields), 5_000)
        // A valid number shows the accepted style.
        text(R.id.billingFragmentCardNumberEt, "4242424242424242")
        focus(R.id.billingFragmentCardNumberEt)
        focus(R.id.billingFragmentEmailEt)
        assertEquals(View.GONE, find<View>(R.id.billingFragmentCardNumberRulesTv).visibility)
        // The form's checks pass but Stripe's Card rejects a four-digit CVC on a Visa card.
        text(R.id.billingFragmentCvvEt, "1234")
        confirm()
        awaitDialog(string(R.string.card_validate_failed), 5_000)
        assertTrue(host.server.charges.isEmpty())
    }

    // ------------------------------------------------------------------ the path

    /** Starts the stand-in (with the settings handbook's payment_system_priority set, if given) and the app. */
    private fun startWith(paymentSystem: String? = null) {
        host = Host(server(paymentSystem))
        assertTrue(host.launch())
    }

    /** The stand-in, serving a copy of its data with the settings handbook's payment_system_priority set, if given. */
    private fun server(paymentSystem: String? = null): BackendServer {
        if (paymentSystem == null) return BackendServer.start(0)
        val dir = Files.createTempDirectory("billing-data").toFile()
        File("stubs/backend/data").copyRecursively(dir)
        val settings = File(dir, "settings.json")
        settings.writeText(settings.readText().replace("\"payment_system_priority\": \"stripe\"", "\"payment_system_priority\": \"$paymentSystem\""))
        dataDir = dir
        return BackendServer.start(0, dir)
    }

    /** Makes the order for three photos at the stand-in, ships it to the US, starts the upload and opens billing. */
    private fun openBilling(): OrderResponse {
        val main = host.activity as MainActivity
        val userData = (main.application as EldetraApplication).userData
        val api = RestApi(RestClient.retrofitService, userData)
        val gson = Gson()
        for (i in 1..3) ImagesSelect.selectedImages.add(photo(main, i))

        // The settings' default promo code is in force from sign-up.
        val settings = userData.settingsHandbook!!.content!!
        val shipping = userData.shippingHandbook!!.content!!.first { it.code == "US" }.shipping!!.amount
        val price = settings.minPrice - settings.defaultPromoCode!!.promo!!.value!!.toInt() + shipping
        val created = GetOrderIdResponse().execute(GetOrderIdRequest.get(Order(price = price, countryCode = "US"), userData.userSId), userData).blockingGet()
        assertTrue(created.error?.message, created.success)
        val orderId = gson.fromJson(created.data, OrderResponse::class.java).orderId

        val info = ShippingInfo(countryPos = 0, country = "United States", countryCode = "US", city = "Springfield",
                fullAddress = "12 Main Street", zipCode = "12345", fullName = "JOHN SMITH", phone = "5551234567")
        val shipped = api.getShippingInfo(GetShippingInfoRequest.execute(main, info, orderId, userData)).blockingGet()
        assertTrue(shipped.error?.message, shipped.success)
        val order = gson.fromJson(shipped.data, OrderResponse::class.java)

        val uploads = ArrayList<UploadImageItem>(ImagesSelect.selectedImages.flatMap { it.getDividedImages() })
        ImagesUploadService.startUploading(main, orderId, uploads)
        main.startBillingInfoFragment(order, info, order.totalPrice!!)
        assertTrue(host.runUntil { followStartedServices(); fragment("BillingInfoFragment") != null })
        // Billing waits for the uploads; let them finish as the phone would in the background.
        assertTrue("services ${host.services.keys}", host.runUntil { followStartedServices(); host.server.uploads.size == 3 })
        return order
    }

    private fun fillCard(number: String = "4242424242424242") {
        text(R.id.billingFragmentFullNameEt, "JOHN SMITH")
        text(R.id.billingFragmentCardNumberEt, number)
        text(R.id.billingFragmentExpDateEt, "1229")
        text(R.id.billingFragmentCvvEt, "123")
        text(R.id.billingFragmentEmailEt, "buyer@mail.test")
    }

    private fun confirm() {
        ShadowDialog.reset()
        // the button lets one click through each 500 ms
        host.runUntil(600) { false }
        find<View>(R.id.confirmAndPayBtn).performClick()
    }

    /** On the 3-D Secure page the user presses its Confirm button (the form's POST), then the toolbar's back. */
    private fun passThreeDSecure() {
        assertTrue(host.runUntil { followStartedServices(); fragment("ThreeDSecureFragment") != null })
        val page = host.fragment("ThreeDSecureFragment")!!
        val url = shadowOf(page.view!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.contains("/3ds/"))
        val form = URL(url).openConnection() as HttpURLConnection
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.close()
        assertTrue(form.inputStream.reader().readText().contains("Payment authenticated"))
        host.activity.findViewById<View>(R.id.toolbarBackButton).performClick()
    }

    /** The confirmation's button leads to the main screen. */
    private fun pressConfirmed() {
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.confirmedButton).performClick()
        assertTrue(host.runUntil { fragment("MainFragment") != null })
    }

    // ------------------------------------------------------------------ helpers

    private fun photo(main: MainActivity, i: Int): Image {
        val file = File(main.filesDir, "photo$i.jpg")
        val bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(40 * i, 90, 160))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Image(name = file.name, path = file.path, isSelected = true, width = 120, height = 120)
    }

    private fun billing() = host.fragment("BillingInfoFragment")!!

    private fun <T : View> find(id: Int): T = billing().view!!.findViewById(id)

    private fun text(id: Int, value: String) {
        find<EditText>(id).setText(value)
        host.runUntil(200) { false }
    }

    private fun focus(id: Int) {
        find<EditText>(id).requestFocus()
        host.runUntil(200) { false }
    }

    private fun string(id: Int) = host.activity.getString(id)

    private fun serverOrder(order: OrderResponse) = host.server.orders.first { it.id == order.orderId }

    private fun awaitDialog(expected: String, timeoutMs: Long = 30_000) {
        host.runUntil(timeoutMs) { followStartedServices(); shownDialogText().contains(expected) }
        assertTrue("dialog: " + shownDialogText(), shownDialogText().contains(expected))
    }
}

/** Stripe's answer in the fallback test: a chargeable card source without 3-D Secure. */
@Implements(Stripe::class)
class StripeAnswersWithSource {
    @Implementation
    fun createSourceSynchronous(@Suppress("UNUSED_PARAMETER") params: SourceParams): Source = Source.fromString(
            """{"id":"src_billing_test","object":"source","type":"card","status":"chargeable","usage":"reusable",
            |"card":{"brand":"Visa","last4":"4242","exp_month":12,"exp_year":2029,"three_d_secure":"not_supported"}}""".trimMargin())!!
}
