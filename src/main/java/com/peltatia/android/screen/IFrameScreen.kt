/*
 * Hosts a page in a WebView as a base fragment: it inflates its own layout, attaches a
 * WebViewClient and a WebChromeClient, and switches between a full progress view, a thin top
 * progress bar and the page. Subclasses call loadUrl or loadUrlPassingReferrer. Each clears
 * session cookies first and starts the load only from the cookie callback, and each does nothing
 * once the WebView has history to go back through. Back presses go first to WebView history, then
 * to navigateBack, and finally finish the activity. File uploads from pages go through an
 * activity-result launcher, and the page's pending callback is held in one field until a result
 * arrives.
 */
package com.peltatia.android.screen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.applyWindowInsets
import com.peltatia.android.common.dp
import com.peltatia.android.common.isRobolectric
import com.peltatia.android.common.isVisible
import com.peltatia.android.common.logD
import com.peltatia.android.common.logE
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.toHttpsBaseUrl
import com.peltatia.android.common.updateMargin
import com.peltatia.android.databinding.IframeScreenBinding

abstract class IFrameScreen<VB : ViewBinding> : Fragment() {

    /**
     * Pending page callback for a file chooser; set just before a chooser is launched and set back
     * to null once it has been answered, so an answered callback is not used again.
     */
    private var upload: ValueCallback<Array<Uri>>? = null
    /**
     * Receives the dispatcher callback that invoked it; the default ignores it, tries WebView
     * history, then navigateBack, and finishes the activity only when neither had anything to pop.
     */
    protected open var backAction: (OnBackPressedCallback) -> Unit = {
        if (_binding?.webView?.canGoBack() == true) {
            _binding?.webView?.goBack()
        } else if (!navigateBack()) {
            activity?.finish()
        }
    }

    private var backCallback: OnBackPressedCallback? = null
    private var _binding: IframeScreenBinding? = null
    /**
     * Throws before onCreateView and after onDestroy clears _binding; callbacks that may fire
     * outside that window use _binding with safe calls instead.
     */
    val binding get() = checkNotNull(_binding)

    internal val isProgressShown get() = _binding?.progress?.isVisible == true
    internal val isWebViewShown get() = _binding?.webView?.isVisible == true

    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, as the activity result API requires. parseResult turns the returned intent into
     * URIs, or null when the chooser was cancelled.
     */
    private val resultFileChooserContract = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val uris = WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        upload?.onReceiveValue(uris)
        upload = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = IframeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView?.let { setup(it, savedInstanceState) }
        applyInsets()
        hideBottomBar()
    }

    private fun hideBottomBar() {
        (activity as? NavigationActivity)?.let {
            it.binding.bottomNavView.visibility = View.GONE
            it.updateBottomNavSystemStatusBarColor(R.attr.mainDarkBottomNavStatusBar)
        }
    }

    private fun applyInsets() {
        // The toolbar sits below the status bar, and each side margin is that side's inset plus
        // 12.dp; for example, a left inset of 30 gives start = 30 + 12.dp.
        binding.toolbar.applyWindowInsets {
            binding.toolbar.updateMargin(
                top = it.top,
                start = it.left + 12.dp,
                end = it.right + 12.dp
            )
        }
        // Root padding follows the left, right and bottom insets but keeps its own top padding,
        // because the toolbar margin already takes the top inset.
        binding.iframeRoot.applyWindowInsets {
            binding.iframeRoot.setPadding(
                it.left,
                binding.iframeRoot.paddingTop,
                it.right,
                it.bottom
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Added with this fragment as lifecycle owner on every resume and removed on every pause,
        // so back is intercepted only in the foreground and callbacks do not pile up.
        backCallback = activity?.onBackPressedDispatcher?.addCallback(this) {
            backAction(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        backCallback?.remove()
    }

    /**
     * The cookies string is split on "; " into pairs, each set on the base from toHttpsBaseUrl;
     * for example, "a=1; b=2" gives two setCookie calls. The load waits for removeSessionCookies
     * to finish, so cleared session cookies are not sent with it.
     */
    fun loadUrl(url: String, cookies: String? = null) {
        logD("Loading page: $url")
        // don't load url if can go back
        if (_binding?.webView?.canGoBack() == true) {
            return
        }
        CookieManager.getInstance().removeSessionCookies {
            cookies?.split("; ")?.forEach {
                CookieManager.getInstance().setCookie(url.toHttpsBaseUrl(), it)
            }
            try {
                // Runs inside the cookie callback, when the view may already have been destroyed,
                // which is why the binding is reached null-safely.
                _binding?.webView?.loadUrl(url)
            } catch (e: Exception) {
                logE("Cannot load url: $url with error: ${e.message}")
            }
        }
    }

    /**
     * Uses the same history check and cookie clearing as loadUrl but sets no cookies; instead it
     * sends the referrer and an interface-type header as extra HTTP headers on this request.
     */
    fun loadUrlPassingReferrer(url: String, referrer: String) {
        logD("Loading page: $url")
        // don't load url if can go back
        if (_binding?.webView?.canGoBack() == true) {
            return
        }
        CookieManager.getInstance().removeSessionCookies {
            try {
                _binding?.webView?.loadUrl(
                    url,
                    mapOf(
                        "referer" to referrer,
                        "IBE-User-Interface-Type" to "native-app-ui"
                    )
                )
            } catch (e: Exception) {
                logE("Cannot load $url")
            }
        }
    }

    fun hideFrame() {
        // INVISIBLE keeps the root's space in the layout, unlike GONE.
        _binding?.iframeRoot?.visibility = View.INVISIBLE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // WebView state is written only when the bundle already holds entries or when
        // isRobolectric is true.
        if (!outState.isEmpty || isRobolectric) {
            _binding?.webView?.saveState(outState)
        }
    }

    /**
     * The three show methods are mutually exclusive states: the page alone, the full progress view
     * alone, or the page with the top bar over it while loading.
     */
    protected fun showWebView() {
        _binding?.progress?.visibility = View.GONE
        _binding?.progressTop?.visibility = View.GONE
        _binding?.webView?.visibility = View.VISIBLE
    }

    protected fun showProgress() {
        _binding?.progress?.visibility = View.VISIBLE
        _binding?.progressTop?.visibility = View.GONE
        _binding?.webView?.visibility = View.GONE
    }

    private fun showProgressTop() {
        _binding?.progressTop?.visibility = View.VISIBLE
        _binding?.progress?.visibility = View.GONE
        _binding?.webView?.visibility = View.VISIBLE
    }

    open inner class IFrameWebViewClient : WebViewClient() {
        // intercept custom scheme
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // http and https URLs stay in the WebView (false). Any other non-blank URL, such as
            // tel:, goes to an ACTION_VIEW intent and the WebView load is cancelled (true), even
            // when no app opens it. Null or blank URLs fall through to the WebView.
            val url = request?.url?.toString()
            if (url.isNullOrBlank().not() && URLUtil.isNetworkUrl(url)) {
                return false
            }

            if (url.isNullOrBlank().not()) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
                } catch (e: Exception) {
                    logE("Cannot override ulr: $url with error: ${e.message}")
                }
                return true
            }
            return false
        }
    }

    /**
     * Hook for subclasses; setup calls it to get the client it attaches.
     */
    protected open fun createWebViewClient() = IFrameWebViewClient()

    private fun setup(targetWebView: WebView, savedInstanceState: Bundle?) {
        // Restoring brings back the saved history, which makes canGoBack true and so turns later
        // loadUrl calls into no-ops.
        savedInstanceState?.let { _binding?.webView?.restoreState(it) }

        targetWebView.webViewClient = createWebViewClient()

        _binding?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // Updates are ignored while not resumed. Values 0 to 99 show the top bar with that
                // value, so 40 fills it to 40; 100 hides both progress views and shows the page.
                if (isResumed) {
                    if (newProgress >= 0 && newProgress < 100) {
                        showProgressTop()
                        _binding?.progressTop?.progress = newProgress
                    } else {
                        showWebView()
                    }
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                // Without an intent from the page's params, the page's callback gets null at once.
                val intent = fileChooserParams?.createIntent()
                if (intent == null) {
                    filePathCallback?.onReceiveValue(null)
                    return false
                }

                // Stored before launch so the result handler can answer it; if no activity can
                // handle the chooser, the callback is answered with null and cleared so the page
                // is not left waiting.
                upload = filePathCallback
                try {
                    resultFileChooserContract.launch(
                        Intent.createChooser(intent, getString(R.string.add_action))
                    )
                } catch (e: ActivityNotFoundException) {
                    upload?.onReceiveValue(null)
                    upload = null
                    Log.e("FileChooserDebug", "ActivityNotFoundException", e)
                    return false
                }
                return true
            }
        }

        // Enables scripts and DOM storage for the loaded pages.
        targetWebView.settings.javaScriptEnabled = true
        targetWebView.settings.domStorageEnabled = true

        // always load from the network, never from the cache
        targetWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    fun hideRoot() {
        _binding?.iframeRoot?.visibility = View.INVISIBLE
    }

    /**
     * The callback runs only while the binding and its WebView exist; otherwise the call is
     * silently skipped.
     */
    fun accessWebView(callback: (WebView) -> Unit) {
        _binding?.webView?.let { callback.invoke(it) }
    }
}
