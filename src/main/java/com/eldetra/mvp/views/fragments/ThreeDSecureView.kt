/*
 * Declares a web-view screen whose client, JavaScript setting and possibly null URL all come from
 * the caller.
 */
package com.eldetra.mvp.views.fragments

import android.webkit.WebViewClient

/**
 * Interface ThreeDSecureView
 */
interface ThreeDSecureView {
    fun setWebViewClient(client: WebViewClient)
    fun loadUrl(url: String?)
    fun closeFragment()
    fun enableWebViewJS(enable: Boolean)
    fun startLoadingAnim()
    fun stopLoadingAnim()
    fun initToolbar()
}
