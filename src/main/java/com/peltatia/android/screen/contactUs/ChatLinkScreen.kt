/*
 * Shows a chat web page in a WebView, with a toolbar cancel action that goes back and sets a flag
 * so the chat reopens. When an order number is present, loadPage waits for the stored booking and
 * compares the partner's ancillary store base URL with the redirect URL's base. On a match it
 * clears cookies, authenticates the user and loads a rebuilt URL. Otherwise it loads the redirect
 * URL as given. onCreate fills in empty arguments, so later reads of them always find a bundle.
 */
package com.peltatia.android.screen.contactUs

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.requiredArgs
import com.peltatia.android.common.navigate
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.partnerId
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.email
import com.peltatia.android.common.redirectUrl
import com.peltatia.android.common.toHttpsBaseUrl
import com.peltatia.android.common.getBaseUrl
import com.peltatia.android.common.logW
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.observe
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.screen.IFrameScreen
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import java.net.URL

class ChatLinkScreen : IFrameScreen<IframeScreenBinding>(), BookingViewModelUser, ConfigViewModelUser, MenuProvider {
  val screenName: String by trackScreenName("Chat web link")
  override val configViewModel: ConfigViewModel by activityConfigViewModel()
  override val bookingViewModel: BookingViewModel by activityBookingViewModel()
  /**
   * WebView history is used up first. Only when the page cannot go back does leaving set the
   * shared reopen flag.
   */
  override var backAction: OnBackPressedCallback.() -> Unit = {
    if (binding.webView?.canGoBack() == true) {
      binding.webView?.goBack()
    } else {
      ChatNavigationHolder.shouldReopenChat = true
      navigateBack()
    }
  }

  override fun createWebViewClient(): IFrameWebViewClient = ChatLinkWebViewClient()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs before the view exists, so loadPage and the web client can read orderNumber, email and
    // redirectUrl even when the caller passed no arguments.
    initArguments()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    inflateMenu()

    showProgress()
    initToolbar()
    loadPage()
  }

  private fun initToolbar() {
    (activity as? NavigationActivity)?.let {
      it.setSupportActionBar(binding.toolbar)
      it.supportActionBar?.title = null
    }
  }

  private fun inflateMenu() = requireActivity().apply {
    // Bound to viewLifecycleOwner and the RESUMED state, so the menu shows only while this view is
    // resumed.
    addMenuProvider(this@ChatLinkScreen, viewLifecycleOwner, Lifecycle.State.RESUMED)
  }

  override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    menuInflater.inflate(R.menu.cancel_menu, menu)

    menu.findItem(R.id.cancel_menu_button).run {
      // A custom action view does not turn its clicks into menu selections by itself.
      setActionView(R.layout.cancel_menu_action_layout)
      actionView?.run {
        setOnClickListener {
          // Forwards the click as a menu action on the same id, so it takes the onMenuItemSelected
          // path below.
          menu.performIdentifierAction(R.id.cancel_menu_button, 0)
        }
      }
    }
  }

  override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
    return when (menuItem.itemId) {
      R.id.cancel_menu_button -> {
        // Same exit as a back press when the WebView has no history.
        ChatNavigationHolder.shouldReopenChat = true
        navigateBack()
        true
      }
      else -> false
    }
  }

  private fun authenticate(url: String?, successCallback: (url: String) -> Unit, errorCallback: (throwable: Throwable) -> Unit) {
    // A blank URL returns without calling either callback, so the caller gets no result at all.
    if (url.isNullOrBlank()) return
    // Errors thrown at once and errors reported later by the view model both end in errorCallback.
    try {
      bookingViewModel.authenticateUser(url.toHttpsBaseUrl(), requiredArgs.orderNumber, requiredArgs.email, partnerId, successCallback) {
        errorCallback(it)
      }
    } catch (throwable: Throwable) {
      errorCallback(throwable)
    }
  }

  inner class ChatLinkWebViewClient: IFrameWebViewClient() {
    /**
     * Set by loadPage once the booking arrives and stays false until then.
     */
    var isOurDomainUrl = false

    override fun onPageStarted(v: WebView?, url: String?, f: Bitmap?) {
      // Until the domain check marks the URL as ours, every page start reveals the WebView.
      if (!isOurDomainUrl) {
        showWebView()
        return
      }
      // For our domain, the view is shown here only when there is no order number or no URL.
      // Otherwise the authentication success path shows it.
      if (requiredArgs.orderNumber.value.isEmpty() || url == null) {
        showWebView()
      }
    }

  }

  private fun loadPage() {
    // With an empty order number nothing is loaded.
    if (requiredArgs.orderNumber.value.isNotEmpty()) {
      // We need to know is the given URL for the partner that owns the booking.
      observe(bookingViewModel.localBooking(requiredArgs.orderNumber)) {
        val isMyURI = it.orderDetails.getAncillaryStoreUrl(partnerId).toHttpsBaseUrl().toHttpsBaseUrl() == requiredArgs.redirectUrl.toHttpsBaseUrl()
        (binding.webView?.webViewClient as? ChatLinkWebViewClient)?.isOurDomainUrl = isMyURI
        if (isMyURI) { // So we can derive the URL from the template
          requiredArgs.redirectUrl.run {
            URL(this).run {
              "${getBaseUrl()}/from/$partnerId${file}"
            }
          }.also { continueToLoadUrl(it) }
        } else {
          // A URL from another domain is loaded without authentication.
          binding.webView?.loadUrl(requiredArgs.redirectUrl)
          showWebView()
        }
      }
    }
  }

  private fun continueToLoadUrl(url: String) {
    // Authentication and loading run in the callback, only after cookie removal has finished.
    CookieManager.getInstance().removeAllCookies() { _ ->
      try {
        // On success the rebuilt URL loads together with the authenticated URL. On failure the
        // error is stored and the app navigates to the error screen.
        authenticate(url, { authUrl ->
          loadUrl(url, authUrl)
          showWebView()
        }) {
          configViewModel.updateErrorMessage(it)
          navigate(R.id.action_chatLinkScreen_to_ErrorScreen)
        }
      } catch (throwable: Throwable) {
        // Throwables that escape authenticate are only logged, and the screen stays as it is.
        logW(this, "Cannot authenticate user for orderNumber ${requiredArgs.orderNumber}")
      }
    }
  }

  private fun initArguments() {
    // Defaults apply only when no bundle was passed. The empty order number then makes loadPage
    // skip loading.
    if (arguments == null) {
      arguments = Bundle().apply {
        orderNumber = OrderNumber("")
        email = Email("")
        redirectUrl = ""
      }
    }
  }

}
