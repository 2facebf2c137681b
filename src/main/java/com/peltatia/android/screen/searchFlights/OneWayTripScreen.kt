/*
 * The one-way form reuses TripFormScreen but overrides showDates, so the dates field shows only
 * the readable departure date (or nothing) and any form error is cleared.
 */
package com.peltatia.android.screen.searchFlights

import androidx.fragment.app.viewModels
import com.peltatia.android.common.getToReadableFormat
import com.peltatia.android.screen.calendarPicker.CalendarType

/** The One way tab: the departure date only. */
class OneWayTripScreen : TripFormScreen() {
    override val viewModel: OneWayTripViewModel by viewModels()
    override val calendarType = CalendarType.OneWay

    override fun showDates() {
        binding.datesField.updateView(searchViewModel.departureDate?.atStartOfDay()?.getToReadableFormat().orEmpty())
        viewModel.clearError()
    }
}
