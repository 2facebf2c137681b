package com.peltatia.android.screen.searchFlights

import androidx.fragment.app.viewModels
import com.peltatia.android.screen.calendarPicker.CalendarType

/** The Return tab: out on the departure date and back on the return date. */
class ReturnTripScreen : TripFormScreen() {
    override val viewModel: ReturnTripViewModel by viewModels()
    override val calendarType = CalendarType.ReturnTrip
}
