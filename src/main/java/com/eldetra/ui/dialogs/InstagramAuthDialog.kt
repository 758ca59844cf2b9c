/*
 * Shows an Instagram OAuth authorization page inside a WebView dialog and hands the resulting
 * access token to the InstagramAuthListener. onCreate inflates the layout, sizes the window to
 * wrap its content, starts the loading indicator and then calls initializeWebView. That method
 * loads the authorize URL and installs a WebViewClient that checks every finished page URL. A URL
 * carrying the token in its fragment hides the indicator, dismisses the dialog and passes the
 * token on once, while a URL with an error query shows a toast and dismisses.
 */
package com.eldetra.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.eldetra.R
import com.eldetra.extensions.visible
import com.eldetra.model.listeners.InstagramAuthListener
import kotlinx.android.synthetic.main.dialog_insta_auth.*
import timber.log.Timber

class InstagramAuthDialog(private val listenerInstagram: InstagramAuthListener, context: Context, themeResId: Int) : Dialog(context, themeResId) {

    companion object {
        /**
         * response_type=token makes the server put the token in the redirect URL's fragment rather
         * than in its query, which is why onPageFinished searches for "#access_token=".
         */
        const val url = "https://api.instagram.com/oauth/authorize/?client_id=YOUR_INSTAGRAM_CLIENT_ID&redirect_uri=http://www.redirect.example/&response_type=token&display=touch&scope=public_content"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_insta_auth)
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        instagramDialogLoadingIv.visible()
        instagramDialogLoadingIv.smoothToShow()
        initializeWebView()
    }


    private fun initializeWebView() {
        instagramDialogWebView.loadUrl(url)
        instagramDialogWebView.settings.useWideViewPort = true
        instagramDialogWebView.setInitialScale(90)
        instagramDialogWebView.webViewClient = object : WebViewClient() {
            internal lateinit var access_token: String
            // Blocks a second delivery if another page with the token fragment finishes loading;
            // it is set only after the token has been extracted.
            internal var authComplete = false

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                when {
                    url.contains("#access_token=") && !authComplete -> {
                        instagramDialogLoadingIv.hide()
                        dismiss()
                        val uri = Uri.parse(url)
                        // encodedFragment is the text after '#'; for a fragment of
                        // "access_token=abc123", the next line keeps "abc123".
                        access_token = uri.encodedFragment
                        // The token is the value after the last '=' of the fragment
                        access_token = access_token.substring(access_token.lastIndexOf("=") + 1)
                        Timber.i("Instagram access token received")
                        authComplete = true
                        listenerInstagram.onInstagramCodeReceived(access_token)
                    }
                    // Reached only when the token branch did not match, so a URL with a token is
                    // never treated as an error.
                    url.contains("?error") -> {
                        instagramDialogLoadingIv.hide()
                        Toast.makeText(context, context.getString(R.string.error_general), Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                }
            }
        }
    }

}
