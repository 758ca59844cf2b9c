package com.eldetra.shipping

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.eldetra.Host
import com.eldetra.R
import com.eldetra.model.beans.Country
import com.eldetra.model.beans.Image
import com.eldetra.model.beans.payments.OrderResponse
import com.eldetra.model.database.AppDataBase
import com.eldetra.model.constants.StateData
import com.eldetra.services.ImagesUploadService
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.fragments.ShippingInfoFragment
import com.eldetra.ui.views.krop.SizeF
import com.eldetra.ui.views.krop.Transformation
import com.eldetra.utils.ImagesSelect
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The shipping form from order details' Confirm to billing, and the upload of every tile beside it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShippingJobTest {

    private val host = Host()
    private lateinit var main: MainActivity
    private lateinit var shipping: ShippingInfoFragment
    private val colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,
            Color.BLACK, Color.WHITE, Color.GRAY)

    @After
    fun tearDown() {
        ImagesSelect.selectedImages.clear()
        host.stop()
    }

    @Test
    fun formReachesBillingAndEveryTileIsUploadedCroppedAndSplit() {
        openShipping(gridPhoto(), bluePhoto())
        val order = host.server.orders.single()
        // The sign-up country, US, asks for a state and no phone.
        assertTrue(shown(R.id.stateLinearLayout))
        assertFalse(shown(R.id.phoneLinearLayout))
        assertFalse(shown(R.id.IDLinearLayout))
        fill("Jane Doe", "12 Main st.", "Springfield", "62704")
        select(R.id.shippingFragmentStateSpinner, 5)
        click()
        assertTrue(host.runUntil(10_000) { fragment("BillingInfoFragment") != null })

        val sent = order.shippingInfo!!
        assertEquals("Jane Doe", sent["full_name"].asString)
        assertEquals("US", sent["country_code"].asString)
        assertEquals(StateData.US.keys.elementAt(5), sent["state"].asString)
        val billing = host.fragment("BillingInfoFragment")!!.arguments!!
        assertEquals(order.finalPrice.toLong(), billing.getParcelable<OrderResponse>("stripe_request_data")!!.finalPrice)

        // The upload service, started with the shipping screen, sends each tile as it was cropped and split.
        assertTrue(host.runUntil(20_000) { followStartedServices(); server.uploads.size == 10 && uploadStopped() })
        val rows = db { it.imageUploadDAO().getImagesUploadFlowableByOrderId(order.id).blockingFirst() }!!
        assertTrue(rows.all { it.isUploaded })
        assertFalse(db { it.orderUploadDAO().getOrderById(order.id) }!!.isError)
        for (upload in host.server.uploads) {
            val row = rows.single { it.id == upload.imageId }
            val tile = BitmapFactory.decodeByteArray(upload.bytes, 0, upload.bytes.size)
            if (row.divideType == 0) {
                // The 88 px square crop of the grid photo, cut in nine: each tile holds one block's colour.
                assertEquals(29, tile.width)
                assertEquals(29, tile.height)
                assertColor(colors[row.divideIndex], tile.getPixel(14, 14))
            } else {
                // The crop was set on a view twice the photo's size: its right half, less the 1 px inset.
                assertEquals(28, tile.width)
                assertEquals(38, tile.height)
                assertColor(Color.BLUE, tile.getPixel(14, 19))
            }
        }

        // Back on the shipping screen, the form is restored from the saved info.
        main.onBackPressed()
        assertTrue(host.runUntil(5_000) { fragment("ShippingInfoFragment") != null })
        shipping = host.fragment("ShippingInfoFragment") as ShippingInfoFragment
        host.runUntil(500) { false }
        assertEquals("Springfield", text(R.id.shippingFragmentCityEt))
        assertEquals("Jane Doe", text(R.id.shippingFragmentFullNameEt))
        assertEquals(5, view<Spinner>(R.id.shippingFragmentStateSpinner).selectedItemPosition)
    }

    @Test
    fun eachFieldShowsItsErrorAndNothingIsSentUntilItIsMended() {
        openShipping(gridPhoto())
        val order = host.server.orders.single()
        // Brazil has no states but asks for a phone and a tax id, with its own hint.
        val countries = view<Spinner>(R.id.countrySpinnerShipping)
        select(R.id.countrySpinnerShipping, (0 until countries.count).first { (countries.getItemAtPosition(it) as Country).code == "BR" })
        assertFalse(shown(R.id.stateLinearLayout))
        assertTrue(shown(R.id.phoneLinearLayout))
        assertTrue(shown(R.id.IDLinearLayout))
        assertEquals(main.getString(R.string.id_hint_br), view<EditText>(R.id.shippingFragmentIDEt).hint.toString())
        fill("Jane Doe", "12 Main st.", "Brasilia", "70040-010")
        view<EditText>(R.id.shippingFragmentPhoneEt).setText("+55 61 5555-0100")

        refused(R.id.shippingFragmentFullNameEt, "R2D2", "Jane Doe", R.id.shippingFragmentFullNameRulesTv, R.string.use_letters_full_name)
        refused(R.id.shippingFragmentFullAddressEt, "Main st. @home", "12 Main st.", R.id.shippingFragmentFullAddressRulesTv, R.string.use_letters_address)
        refused(R.id.shippingFragmentCityEt, "City 9", "Brasilia", R.id.shippingFragmentCityRulesTv, R.string.use_letters_city)
        refused(R.id.shippingFragmentZipCodeEt, "70040!", "70040-010", R.id.shippingFragmentZipCodeRulesTv, R.string.use_letters_zip)
        refused(R.id.shippingFragmentPhoneEt, "555-CALL", "+55 61 5555-0100", R.id.shippingFragmentPhoneRulesTv, R.string.use_letters_phone)
        refused(R.id.shippingFragmentIDEt, "1234567890A", "12345678901", R.id.shippingFragmentIDRulesTv, R.string.use_letters_id_br)
        // A tax id of digits but of the wrong length is told when the field loses focus.
        refused(R.id.shippingFragmentIDEt, "1234", "12345678901", R.id.shippingFragmentIDRulesTv, R.string.id_contains_br)
        assertNull(order.shippingInfo)

        click()
        assertTrue(host.runUntil(10_000) { fragment("BillingInfoFragment") != null })
        val sent = order.shippingInfo!!
        assertEquals("BR", sent["country_code"].asString)
        assertEquals("12345678901", sent["id_for_delivery"].asString)
        assertEquals("+55 61 5555-0100", sent["phone"].asString)
        assertFalse(sent.has("state"))
    }

    @Test
    fun aFailedUploadIsRecordedAndTheRetrySendsIt() {
        val grid = gridPhoto()
        openShipping(grid)
        val orderId = host.server.orders.single().id
        // The photo can't be read when the service starts: the order is marked failed and the service stops.
        val away = File(grid.path + ".away")
        File(grid.path).renameTo(away)
        assertTrue(host.runUntil(10_000) { followStartedServices(); uploadStopped() && orderFailed(orderId) })
        assertTrue(host.server.uploads.isEmpty())

        // Once it can be read, the retry that the billing screen offers uploads every tile.
        away.renameTo(File(grid.path))
        ImagesUploadService.retryUploading(main, orderId)
        assertTrue(host.runUntil(20_000) { followStartedServices(); server.uploads.size == 9 && uploadStopped() })
        assertTrue(db { it.imageUploadDAO().getImagesUploadFlowableByOrderId(orderId).blockingFirst() }!!.all { it.isUploaded })
    }

    @Test
    fun aCountryThatARefreshedHandbookDropsLeavesTheFormOpen() {
        // A login on order details stores a newer shipping handbook that no longer holds the chosen US.
        openShipping(gridPhoto()) {
            main.userData.saveShippingHandbook(main.userData.shippingHandbook!!.apply { content = content!!.filter { it.code != "US" } })
        }
        val country = view<Spinner>(R.id.countrySpinnerShipping).selectedItem as Country
        assertTrue(country.code != "US")
        fill("Jane Doe", "12 Main st.", "Springfield", "62704")
        view<EditText>(R.id.shippingFragmentPhoneEt).setText("+1 555 0100")
        select(R.id.shippingFragmentStateSpinner, 1)
        click()
        assertTrue(host.runUntil(10_000) { fragment("BillingInfoFragment") != null })
        assertEquals(country.code, host.server.orders.single().shippingInfo!!["country_code"].asString)
    }

    /** From the main screen, the chosen photos go through order details' Confirm to the shipping screen. */
    private fun openShipping(vararg photos: Image, beforeConfirm: () -> Unit = {}) {
        assertTrue(host.launch())
        main = host.activity as MainActivity
        ImagesSelect.selectedImages.clear()
        ImagesSelect.selectedImages.addAll(photos)
        main.startOrderDetailsFragment()
        assertTrue(host.runUntil(10_000) { fragment("OrderDetailsFragment") != null })
        beforeConfirm()
        main.findViewById<View>(R.id.orderDetailsFragmentConfirmButton).performClick()
        assertTrue(host.runUntil(10_000) { fragment("ShippingInfoFragment") != null })
        shipping = host.fragment("ShippingInfoFragment") as ShippingInfoFragment
        host.runUntil(300) { false }
    }

    /** A 120x90 photo whose middle 90 px square holds a 3x3 grid of colours, split in nine around that square. */
    private fun gridPhoto(): Image {
        val bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (i in 0 until 9) {
            val x = 15f + 30f * (i % 3)
            val y = 30f * (i / 3)
            canvas.drawRect(RectF(x, y, x + 30f, y + 30f), Paint().apply { color = colors[i] })
        }
        return Image(path = save(bitmap, "grid.png").path, width = 120, height = 90, divideType = 0, isSelected = true,
                transformation = Transformation(SizeF(120, 90), RectF(15f, 0f, 105f, 90f)))
    }

    /** A 60x40 photo, red left and blue right, cropped to its right half on a view twice its size. */
    private fun bluePhoto(): Image {
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.RED)
            drawRect(RectF(30f, 0f, 60f, 40f), Paint().apply { color = Color.BLUE })
        }
        return Image(path = save(bitmap, "blue.png").path, width = 60, height = 40, isSelected = true,
                transformation = Transformation(SizeF(120, 80), RectF(60f, 0f, 120f, 80f)))
    }

    private fun save(bitmap: Bitmap, name: String): File {
        val file = File(RuntimeEnvironment.getApplication().filesDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun fill(name: String, address: String, city: String, zip: String) {
        view<EditText>(R.id.shippingFragmentFullNameEt).setText(name)
        view<EditText>(R.id.shippingFragmentFullAddressEt).setText(address)
        view<EditText>(R.id.shippingFragmentCityEt).setText(city)
        view<EditText>(R.id.shippingFragmentZipCodeEt).setText(zip)
    }

    /** Typing [bad] shows [message] under the field (on leaving it) and Continue sends nothing; [good] clears it. */
    private fun refused(field: Int, bad: String, good: String, rules: Int, message: Int) {
        val edit = view<EditText>(field)
        edit.requestFocus()
        edit.setText(bad)
        view<EditText>(R.id.shippingFragmentCommentEt).requestFocus()
        host.runUntil(100) { false }
        assertTrue(shown(rules))
        assertEquals(main.getString(message), text(rules))
        click()
        assertEquals(main.getString(R.string.please_check_all_fields), latestDialogText())
        edit.setText(good)
        assertFalse(shown(rules))
    }

    private fun click() {
        // The button lets one click through in each 500 ms.
        Thread.sleep(510)
        view<View>(R.id.shippingFragmentContinueToBillingBtn).performClick()
        host.runUntil(300) { false }
    }

    private fun select(spinner: Int, position: Int) {
        view<Spinner>(spinner).setSelection(position)
        host.runUntil(300) { false }
    }

    private fun latestDialogText(): String {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        return dialog.findViewById<TextView>(R.id.dialogOneTextTv).text.toString()
    }

    /** Room refuses the main thread: reads go through a background thread. */
    private fun <T> db(read: (AppDataBase) -> T?): T? = Maybe.fromCallable { read(shipping.db) }.subscribeOn(Schedulers.io()).blockingGet()

    private fun uploadStopped() =
            host.services[ImagesUploadService::class.java.name]?.let { shadowOf(it.get()).isStoppedBySelf } ?: false

    private fun orderFailed(orderId: String) =
            db { it.orderUploadDAO().getOrderById(orderId) }?.isError ?: false

    private fun assertColor(expected: Int, actual: Int) {
        val near = Math.abs(Color.red(expected) - Color.red(actual)) < 40 &&
                Math.abs(Color.green(expected) - Color.green(actual)) < 40 &&
                Math.abs(Color.blue(expected) - Color.blue(actual)) < 40
        assertTrue("expected ${Integer.toHexString(expected)} got ${Integer.toHexString(actual)}", near)
    }

    private fun <T : View> view(id: Int): T = shipping.view!!.findViewById(id)
    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    private fun text(id: Int) = view<TextView>(id).text.toString()
}
