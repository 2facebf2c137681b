/*
 * Either loads a forwarded partner URL directly or asks the site's searchFlights for a result URL
 * built from the arguments and the search view model, showing progress until it arrives. The web
 * view client watches for the site's booking confirmation page; when it carries an order number
 * and an email it starts the booking search and moves to the pending-confirmation screen. The back
 * action and the close menu both fall back to askToLeave.
 */
package com.peltatia.android.screen

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.peltatia.android.BuildConfig
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.adults
import com.peltatia.android.common.cabinClass
import com.peltatia.android.common.directFlights
import com.peltatia.android.common.email
import com.peltatia.android.common.forwardUrl
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observeNonNull
import com.peltatia.android.common.orderNumber
import com.peltatia.android.common.referrerUrl
import com.peltatia.android.common.toHttpsBaseUrl
import com.peltatia.android.common.trackScreenName
import com.peltatia.android.common.tripDetails
import com.peltatia.android.databinding.IframeScreenBinding
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.SearchFormData
import com.peltatia.android.viewmodel.BookingViewModelUser
import com.peltatia.android.viewmodel.activityBookingViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activitySearchViewModel

/**
 * The site's search results (its booking funnel) in a web view: the page of a partner app link
 * (forwardUrl and referrerUrl), or of the search form's trips, cabin class, passengers and
 * direct-flight choice, whose result URL the site's searchFlights gives. Closing it asks through
 * CancelBookingScreen whether to leave the booking.
 */
class SearchResultScreen : IFrameScreen<IframeScreenBinding>(), ConfigViewModelUser, SearchViewModelUser, BookingViewModelUser, MenuProvider {

    val screenName by trackScreenName("Search Results")

    override val configViewModel by activityConfigViewModel()
    override val searchViewModel by activitySearchViewModel()
    override val bookingViewModel by activityBookingViewModel()

    /** The site's page for a booking made in the funnel hands the order to the app, which stores it and shows it as pending. */
    override fun createWebViewClient() = object : IFrameWebViewClient() {
        // Any page other than a confirmation with both query parameters goes to the default
        // handling.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val page = request?.url
            val orderNumber = page?.getQueryParameter("orderNumber")
            val email = page?.getQueryParameter("email")
            if (page?.path?.endsWith("/booking/confirmation") != true || orderNumber == null || email == null) {
                return super.shouldOverrideUrlLoading(view, request)
            }
            // The booking search starts before navigation, so the pending screen finds it running.
            bookingViewModel.searchBooking(OrderNumber(orderNumber), Email(email), getPartnerId(), false)
            navigate(R.id.action_searchResultScreen_to_bookingConfirmationPendingScreen, Bundle().apply {
                this.orderNumber = OrderNumber(orderNumber)
                this.email = Email(email)
            })
            // Returning true stops the web view from loading the confirmation page itself.
            return true
        }
    }

    /**
     * Back walks the web view's history first; only from the first page does it ask to leave.
     */
    override var backAction: (OnBackPressedCallback) -> Unit = {
        val webView = binding.webView
        if (webView?.canGoBack() == true) webView.goBack() else askToLeave()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle and the RESUMED state, so the close item shows only while the
        // screen is in front.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        (activity as? NavigationActivity)?.apply {
            // The screen's toolbar becomes the action bar so the close menu appears in it; the
            // title is cleared.
            setSupportActionBar(this@SearchResultScreen.binding.toolbar)
            supportActionBar?.title = null
        }
        val args = requireArguments()
        val forwardUrl = args.forwardUrl
        if (forwardUrl != null) {
            // A partner link skips the search; a missing referrer is sent as an empty string.
            loadUrlPassingReferrer(forwardUrl, args.referrerUrl.orEmpty())
            showWebView()
            return
        }
        showProgress()
        // The observer is set before the search starts, so a quick result is not missed.
        observeNonNull(searchViewModel.getSearchFlightsResult) { result ->
            result.onSuccess {
                loadUrlPassingReferrer(it, REFERRER)
                showWebView()
            }
            result.onFailure {
                // The error is stored before navigating so the error screen can show it.
                configViewModel.updateErrorMessage(it)
                navigate(R.id.action_searchResultScreen_to_errorScreen)
            }
        }
        // Only first creation searches; a recreated view relies on the observer above for the
        // result.
        if (savedInstanceState == null) search(args)
    }

    private fun search(args: Bundle) {
        // The flights URL comes from the config view model; until it has one, the search waits for
        // it.
        val siteUrl = configViewModel.flightsUrls.value?.url
        if (siteUrl.isNullOrEmpty()) {
            // On success search runs again, now with the URL; on failure the error screen opens.
            configViewModel.getFlightsUrl(getPartnerId()) { result ->
                if (result.isSuccess) search(args) else result.exceptionOrNull()?.let {
                    configViewModel.updateErrorMessage(it)
                    navigate(R.id.action_searchResultScreen_to_errorScreen)
                }
            }
            return
        }
        // The form's arguments carry no children or infants: the passengers picked in the search are read here.
        val form = SearchFormData(args.tripDetails, args.cabinClass, args.adults, searchViewModel.children.value ?: 0,
            searchViewModel.infants.value ?: 0, args.directFlights)
        // The site URL is made an https base before searching; the result comes back through
        // getSearchFlightsResult.
        searchViewModel.searchFlights(siteUrl.toHttpsBaseUrl(), getPartnerId(), form, REFERRER)
    }

    /**
     * Leaving always goes through CancelBookingScreen, which asks first.
     */
    private fun askToLeave() = navigate(R.id.action_searchResultScreen_to_cancelBookingScreen)

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.close_menu, menu)
    }

    /**
     * Other menu items return false so the activity or other providers can handle them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
        R.id.close_menu_button -> {
            askToLeave()
            true
        }
        else -> false
    }

    /**
     * REFERRER is the app's own android-app URI, sent with every search made in the app.
     */
    companion object {
        /** The referrer the site is told for searches made in the app. */
        const val REFERRER = "android-app://" + BuildConfig.APPLICATION_ID
    }
}
