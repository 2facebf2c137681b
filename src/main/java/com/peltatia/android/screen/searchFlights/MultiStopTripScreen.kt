/*
 * The Multi-stop form shows the stops list and the Add flight button, and redraws the further
 * flights whenever searchViewModel.multiStopTrips changes. Each row's taps store the row's index
 * in selectedTripStopPosition before opening the airport sheet or the calendar, or before removing
 * the row, so the search model is told which flight is meant. The first flight's fields come from
 * TripFormScreen, and the dates field here shows only the departure date.
 */
package com.peltatia.android.screen.searchFlights

import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.peltatia.android.R
import com.peltatia.android.common.getToReadableFormat
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.model.TripDetails
import com.peltatia.android.screen.airportSelection.AirportSelectionFocus
import com.peltatia.android.screen.calendarPicker.CalendarType
import com.peltatia.android.view.ActionField

/**
 * The Multi-stop tab: the first flight as in the other forms, then the further flights, each with
 * its airports and date; Add flight starts one where the last one lands.
 */
class MultiStopTripScreen : TripFormScreen() {
    override val viewModel: MultiStopTripViewModel by viewModels()
    override val calendarType = CalendarType.MultiStop

    override fun initUi() {
        binding.stopsList.visibility = View.VISIBLE
        binding.addStopButton.visibility = View.VISIBLE
        binding.addStopButton.setSafeOnClickListener {
            // With no further flights yet, updateFirstTripStopAirport is called and the current
            // list, or a new empty one, is then passed to updateAllMultiStops; otherwise
            // addTripStop is used.
            if (searchViewModel.multiStopTrips.value.isNullOrEmpty()) {
                searchViewModel.updateFirstTripStopAirport()
                searchViewModel.updateAllMultiStops(searchViewModel.multiStopTrips.value ?: mutableListOf())
            } else searchViewModel.addTripStop()
        }
    }

    override fun subscribeObservers() {
        super.subscribeObservers()
        // Each change rebuilds every row, and a null list clears them.
        observe(searchViewModel.multiStopTrips) { showStops(it.orEmpty()) }
    }

    override fun showDates() {
        // Only the departure date is shown here, as each further flight shows its own date in its
        // row.
        binding.datesField.updateView(searchViewModel.departureDate?.atStartOfDay()?.getToReadableFormat().orEmpty())
        viewModel.clearError()
    }

    private fun showStops(trips: List<TripDetails>) {
        // Rows are rebuilt from scratch, so the position captured by each click is its index in
        // the list just received.
        binding.stopsList.removeAllViews()
        trips.forEachIndexed { position, trip ->
            val route = stopField(R.string.search_flight_route, position + 2, R.string.airport_search_hint)
            // Shows only the codes that are known, joined by a dash: with just the origin set, it
            // shows that code alone.
            route.updateView(listOfNotNull(trip.fromCity?.iataCode, trip.toCity?.iataCode).joinToString(" – "))
            route.setSafeOnClickListener {
                searchViewModel.selectedTripStopPosition = position
                // Opens the airport sheet focused on the destination.
                navigateToAirportSelection(AirportSelectionFocus.To.item)
            }
            val date = stopField(R.string.date, null, R.string.search_dates_hint)
            date.updateView(searchViewModel.getReadableDate(trip.departureDate))
            date.setSafeOnClickListener {
                // Both values are set before navigating, so the calendar is opened with this row
                // selected.
                searchViewModel.isMultiStop = true
                searchViewModel.selectedTripStopPosition = position
                navigate(R.id.action_searchFlightScreen_to_calendarPickerScreen, bundleOf(CALENDAR_TYPE to calendarType.item))
            }
            val remove = MaterialButton(requireContext(), null, com.google.android.material.R.attr.borderlessButtonStyle)
            remove.setText(R.string.remove)
            remove.setSafeOnClickListener {
                searchViewModel.selectedTripStopPosition = position
                // The position is set first because removeTripStop takes no argument.
                searchViewModel.removeTripStop()
            }
            binding.stopsList.addView(remove, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /** A field of a further flight, labelled with [label] (and the flight's number), showing [hint] while empty. */
    private fun stopField(label: Int, number: Int?, hint: Int) = ActionField(requireContext()).also {
        // The route label is formatted with the flight number, and the date label takes none.
        it.title.text = if (number == null) getString(label) else getString(label, number)
        it.value.hint = getString(hint)
        it.setPadding(0, resources.getDimensionPixelSize(R.dimen.search_field_spacing), 0, 0)
        // Each field adds itself to the list when built, so each row appears in call order: route,
        // date, then the remove button.
        binding.stopsList.addView(it, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
