/*
 * Loads a 3-D Secure authorization page into the web view that IFrameScreen supplies, then watches
 * the pages it opens until one reaches the completion URL given in the screen's arguments. The
 * page is sent as a POST when the arguments carry form data and as a plain load otherwise.
 * ThreeDSecureWebViewClient checks each page start. On a match, completeAuthorization hides the
 * root, passes the URL to the listener and moves on to the progress screen. If the screen is
 * removed before that URL is reached, the listener gets null instead.
 */
package com.peltatia.android.screen.threeds

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import com.peltatia.android.R
import com.peltatia.android.common.logD
import com.peltatia.android.common.navigate
import com.peltatia.android.common.postArgs
import com.peltatia.android.common.redirectCompletionUrl
import com.peltatia.android.common.redirectUrl
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.screen.IFrameScreen

/**
 * Base class that shows 3D Secure authorization rendering via VB's `webView` from [IFrameScreen].
 */
abstract class ThreeDSecureScreen<VB : ViewBinding> : IFrameScreen<VB>() {

    /**
     * Receives the outcome: the completion URL on success, or null when the screen is removed
     * first. While it is null, outcomes are dropped.
     */
    var on3DSAuthListener: On3DSAuthListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accessWebView { webView ->
            setupFor3DSecure(webView)
            val redirectUrl = requiredArgs.redirectUrl
            val postArgs = requiredArgs.postArgs
            startAuthorization(webView, redirectUrl, postArgs)
        }
    }

    /**
     * Swaps in the 3-D Secure client so that page starts are checked against the completion URL.
     */
    override fun createWebViewClient(): IFrameWebViewClient {
        return ThreeDSecureWebViewClient()
    }

    private fun setupFor3DSecure(webView:WebView) {
        webView.settings.builtInZoomControls = true
    }

    /**
     * Non-empty postArgs makes a POST with the string's bytes as the body. Null or empty makes a
     * plain load. A null redirectUrl is passed on as an empty string.
     */
    fun startAuthorization(webView: WebView, redirectUrl: String?, postArgs: String?) {
        if (!postArgs.isNullOrEmpty()) {
            webView.postUrl(redirectUrl ?: "", postArgs.toByteArray())
        } else {
            webView.loadUrl(redirectUrl ?: "")
        }
    }

    /**
     * This is a prefix match, so the completion URL followed by a query string still counts as
     * complete.
     */
    fun is3DSecureComplete(url: String): Boolean {
        val completeUrl = requiredArgs.redirectCompletionUrl
        return url.startsWith(completeUrl)
    }

    internal fun completeAuthorization(url:String) {
        logD(this, "completeAuthorization: $url")
        hideRoot()
        on3DSAuthListener?.on3DSAuthComplete(url)
        // The same arguments are passed on to the next screen.
        navigate(R.id.action_Payment3DSecureScreen_to_MakeAddonOrderProgressScreen, requiredArgs)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        accessWebView { webView ->
            if (isRemoving) {
                val url = webView.url
                // A null current URL is treated as not complete.
                if (!is3DSecureComplete(url.orEmpty())) {
                    on3DSAuthListener?.on3DSAuthComplete(null)
                }
            }
        }
    }

    inner class ThreeDSecureWebViewClient : IFrameWebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            logD(this, "onPageStarted: $url")
            //handle redirect to completion URL
            checkUrlFor3DSecureComplete(url)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Only failures of the main page are logged, with code 0 when no error is given.
            // Failures of sub-resources are ignored, and no case changes the flow.
            if (request?.isForMainFrame == true) {
                val url = request.url
                val code = error?.errorCode ?: 0
                val desc = error?.description
                logD(this, "onReceivedError: $url: $code $desc")
            }
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            logD(this, "onReceivedSslError")
            // Any certificate error cancels the load rather than proceeding.
            handler.cancel()
        }

        private fun checkUrlFor3DSecureComplete(url: String?) {
            if (url != null && is3DSecureComplete(url)) {
                completeAuthorization(url)
            }
        }

    }

    interface On3DSAuthListener {

        fun on3DSAuthComplete(completionUrl:String?)

    }

}
