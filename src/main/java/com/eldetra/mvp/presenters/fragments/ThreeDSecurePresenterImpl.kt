/*
 * Runs a 3-D Secure card check in a WebView for one of two flow types read from the fragment
 * arguments, and records the outcome as a Payment row in the local database. onFragmentViewCreated
 * must run first, because it sets orderId, url and type, picks the matching WebViewClient and
 * starts loading. In the "3d stripe" flow, clientStripe passes every redirect to isComplete. Once
 * the completion address appears, isComplete closes the screen and stores the status query
 * parameter; a back press stores "cancel" instead. The "3d_save_charge" flow never detects
 * completion from URLs, so only a back press ends it, storing "success".
 */
package com.eldetra.mvp.presenters.fragments

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.eldetra.model.database.AppDataBase
import com.eldetra.model.database.entities.Payment
import com.eldetra.mvp.views.fragments.ThreeDSecureView

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class ThreeDSecurePresenterImpl @Inject constructor(private val view: ThreeDSecureView) : ThreeDSecurePresenter {


    /**
     * Set by field injection after construction; both the back-press handler and isComplete read
     * it, so injection must happen before either runs.
     */
    @Inject
    lateinit var db: AppDataBase

    private var url: String? = null
    private var type: String? = null
    private var orderId: String = ""


    override fun onFragmentViewCreated(arguments: Bundle?) {
        view.initToolbar()
        loadData(arguments)
    }

    override fun onToolBarBackClick() {
        // Any other value of type makes the back press do nothing, not even close the screen.
        when (type) {

            "3d_save_charge" -> {
                // The view closes first, and the insert then runs asynchronously on the io
                // scheduler, so closing never waits for the database write.
                view.closeFragment()

                Completable.fromAction {
                    Timber.d("insert to Db")
                    db.paymentDAD().insert(Payment("3d_save_charge", orderId, "success", null))
                }
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, {})

            }

            "3d stripe" -> {
                view.closeFragment()

                Completable.fromAction {
                    db.paymentDAD().insert(Payment("3d stripe", orderId, "cancel", null))
                }
                        .subscribeOn(Schedulers.io())
                        .subscribe({})
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadData(arguments: Bundle?) {
        // Keeps the previous value, which is empty at first, when the bundle is null or has no
        // order id, so the stored Payment row can carry an empty order id.
        orderId = arguments?.getString("order_id_key") ?: orderId
        url = arguments?.getString("3d_secure_url_key")
        type = arguments?.getString("type_id_key")

        view.apply {
            enableWebViewJS(true)
            // A null bundle or a missing or unknown type reaches the else branch and throws, after
            // JavaScript has already been enabled.
            when (type) {

                "3d_save_charge" -> {
                    setWebViewClient(clientSaveCharge)
                    startLoadingAnim()
                    loadUrl(url)
                }

                "3d stripe" -> {
                    setWebViewClient(clientStripe)
                    startLoadingAnim()
                    loadUrl(url)
                }

                else -> throw IllegalStateException("Incorrect 3d type")
            }
        }
    }


    private val clientStripe = object : WebViewClient() {
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            Timber.d("redirectUrl deprecated=" + url)
            // Returning false lets the WebView load the completion address itself; any other
            // address is loaded into the same WebView and true is returned.
            if (isComplete(url) == true) {
                return false
            }
            view?.loadUrl(url)
            return true
        }

        // Overload used from API 24; it makes the same decision as the deprecated one, using the
        // request's URL.
        @TargetApi(24)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            Timber.d("redirectUrl normal=" + url)
            if (isComplete(request?.url.toString()) == true) {
                return false
            }
            view?.loadUrl(request?.url.toString())
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            this@ThreeDSecurePresenterImpl.view.stopLoadingAnim()
            super.onPageFinished(view, url)
        }
    }

    private val clientSaveCharge = object : WebViewClient() {
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            Timber.d("redirectUrl deprecated=" + url)
            view?.loadUrl(url)
            return true
        }

        @TargetApi(24)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            Timber.d("redirectUrl normal=" + url)
            view?.loadUrl(request?.url.toString())
            return true
        }

        // Runs after each finished page, including redirect targets, so the animation stops even
        // while a redirect chain continues.
        override fun onPageFinished(view: WebView?, url: String?) {
            this@ThreeDSecurePresenterImpl.view.stopLoadingAnim()
            super.onPageFinished(view, url)
        }
    }


    /**
     * Closes the screen and stores the payment status once Stripe redirects to its completion page
     */
    private fun isComplete(url: String?): Boolean? {
        val uri = Uri.parse(url)

        uri.queryParameterNames.forEach {
            Timber.d("$it=${uri.getQueryParameter(it)}")
        }

        // Substring match anywhere in the URL. For example, an address containing the marker with
        // status=failed closes the screen and stores "failed", while one without the marker
        // returns false and stores nothing.
        return if (url != null && url.contains("hooks.stripe.com/redirect/complete")) {
            view.closeFragment()
            // Null when the completion URL has no "status" query parameter; it is then stored as
            // an empty status, which the billing screen handles as a failure.
            val status = uri.getQueryParameter("status").orEmpty()

            Completable.fromAction {

                Timber.d("insert to Db")
                db.paymentDAD().insert(Payment("3d stripe", orderId, status, null))
            }
                    .subscribeOn(Schedulers.io())
                    .subscribe({})

            // Never null despite the Boolean? type; callers compare the result with == true.
            true
        } else {
            false
        }
    }
}
