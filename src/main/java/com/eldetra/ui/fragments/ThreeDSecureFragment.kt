/*
 * Hosts a WebView for a 3-D Secure card check, with an injected ThreeDSecurePresenter driving the
 * flow. newInstance packs the URL, order id and flow type into arguments, and onViewCreated passes
 * that Bundle to the presenter. The presenter then calls back through the ThreeDSecureView methods
 * to set the WebView client, toggle JavaScript, load the page, show or hide a loading popup and
 * close the screen. Both the toolbar back button and onBackPressed go through the presenter's
 * onToolBarBackClick.
 */
package com.eldetra.ui.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.TextView

import com.eldetra.R
import com.eldetra.mvp.presenters.fragments.ThreeDSecurePresenter
import com.eldetra.mvp.views.fragments.ThreeDSecureView
import com.eldetra.ui.activities.MainActivity
import com.eldetra.ui.fragments.base.MvpFragment
import com.eldetra.ui.popups.LoadingPopup

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_threed_secure.*

class ThreeDSecureFragment : MvpFragment(), ThreeDSecureView {

    companion object {
        const val THREE_D_SECURE_URL_KEY = "3d_secure_url_key"
        const val ORDER_ID_KEY = "order_id_key"
        const val TYPE_ID_KEY = "type_id_key"
        const val TYPE_3D_STRIPE = "3d stripe"
        const val TYPE_3D_SAVECHARGE = "3d_save_charge"

        /**
         * url and orderId may be null and are stored as given; type is expected to be
         * TYPE_3D_STRIPE or TYPE_3D_SAVECHARGE.
         */
        fun newInstance(url: String?, orderId: String?, type: String): ThreeDSecureFragment {
            val args = Bundle()
            args.putString(THREE_D_SECURE_URL_KEY, url)
            args.putString(ORDER_ID_KEY, orderId)
            args.putString(TYPE_ID_KEY, type)
            val fragment = ThreeDSecureFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject lateinit var presenter: ThreeDSecurePresenter

    private var mainActivity: MainActivity? = null
    // Built in onViewCreated, so the loading calls do nothing until then.
    private var loadingPopup: LoadingPopup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v =  inflater.inflate(R.layout.fragment_threed_secure, container, false)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        loadingPopup = LoadingPopup(mainActivity!!)
        // The presenter gets the Bundle built by newInstance.
        presenter.onFragmentViewCreated(arguments)
    }

    override fun onResume() {
        super.onResume()
        // Disables the navigation drawer each time the screen resumes, so it cannot be opened
        // during the check.
        mainActivity?.setDrawerEnabled(false)
    }

    override fun initToolbar() {
        mainActivity?.initToolbar(1)
        mainActivity?.findViewById<TextView>(R.id.toolbarTitleTv)?.text = getString(R.string.three_d_secure)
        // Back on the toolbar goes to the presenter rather than straight to the activity.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)?.setOnClickListener { presenter.onToolBarBackClick() }
    }

    override fun loadUrl(url: String?) {
        webView.loadUrl(url?.replace("\\", ""))
    }

    override fun setWebViewClient(client: WebViewClient) {
        webView.webViewClient = client
        // A default WebChromeClient is set alongside the presenter's client.
        webView.webChromeClient = WebChromeClient()
    }

    override fun enableWebViewJS(enable: Boolean) {
        webView.settings.javaScriptEnabled = enable
    }

    override fun startLoadingAnim() {
        loadingPopup?.showLoadingBlock()
    }

    override fun stopLoadingAnim() {
        loadingPopup?.hideLoadingBlock()
    }

    override fun closeFragment() {
        mainActivity?.closeFragment()
    }

    fun onBackPressed() {
        // Simulates a toolbar back click so it follows the presenter path set in initToolbar;
        // nothing happens if the button is not found.
        mainActivity?.findViewById<ConstraintLayout>(R.id.toolbarBackButton)?.performClick()
    }
}
