/*
 * Loads a contact, travel-conditions or privacy page into the inherited web frame after
 * authenticating the user. onCreate fills default arguments when none were passed. onViewCreated
 * observes the config flight URLs, and each non-null emission runs getUrlSpecificInfo. For a
 * non-empty order number, that method observes the local booking once per view to get the site
 * host; otherwise it loads with no host. loadPageUrl builds the URL from the contact type
 * argument, and continueToLoadPage clears cookies, authenticates, then shows the web view or moves
 * to email verification.
 */
package com.peltatia.android.screen.contactUs

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.getContactTypeUrl
import com.peltatia.android.common.getEmail
import com.peltatia.android.common.getOrderNumber
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getRequiredArgs
import com.peltatia.android.common.logW
import com.peltatia.android.common.navigate
import com.peltatia.android.common.navigateBack
import com.peltatia.android.common.observe
import com.peltatia.android.common.setContactTypeUrl
import com.peltatia.android.common.setEmail
import com.peltatia.android.common.setEmailVerificationFlow
import com.peltatia.android.common.setFromHome
import com.peltatia.android.common.setOrderNumber
import com.peltatia.android.common.toHttpsBaseUrl
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.model.Email
import com.peltatia.android.model.FlightDataUrls
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.net.getSiteUrl
import com.peltatia.android.screen.IFrameScreen
import com.peltatia.android.viewmodel.BookingViewModel
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.activityConfigViewModel

class ContactUsResultScreen : IFrameScreen<IframeScreenBinding>(), BookingViewModelUser, ConfigViewModelUser,
    MenuProvider {

    val screenName by trackScreenName("Contact us result")
    override val configViewModel: ConfigViewModel by activityConfigViewModel()
    override val bookingViewModel: BookingViewModel by activityBookingViewModel()
    internal lateinit var flightDataUrls: FlightDataUrls
    /**
     * Keeps the booking observer from being registered more than once per view, since flightsUrls
     * can emit repeatedly.
     */
    private var bookingObserved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inflateMenu()
        showProgress()
        // Reset for each new view, because the earlier observer was bound to the previous view
        // lifecycle.
        bookingObserved = false

        if (activity != null) {
            observe(configViewModel.flightsUrls) {
                if (it != null) {
                    flightDataUrls = it
                    getUrlSpecificInfo()
                }
            }
        }

        initToolbar()
    }

    private fun initToolbar() {
        (activity as? NavigationActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.title = null
        }
    }

    private fun inflateMenu() {
        val menuHost: MenuHost = requireActivity()
        // The provider is active only while the view is at least RESUMED, and it is removed when
        // the view lifecycle ends.
        menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.cancel_menu, menu)
        val closeItem = menu.findItem(R.id.cancel_menu_button)
        closeItem.setActionView(R.layout.cancel_menu_action_layout)
        val actionItem = closeItem.actionView
        // A custom action view does not deliver item clicks by itself, so its click is forwarded
        // through performIdentifierAction to reach onMenuItemSelected.
        actionItem?.setOnClickListener {
            menu.performIdentifierAction(R.id.cancel_menu_button, 0)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.cancel_menu_button -> {
                navigateBack()
                true
            }
            else -> false
        }
    }

    private fun initArguments() {
        // Defaults are an empty order number and email with the Contact type, so
        // getUrlSpecificInfo takes the no-host branch.
        if (arguments == null) {
            arguments = Bundle().apply {
                setOrderNumber(OrderNumber(""))
                setEmail(Email(""))
                setContactTypeUrl(ContactType.Contact.item)
            }
        }
    }

    private fun getUrlSpecificInfo () {
        if (getRequiredArgs().getOrderNumber().value.isNotEmpty()) {
            if (bookingObserved) return
            bookingObserved = true
            viewLifecycleOwner.observe(bookingViewModel.localBooking(getRequiredArgs().getOrderNumber())) {
                // Every emission of the local booking reloads the page using that booking's site
                // host.
                openContactUs(it.orderDetails.getSiteUrl())
            }
        } else {
            openContactUs(null)
        }
    }

    private fun openContactUs(urlHost: String?) {
        // A null host still loads a page, and loadPageUrl then falls back to the config URLs.
        urlHost?.let {
            loadPageUrl(it)
        } ?: loadPageUrl(null)
    }

    private fun authenticate(url: String?, successCallback: (String) -> Unit, errorCallback: (Throwable) -> Unit) {
        // A blank URL returns without running either callback, so the web view is never shown.
        if (url.isNullOrBlank()) return
        try {
            bookingViewModel.authenticateUser(url.toHttpsBaseUrl(), getRequiredArgs().getOrderNumber(),
                getRequiredArgs().getEmail(), getPartnerId(),
                successCallback, { errorCallback(it) },)
        } catch (e: Throwable) {
            // Synchronous exceptions from the call go to the same error callback as asynchronous
            // failures.
            errorCallback(e)
        }
    }

    private fun loadPageUrl(urlHost: String?) {
        val pageUrl = when (getRequiredArgs().getContactTypeUrl()) {
            ContactType.Contact.item -> {
                urlHost?.let {
                    urlHost + "/from/" + getPartnerId() + CONTACT_US + POST_BOOKING_PARAMETER
                } ?: flightDataUrls.contactUsUrl + PRE_BOOKING_PARAMETER
            }

            ContactType.TC.item -> {
                urlHost?.let {
                    urlHost + "/from/" + getPartnerId() + TRAVEL_CONDITIONS + POST_BOOKING_PARAMETER
                } ?: flightDataUrls.travelConditionsUrl + PRE_BOOKING_PARAMETER
            }

            ContactType.Privacy.item -> {
                urlHost?.let {
                    urlHost + "/from/" + getPartnerId() + PRIVACY_POLICY + POST_BOOKING_PARAMETER
                } ?: flightDataUrls.url.toHttpsBaseUrl() + "/from/" + getPartnerId() + PRIVACY_POLICY + PRE_BOOKING_PARAMETER
            }

            else -> {
                ""
            }
        }

        // An unknown contact type produces an empty URL, and the screen then pops itself off the
        // back stack.
        if (pageUrl.isNotEmpty()) {
            continueToLoadPage(pageUrl)
        } else
            findNavController().popBackStack()
    }

    fun continueToLoadPage(url: String) {
        val cookieManager = CookieManager.getInstance()
        // Authentication starts only in the cookie-removal callback, so the new session does not
        // reuse stale cookies.
        return cookieManager.removeAllCookies {
            try {
                authenticate(url, { urlWithToken ->
                    loadUrl(url, urlWithToken)
                    showWebView()
                }, {
                    // Any authentication failure sends the user to email verification.
                    goToEmailVerificationScreen()
                })
            } catch (e: Throwable) {
                // Exceptions thrown inside the removal callback are only logged, and the page
                // stays unloaded.
                logW("Cannot authenticate user for orderNumber ${getRequiredArgs().getOrderNumber()}")
            }
        }
    }

    private fun goToEmailVerificationScreen() {
        val args = Bundle().apply {
            // The verification screen gets the same email and order number that this screen
            // received.
            setEmail(getRequiredArgs().getEmail())
            setOrderNumber(getRequiredArgs().getOrderNumber())
            setFromHome(false)
            setEmailVerificationFlow("ContactUs")
        }
        navigate(R.id.action_ContactUsWeb_to_EmailVerificationScreen, args)
    }

    companion object {
        /**
         * Each status query begins with "?", so it is appended to paths that contain no query
         * string.
         */
        const val PRE_BOOKING_PARAMETER = "?status=preBooking"
        const val POST_BOOKING_PARAMETER = "?status=postBooking"
        const val CONTACT_US = "/rf/contact-us"
        const val TRAVEL_CONDITIONS = "/rf/travel-conditions"
        const val PRIVACY_POLICY = "/rf/privacy-policy"
    }
}
