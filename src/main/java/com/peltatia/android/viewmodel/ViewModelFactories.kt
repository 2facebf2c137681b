package com.peltatia.android.viewmodel

import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.screen.airportSelection.AirportSelectionViewModel
import com.peltatia.android.screen.flightClassSelection.FlightClassSelectionViewModel
import com.peltatia.android.screen.passengerSelection.PassengerSelectionViewModel
import com.peltatia.android.screen.payment.VerificationSelectionViewModel

/**
 * Overrides for the delegates in ViewModelUsers.kt: a non-null factory here is used instead of
 * the default one when the view model is first created.
 */
object ViewModelFactories {
    var bookingViewModelFactory: ViewModelFactory<BookingViewModel>? = null
    var addonCartViewModelFactory: ViewModelFactory<AddonCartViewModel>? = null
    var settingsViewModelFactory: ViewModelFactory<SettingsViewModel>? = null
    var configViewModelFactory: ViewModelFactory<ConfigViewModel>? = null
    var searchViewModelFactory: ViewModelFactory<SearchViewModel>? = null
    var airportSelectionViewModelFactory: ViewModelFactory<AirportSelectionViewModel>? = null
    var passengerSelectionViewModelFactory: ViewModelFactory<PassengerSelectionViewModel>? = null
    var flightClassSelectionViewModelFactory: ViewModelFactory<FlightClassSelectionViewModel>? = null
    var connectivityViewModelFactory: ViewModelFactory<ConnectivityViewModel>? = null
    var verificationSelectionViewModelFactory: ViewModelFactory<VerificationSelectionViewModel>? = null
}
