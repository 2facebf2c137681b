package com.peltatia.android.viewmodel

import com.peltatia.android.screen.airportSelection.AirportSelectionViewModel
import com.peltatia.android.screen.flightClassSelection.FlightClassSelectionViewModel
import com.peltatia.android.screen.passengerSelection.PassengerSelectionViewModel
import com.peltatia.android.screen.payment.VerificationSelectionViewModel

/*
 * A class that uses a view model through one of the delegates in ViewModelUsers.kt implements its
 * user interface, which names the property the delegate fills.
 */

interface BookingViewModelUser {
    val bookingViewModel: BookingViewModel
}

interface AddonCartViewModelUser {
    val addonCartViewModel: AddonCartViewModel
}

interface SettingsViewModelUser {
    val settingsViewModel: SettingsViewModel
}

interface ConfigViewModelUser {
    val configViewModel: ConfigViewModel
}

interface SearchViewModelUser {
    val searchViewModel: SearchViewModel
}

interface AirportSelectionViewModelUser {
    val airportSelectionViewModel: AirportSelectionViewModel
}

interface PassengerSelectionViewModelUser {
    val passengerViewModel: PassengerSelectionViewModel
}

interface FlightClassSelectionViewModelUser {
    val flightClassViewModel: FlightClassSelectionViewModel
}

interface ConnectivityViewModelUser {
    val connectivityViewModel: ConnectivityViewModel
}

interface VerificationSelectionViewModelUser {
    val verificationSelectionViewModel: VerificationSelectionViewModel
}
