package com.eldetra

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.eldetra.stub.backend.BackendServer
import com.eldetra.ui.activities.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
