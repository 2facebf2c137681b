/*
 * Holds the behaviour shared by flight search forms, with subclasses supplying the binding, the
 * form view model and the UI setup hooks. onViewCreated runs initCommonUI, initUi and
 * subscribeObservers in that order, then processes the launch intent once per fragment instance.
 * Airport selection waits until a flights URL is loaded and fetches it first if needed. A search
 * runs only when the form is complete, the device is online and a WebView is available, and it
 * sends the trip, cabin, adult and direct-flight values to the results screen.
 */
package com.peltatia.android.screen.searchFlights

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.apollographql.apollo.exception.ApolloNetworkException
import com.peltatia.android.NavigationActivity
import com.peltatia.android.R
import com.peltatia.android.common.ConnectivityObserver.Status
import com.peltatia.android.common.IntentHandler
import com.peltatia.android.common.getPartnerId
import com.peltatia.android.common.getReadableAirport
import com.peltatia.android.common.getReadableCityAirport
import com.peltatia.android.common.handleIntent
import com.peltatia.android.common.isWebViewAvailable
import com.peltatia.android.common.navigate
import com.peltatia.android.common.openGooglePlayStoreForWebKit
import com.peltatia.android.common.setAdults
import com.peltatia.android.common.setCabinClass
import com.peltatia.android.common.setDirectFlights
import com.peltatia.android.common.setFromField
import com.peltatia.android.common.setTripDetails
import com.peltatia.android.model.Airport
import com.peltatia.android.model.AirportType
import com.peltatia.android.screen.Screen
import com.peltatia.android.screen.flightClassSelection.CabinFlightClass
import com.peltatia.android.view.ActionField
import com.peltatia.android.viewmodel.ConfigViewModel
import com.peltatia.android.viewmodel.ConfigViewModelUser
import com.peltatia.android.viewmodel.SearchViewModel
import com.peltatia.android.viewmodel.SearchViewModelUser
import com.peltatia.android.viewmodel.SettingsViewModel
import com.peltatia.android.viewmodel.SettingsViewModelUser
import com.peltatia.android.viewmodel.activityConfigViewModel
import com.peltatia.android.viewmodel.activitySearchViewModel
import com.peltatia.android.viewmodel.activitySettingsViewModel

abstract class BaseSearchForm<VB : ViewBinding> : Screen<VB>(true),
    SearchViewModelUser, ConfigViewModelUser, SettingsViewModelUser {

    abstract val viewModel: BaseSearchFormViewModel

    override val searchViewModel: SearchViewModel by activitySearchViewModel()
    override val configViewModel: ConfigViewModel by activityConfigViewModel()
    override val settingsViewModel: SettingsViewModel by activitySettingsViewModel()

    /**
     * Outlives view recreation, so coming back to this form from the back stack does not replay
     * the launch intent; onNewIntent checks regardless.
     */
    private var intentHandled = false
    /**
     * Both fields must be assigned before updateCabinClass or updateTotalPax runs, otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    open lateinit var cabinClass: ActionField
    open lateinit var passenger: ActionField

    abstract fun initUi()
    abstract fun subscribeObservers()
    abstract fun initCommonUI()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCommonUI()
        initUi()
        subscribeObservers()
        if (!intentHandled) checkForIntent()
    }

    open fun navigateToAirportSelection(focus: Int) {
        // A null or empty URL starts a fetch. On failure the error is stored and the error screen
        // opens; on success the method calls itself again to take the navigation branch.
        if (configViewModel.flightsUrls.value?.url.isNullOrEmpty()) {
            configViewModel.getFlightsUrl(getPartnerId()) { result ->
                if (result.isFailure) {
                    configViewModel.updateErrorMessage(result.exceptionOrNull(), update = true)
                    navigate(R.id.action_searchFlightScreen_to_errorScreen)
                } else navigateToAirportSelection(focus)
            }
        } else {
            val args = Bundle()
            // The focus value tells the airport selection screen which field is being edited.
            args.setFromField(focus)
            navigate(R.id.action_SearchFlightScreen_to_airportSelectionScreen, args)
        }
    }

    open fun navigateToCalendar() {
        // Resets to single-trip state; this base version does not navigate.
        searchViewModel.selectedTripStopPosition = null
        searchViewModel.isMultiStop = false
    }

    fun updateCabinClass(selection: CabinFlightClass) {
        cabinClass.updateView(selection.getReadableString())
    }

    fun updateTotalPax(total: Int) {
        passenger.updateView(total.toString())
    }

    /**
     * Plain airports and other airport types are formatted differently, and a null airport clears
     * the field.
     */
    fun updateSelection(view: ActionField, airport: Airport?) {
        airport?.let {
            when (it.type) {
                AirportType.AIRPORT -> view.getReadableAirport(airport)
                else -> view.getReadableCityAirport(airport)
            }
        }
        if (airport == null) view.updateView("")
    }

    fun searchFlights() {
        if (viewModel.isSearchButtonActivated.value == true) {
            val internetStatus =
                (activity as? NavigationActivity)?.internetStatus() ?: Status.Available
            if (internetStatus != Status.Available) {
                // When offline, a network exception is recorded as the current error, the error
                // screen opens and the search stops.
                configViewModel.updateErrorMessage(ApolloNetworkException(""))
                navigate(R.id.action_searchFlightScreen_to_errorScreen)
                return
            }
            // Without WebView support, openGooglePlayStoreForWebKit is called and the results
            // screen is not opened.
            if (requireContext().isWebViewAvailable()) {
                navigate(R.id.action_searchFlightScreen_to_searchResultScreen, getSearchData())
                bookingViewModel.updateBookingCompleted(null)
            } else requireContext().openGooglePlayStoreForWebKit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Replaces the activity intent and checks it even if a launch intent was already handled.
        requireActivity().intent = intent
        checkForIntent()
    }

    private fun checkForIntent() {
        // Set before handling, so the check is not repeated when the view is recreated.
        intentHandled = true

        activity.handleIntent(object : IntentHandler {
            override fun proceedSearch(url: String, referrerUrl: String) {
                if (requireContext().isWebViewAvailable()) {
                    navigate(
                        R.id.action_searchFlightScreen_to_searchResultScreen, bundleOf(
                            "forwardUrl" to url,
                            "referrerUrl" to referrerUrl
                        )
                    )
                    bookingViewModel.updateBookingCompleted(null)
                } else requireContext().openGooglePlayStoreForWebKit()

                // Clearing both the activity intent and newIntent stops the same search link from
                // opening results again.
                activity?.intent = null
                (requireActivity() as? NavigationActivity)?.newIntent = null
            }
        })
    }

    private fun CabinFlightClass.getReadableString() = when (this) {
        // getString needs the fragment to be attached, or it throws IllegalStateException.
        CabinFlightClass.ECONOMY -> getString(R.string.economy)
        CabinFlightClass.PREMIUM_ECONOMY -> getString(R.string.premium)
        CabinFlightClass.BUSINESS -> getString(R.string.business)
        CabinFlightClass.FIRST -> getString(R.string.first)
    }

    private fun getSearchData(): Bundle {
        val resultArgs = Bundle()
        resultArgs.setTripDetails(viewModel.getTripDetailsList())

        // Unset values fall back to ECONOMY, one adult and no direct-only filter; for example,
        // with only 2 adults chosen the bundle carries ECONOMY, 2 and false.
        resultArgs.setCabinClass(searchViewModel.cabinClass.value?.name ?: CabinFlightClass.ECONOMY.name)
        resultArgs.setAdults(searchViewModel.adults.value ?: 1)
        resultArgs.setDirectFlights(searchViewModel.directFlights.value ?: false)

        return resultArgs
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.updateSystemBarsColors(R.attr.mainDarkStatusBar)
    }

    /**
     * Back on this form finishes the whole activity instead of popping the navigation stack.
     */
    override fun onBackPressed() {
        activity?.finish()
    }
}
