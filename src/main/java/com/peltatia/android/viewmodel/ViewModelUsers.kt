package com.peltatia.android.viewmodel

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.peltatia.android.screen.airportSelection.AirportSelectionViewModel
import com.peltatia.android.screen.airportSelection.defaultAirportSelectionViewModelFactory
import com.peltatia.android.screen.flightClassSelection.FlightClassSelectionViewModel
import com.peltatia.android.screen.flightClassSelection.defaultFlightClassSelectionViewModelFactory
import com.peltatia.android.screen.passengerSelection.PassengerSelectionViewModel
import com.peltatia.android.screen.passengerSelection.defaultPassengerSelectionViewModelFactory
import com.peltatia.android.screen.payment.VerificationSelectionViewModel
import com.peltatia.android.screen.payment.defaultVerificationSelectionViewModelFactory

/**
 * Retrieves an instance of "BookingViewModel" bound to the activity.
 *
 * Usage example (a fragment calling the View Model): val viewModel by activityBookingViewModel()
 */
fun <T> T.activityBookingViewModel(): Lazy<BookingViewModel> where T : Fragment, T : BookingViewModelUser =
    activityViewModels {
        // The lambda runs only when the delegate is first read and the activity's store holds no
        // instance yet. requireContext() throws if the fragment is not attached by then. Setting
        // an override in ViewModelFactories after the instance exists does not replace it.
        ViewModelFactories.bookingViewModelFactory ?: defaultBookingViewModelFactory(requireContext())
    }


/**
 * Retrieves an instance of "AddonCartViewModel" bound to the activity.
 *
 * Usage example (a fragment calling the View Model): val cartViewModel by activityAddonCartViewModel()
 */
fun <T> T.activityAddonCartViewModel(): Lazy<AddonCartViewModel> where T : Fragment, T : AddonCartViewModelUser =
    activityViewModels {
        // All fragments of the same activity share one instance. A non-null override in
        // ViewModelFactories always wins over the default factory.
        ViewModelFactories.addonCartViewModelFactory ?: defaultAddonCartViewModelFactory(requireContext())
    }


/**
 * Retrieves an instance of "SettingsViewModel" bound to the activity.
 *
 * Usage example (a fragment calling the View Model): val settingsViewModel by activitySettingsViewModel()
 */
fun <T> T.activitySettingsViewModel(): Lazy<SettingsViewModel> where T : Fragment, T : SettingsViewModelUser =
    activityViewModels {
        ViewModelFactories.settingsViewModelFactory ?: defaultSettingsViewModelFactory(requireContext())
    }


/**
 * Retrieves an instance of "ConfigViewModel" bound to the activity.
 *
 * Usage example (a fragment calling the View Model): val configViewModel by activityConfigViewModel()
 */
fun <T> T.activityConfigViewModel(): Lazy<ConfigViewModel> where T : Fragment, T : ConfigViewModelUser =
    activityViewModels {
        // The default factory takes no Context, but the activity scope still needs the fragment
        // attached when the delegate is first read.
        ViewModelFactories.configViewModelFactory ?: defaultConfigViewModelFactory()
    }

/**
 * Retrieves an instance of "SearchViewModel" bound to the activity.
 *
 * Usage example (a fragment calling the View Model): val searchViewModel by activitySearchViewModel()
 */
fun <T> T.activitySearchViewModel(): Lazy<SearchViewModel> where T : Fragment, T : SearchViewModelUser =
    activityViewModels {
        ViewModelFactories.searchViewModelFactory ?: defaultSearchViewModelFactory(requireContext())
    }


/**
 * Retrieves an instance of "AirportSelectionViewModel" bound to the activity.
 *
 * Usage example (a fragment calling the View Model): val airportSelectionViewModel by activityAirportSelectionViewModel()
 */
fun <T> T.activityAirportSelectionViewModel(): Lazy<AirportSelectionViewModel> where T : Fragment, T : AirportSelectionViewModelUser =
    activityViewModels {
        ViewModelFactories.airportSelectionViewModelFactory ?: defaultAirportSelectionViewModelFactory(requireContext())
    }


/**
 * Retrieves an instance of "PassengerSelectionViewModel" bound to the activity.
 *
 * Usage example (a fragment calling the View Model): val passengerViewModel by activityPassengerSelectionViewModel()
 */
fun <T> T.activityPassengerSelectionViewModel(): Lazy<PassengerSelectionViewModel> where T : Fragment, T : PassengerSelectionViewModelUser =
    activityViewModels {
        ViewModelFactories.passengerSelectionViewModelFactory ?: defaultPassengerSelectionViewModelFactory()
    }


/**
 * Retrieves an instance of "FlightClassSelectionViewModel" bound to the activity.
 *
 * Usage example (a fragment calling the View Model): val flightClassViewModel by activityFlightClassSelectionViewModel()
 */
fun <T> T.activityFlightClassSelectionViewModel(): Lazy<FlightClassSelectionViewModel> where T : Fragment, T : FlightClassSelectionViewModelUser =
    activityViewModels {
        ViewModelFactories.flightClassSelectionViewModelFactory ?: defaultFlightClassSelectionViewModelFactory()
    }


/**
 * Retrieves an instance of "ConnectivityViewModel" bound to the activity.
 *
 * Usage example (an activity calling the View Model): val connectivityViewModel by activityConnectivityViewModel()
 */
fun <T> T.activityConnectivityViewModel(): Lazy<ConnectivityViewModel> where T : ComponentActivity, T : ConnectivityViewModelUser =
    viewModels {
        // Here this is the activity itself. The delegate must not be read before onCreate, since
        // the activity cannot supply its store any earlier.
        ViewModelFactories.connectivityViewModelFactory ?: defaultConnectivityViewModelFactory(this)
    }


/**
 * Retrieves an instance of "VerificationSelectionViewModel" bound to the activity.
 *
 * Usage example (a fragment calling the View Model): val verificationSelectionViewModel by activityVerificationSelectionViewModel()
 */
fun <T> T.activityVerificationSelectionViewModel(): Lazy<VerificationSelectionViewModel> where T : Fragment, T : VerificationSelectionViewModelUser =
    activityViewModels {
        ViewModelFactories.verificationSelectionViewModelFactory ?: defaultVerificationSelectionViewModelFactory()
    }
