package com.eldetra

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.eldetra.photos.PhoneMediaStore
import com.eldetra.stub.backend.BackendServer
import com.eldetra.ui.activities.SplashActivity
import com.eldetra.ui.app.EldetraApplication
import com.eldetra.ui.fragments.OrderDetailsFragment
import com.eldetra.ui.fragments.ShippingInfoFragment
import com.eldetra.utils.ImagesSelect
import com.facebook.internal.FacebookInitProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The host's part of a run, as a phone does it: the backend stand-in on this machine, the app pointed at it,
 * SplashActivity launched, the main looper and the app's background work let run, and each activity that the
 * app starts started in turn. Used by the start (StartApp) and by the tests.
 */
class Host(val server: BackendServer = BackendServer.start(0)) {

    /** The activity on top: the last one the app started. */
    lateinit var activity: Activity

    init {
        System.setProperty("eldetra.backend.url", server.url())
        System.setProperty("eldetra.safecharge.url", server.safeChargeUrl())
        System.setProperty("eldetra.instagram.url", server.instagramUrl())
    }

    /** Launches SplashActivity and runs the app until [done] holds or [timeoutMs] passes; returns whether it held. */
    fun launch(timeoutMs: Long = 30_000, done: Host.() -> Boolean = { fragment("MainFragment") != null }): Boolean {
        activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return runUntil(timeoutMs, done)
    }

    /** Runs the main looper and lets background threads work, starting each activity that the app asks for. */
    fun runUntil(timeoutMs: Long = 30_000, done: Host.() -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            followStartedActivity()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Starts the activity that the one on top asked for, if any, and makes it the one on top. */
    fun followStartedActivity() {
        val next: Intent = shadowOf(activity).nextStartedActivity ?: return
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(cls, next).setup().get()
    }

    /** The resumed fragment of that class name in the activity on top, if any. */
    fun fragment(simpleName: String): Fragment? =
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                    ?.firstOrNull { it.javaClass.simpleName == simpleName && it.isResumed }

    fun stop() = server.stop()

    /** The services that the app started, by class name, as the phone keeps them: one instance each until it stops. */
    val services = mutableMapOf<String, org.robolectric.android.controller.ServiceController<out android.app.Service>>()
    private var serviceStartId = 0

    /** Delivers each startService intent that the app sent: creates the service if none runs, then onStartCommand. */
    fun followStartedServices() {
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: return
            val name = intent.component!!.className
            val controller = services[name]?.takeUnless { shadowOf(it.get()).isStoppedBySelf }
                    ?: @Suppress("UNCHECKED_CAST")
                    Robolectric.buildService(Class.forName(name) as Class<android.app.Service>, intent).create()
            services[name] = controller
            controller.withIntent(intent).startCommand(0, ++serviceStartId)
        }
    }
}

// ---------------------------------------------------------------- a new user's steps, shared by the runs from the start

/** A view in the resumed fragment of that class name, once the fragment shows. */
fun <T : View> Host.viewIn(fragment: String, id: Int): T {
    check(runUntil { fragment(fragment) != null }) { "$fragment did not open" }
    return fragment(fragment)!!.view!!.findViewById(id)
}

/**
 * From a first start to order details: two photos on the phone (the host's MediaStore), the main screen, Create, the
 * permission allowed, both photos tapped in the grid, Next.
 */
fun Host.chooseTwoPhotosFromStart(): OrderDetailsFragment {
    ImagesSelect.selectedImages.clear() // a fresh process holds no selection
    PhoneMediaStore.install()
    val app = RuntimeEnvironment.getApplication()
    PhoneMediaStore.addPhoto(app.filesDir, "Camera", 900, 900, Color.RED, 2)
    PhoneMediaStore.addPhoto(app.filesDir, "Camera", 1000, 800, Color.BLUE, 1)
    check(launch()) { "no main screen" }
    activity.findViewById<View>(R.id.mainFragmentCreateButton).performClick()
    val request = shadowOf(activity).lastRequestedPermission
    shadowOf(activity).nextStartedActivity // the system's permission screen, answered here
    shadowOf(app).grantPermissions(*request.requestedPermissions)
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    return tapPhotosThenNext(2)
}

/** On the photo screen, each of the phone's [count] photos tapped in the grid, then Next; returns order details. */
fun Host.tapPhotosThenNext(count: Int): OrderDetailsFragment {
    val grid = viewIn<RecyclerView>("ChoosePhotosNewFragment", R.id.choosePhotosNewFragmentRV)
    check(runUntil { grid.adapter?.itemCount == count && grid.findViewHolderForAdapterPosition(count - 1) != null }) { "the grid shows no photos" }
    for (i in 0 until count) grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.choosePhotosCardIv).performClick()
    viewIn<View>("ChoosePhotosNewFragment", R.id.choosePhotosNewFragmentNextButton).performClick()
    check(runUntil { fragment("OrderDetailsFragment") != null }) { "no order details" }
    return fragment("OrderDetailsFragment") as OrderDetailsFragment
}

/** In order details, the first tile's count, then [more] taps on the copies dialog's arrow and OK. */
fun Host.addCopies(more: Int) {
    viewIn<View>("OrderDetailsFragment", R.id.orderDetailsCardCountBlockIv).performClick()
    val dialog = ShadowDialog.getLatestDialog()
    repeat(more) { dialog.findViewById<View>(R.id.dialogCANumberPickerRightArrow).performClick() }
    dialog.findViewById<View>(R.id.dialogCARightButton).performClick()
    runUntil(500) { false }
}

/** In order details, "change promo code", the code typed, Apply; returns the promo dialog once the code is in force. */
fun Host.enterPromoCode(code: String): Dialog {
    viewIn<View>("OrderDetailsFragment", R.id.orderDetailsFragmentChangePromoCodeBtn).performClick()
    check(runUntil(5_000) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialogEditTextEt) != null })
    val dialog = ShadowDialog.getLatestDialog()
    dialog.findViewById<EditText>(R.id.dialogEditTextEt).setText(code)
    dialog.findViewById<View>(R.id.dialogEditTextApplyButton).performClick()
    val userData = (activity.application as EldetraApplication).userData
    check(runUntil(5_000) { userData.appliedDiscountCode.equals(code, ignoreCase = true) }) { "$code not applied" }
    return dialog
}

/** Order details' Confirm, then the shipping screen. */
fun Host.toShipping(): ShippingInfoFragment {
    viewIn<View>("OrderDetailsFragment", R.id.orderDetailsFragmentConfirmButton).performClick()
    check(runUntil { fragment("ShippingInfoFragment") != null }) { "no shipping screen" }
    return fragment("ShippingInfoFragment") as ShippingInfoFragment
}

/** The shipping form filled for the US through its fields and state spinner, then its Continue; waits for billing. */
fun Host.fillShipping() {
    for ((id, text) in listOf(R.id.shippingFragmentFullNameEt to "Jane Doe", R.id.shippingFragmentFullAddressEt to "12 Main st.",
            R.id.shippingFragmentCityEt to "Springfield", R.id.shippingFragmentZipCodeEt to "62704")) {
        viewIn<EditText>("ShippingInfoFragment", id).setText(text)
    }
    viewIn<Spinner>("ShippingInfoFragment", R.id.shippingFragmentStateSpinner).setSelection(5)
    runUntil(600) { false } // the button lets one click through in each 500 ms
    viewIn<View>("ShippingInfoFragment", R.id.shippingFragmentContinueToBillingBtn).performClick()
    check(runUntil { followStartedServices(); fragment("BillingInfoFragment") != null }) { "no billing screen" }
}

/** A free order of the first user, paid through the stand-in's API: the stand-in then offers its upsells. */
fun Host.payFreeOrder() {
    val sid = server.users[0].sid
    post("code/use", """{"sid":"$sid","code":"THREEFREE"}""")
    val id = post("order/new", """{"sid":"$sid","order":{"price":0,"additional_tiles_count":0,"country_code":"US"}}""")
            .getAsJsonObject("response").get("order_id").asString
    post("order/shipping-info", """{"sid":"$sid","order_id":"$id",
        "info":{"full_name":"Ann Lee","full_address":"1 Main St","zip_code":"10001","country_code":"US"}}""")
    check(post("order/pay", """{"sid":"$sid","order_id":"$id"}""").get("success").asBoolean)
}

/** A call to the stand-in's API, as another phone or the server's own side makes it. */
fun Host.post(endpoint: String, body: String): JsonObject {
    val connection = URL(server.url() + endpoint).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.outputStream.use { it.write(body.toByteArray()) }
    return JsonParser().parse(connection.inputStream.reader().readText()).asJsonObject
}

/**
 * The phone's part for the Facebook SDK: it starts the manifest's providers with the app (here the SDK's init provider)
 * and grants the permissions that the manifest asks for at install (the SDK checks INTERNET's).
 */
fun startFacebookSdk() {
    Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.eldetra.FacebookInitProvider")
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
}

/** The texts of a view and of the views inside it, in order. */
fun texts(view: View): List<String> = when (view) {
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    is TextView -> listOf(view.text.toString())
    else -> emptyList()
}

/** The texts of the dialog on top, or "" if none shows. */
fun shownDialogText(): String = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.let { texts(it.window!!.decorView).joinToString("\n") } ?: ""
