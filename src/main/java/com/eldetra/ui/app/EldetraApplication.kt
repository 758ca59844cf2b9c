/*
 * Builds the Dagger graph, injects itself, and then installs process-wide hooks: an RxJava error
 * handler, AppsFlyer attribution tracking and a default uncaught-exception handler. onCreate sets
 * the order: injection comes first, because the AppsFlyer listener writes to userData and the
 * crash handler uses ddnaUtil, and inject is what fills those lateinit fields. The three
 * dispatching injectors it exposes let dagger.android inject activities, support fragments and
 * services. Install attribution data arrives later through the listener and is saved through
 * userData. Crashes are recorded through ddnaUtil and then passed on to the handler that was the
 * default before.
 */
package com.eldetra.ui.app

import android.app.Activity
import android.app.Service
import android.support.multidex.MultiDexApplication
import android.support.v4.app.Fragment
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.deltadna.android.sdk.exceptions.NotInitialisedException
import com.eldetra.di.component.AppComponent
import com.eldetra.di.component.DaggerAppComponent
import com.eldetra.di.module.app.AppModule
import com.eldetra.model.UserData
import com.eldetra.model.beans.appsflyer.AppsFlyerAttr
import com.eldetra.utils.ddna.DdnaUtil
import com.eldetra.utils.rx.RxErrorHandler
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import dagger.android.support.HasSupportFragmentInjector
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import timber.log.Timber

class EldetraApplication : MultiDexApplication(),
        HasActivityInjector,
        HasSupportFragmentInjector,
        HasServiceInjector {

    @field:Inject
    lateinit var userData: UserData

    /**
     * Built lazily on first access, which happens in onCreate; AppModule receives this application
     * instance.
     */
    val component: AppComponent by lazy {
        DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .build()
    }

    @Inject
    lateinit var dispatchAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var dispatchServiceAndroidInjector: DispatchingAndroidInjector<Service>

    @field:Inject
    lateinit var ddnaUtil: DdnaUtil

    /**
     * Keeps the default handler from before onCreate replaced it, so a crash still reaches it
     * after being recorded.
     */
    private var defaultErrorHandler: Thread.UncaughtExceptionHandler? = null

    override fun onCreate() {
        super.onCreate()

        // Fills every @Inject field; reading any of them before this line throws
        // UninitializedPropertyAccessException.
        component.inject(this)

        // Errors that RxJava cannot deliver to a subscriber are routed to RxErrorHandler.
        RxJavaPlugins.setErrorHandler { e -> RxErrorHandler.handleError(e) }
        initAppsFlyer()

        // Must be read before the next line installs the new handler; reading it afterwards would
        // store this app's own handler, and handleUncaughtException would then call itself.
        defaultErrorHandler = Thread.getDefaultUncaughtExceptionHandler()

        Thread.setDefaultUncaughtExceptionHandler { thread, e -> handleUncaughtException(thread, e) }

    }

    override fun activityInjector(): AndroidInjector<Activity> = dispatchAndroidInjector
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector
    override fun serviceInjector(): AndroidInjector<Service> = dispatchServiceAndroidInjector

    private fun initAppsFlyer() {
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            // Every key is logged, and then four keys are copied into an AppsFlyerAttr. A missing
            // key yields the text "null", because toString on a null String? returns that; for
            // example, with no "agency" entry, agency becomes "null".
            override fun onInstallConversionDataLoaded(conversionData: MutableMap<String, String>) {
                for (attrName in conversionData.keys) {
                    Timber.tag("AppsFlyer_4.8.7").d("attribute: $attrName = " + conversionData[attrName])
                }
                val attr = AppsFlyerAttr()
                attr.agency = conversionData["agency"].toString()
                attr.apply {
                    campaign = conversionData["campaign"].toString()
                    mediaSource = conversionData["media_source"].toString()
                    status = conversionData["af_status"].toString()
                    // The save runs inside apply after all four fields are set, since agency was
                    // assigned just before the block.
                    userData.saveAppsflyerAttr(attr)
                }
            }

            override fun onInstallConversionFailure(errorMessage: String?) {
                Timber.tag("AppsFlyer_4.8.7").d("error getting conversion data: $errorMessage")
            }

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                Timber.tag("AppsFlyer_4.8.7").d("onAppOpenAttribution")
            }

            override fun onAttributionFailure(errMsg: String?) {
                Timber.tag("AppsFlyer_4.8.7").d("onAttributionFailure")
            }
        }

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, applicationContext)
        // Called after init, which registered the conversion listener above with the library.
        AppsFlyerLib.getInstance().startTracking(this)
    }

    /**
     * Runs on the crashing thread. It prints and records the error, then hands off to the previous
     * default handler, or exits with status 1 when there was none.
     */
    private fun handleUncaughtException(thread: Thread, e: Throwable) {
        e.printStackTrace()
        // As in MainPresenterImpl.onCreate: a crash before DDNA has started starts it first.
        try {
            ddnaUtil.recordSessionErrorEvent(e.toString())
        } catch (notInitialised: NotInitialisedException) {
            // If DDNA has not been started, it is started here and the same error is recorded a
            // second time.
            ddnaUtil.initializeAndStart()
            ddnaUtil.recordSessionErrorEvent(e.toString())
        }
        val handler = defaultErrorHandler
        if (handler != null) {
            handler.uncaughtException(thread, e)
        } else {
            System.exit(1)
        }
    }
}
