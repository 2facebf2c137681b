/*
 * The screen shared by the three trip-type forms: initCommonUI wires each field to a navigation or
 * a search-model update, and subscribeObservers redraws the fields from searchViewModel and shows
 * viewModel's form error. Any new airport or date clears that error, and Search validates the
 * search model's state before calling searchFlights. Subclasses supply the view model and the
 * calendar type, and may replace showDates and initUi.
 */
package com.peltatia.android.screen.searchFlights

import android.view.View
import androidx.core.os.bundleOf
import com.peltatia.android.R
import com.peltatia.android.common.navigate
import com.peltatia.android.common.observe
import com.peltatia.android.common.setSafeOnClickListener
import com.peltatia.android.databinding.SearchFormScreenBinding
import com.peltatia.android.model.Airport
import com.peltatia.android.screen.airportSelection.AirportSelectionFocus
import com.peltatia.android.screen.calendarPicker.CalendarType
import com.peltatia.android.screen.flightClassSelection.CabinFlightClass

/**
 * The form that the three trip types share: From and To open the airport sheet, the dates the
 * calendar, then passengers, cabin class and direct flights only; Search checks the form and opens
 * the search results.
 */
abstract class TripFormScreen : BaseSearchForm<SearchFormScreenBinding>() {

    override val bindingInflater = SearchFormScreenBinding::inflate

    abstract val calendarType: CalendarType

    override fun initCommonUI() {
        // These two fields are handed to the base form, which keeps them.
        cabinClass = binding.cabinClassField
        passenger = binding.passengersField
        binding.fromField.setSafeOnClickListener { openAirports(AirportSelectionFocus.From.item) }
        binding.toField.setSafeOnClickListener { openAirports(AirportSelectionFocus.To.item) }
        binding.datesField.setSafeOnClickListener { navigateToCalendar() }
        binding.passengersField.setSafeOnClickListener { navigate(R.id.action_searchFlightScreen_to_passengerSelectionScreen) }
        binding.cabinClassField.setSafeOnClickListener { navigate(R.id.action_searchFlightScreen_to_flightClassSelectionScreen) }
        binding.directFlights.setOnCheckedChangeListener { _, checked -> searchViewModel.updateDirectFlights(checked) }
        binding.searchButton.setSafeOnClickListener {
            // validate stores the trips and sets formError and the button state before
            // searchFlights is called.
            viewModel.validate(searchViewModel)
            searchFlights()
        }
    }

    override fun initUi() = Unit

    private fun openAirports(focus: Int) {
        // A null position, unlike the row index the multi-stop rows set, marks that the main From
        // or To field was tapped.
        searchViewModel.selectedTripStopPosition = null
        navigateToAirportSelection(focus)
    }

    override fun navigateToCalendar() {
        super.navigateToCalendar()
        // The flags follow this form's type: a OneWay form sets isOneWay true and isMultiStop
        // false before the calendar opens.
        searchViewModel.isOneWay = calendarType == CalendarType.OneWay
        searchViewModel.isMultiStop = calendarType == CalendarType.MultiStop
        navigate(R.id.action_searchFlightScreen_to_calendarPickerScreen, bundleOf(CALENDAR_TYPE to calendarType.item))
    }

    override fun subscribeObservers() {
        observe(searchViewModel.airportFrom) { airport: Airport? ->
            updateSelection(binding.fromField, airport)
            // Any new airport clears the error left by the last Search.
            viewModel.clearError()
        }
        observe(searchViewModel.airportTo) { airport: Airport? ->
            updateSelection(binding.toField, airport)
            viewModel.clearError()
        }
        observe(searchViewModel.dates) { _: String? -> showDates() }
        observe(searchViewModel.cabinClass) { selection: CabinFlightClass? -> selection?.let { updateCabinClass(it) } }
        // A missing total is shown as one traveller.
        observe(searchViewModel.totalPax) { total: Int? -> updateTotalPax(total ?: 1) }
        // Only true checks the box; null or false unchecks it.
        observe(searchViewModel.directFlights) { direct: Boolean? -> binding.directFlights.isChecked = direct == true }
        observe(viewModel.formError) { error ->
            binding.errorMessage.visibility = if (error == null) View.GONE else View.VISIBLE
            binding.errorMessage.text = error?.let { getString(it) }
        }
    }

    /** The dates the search form shows for this trip type. */
    open fun showDates() {
        // By default the field shows the search model's dates text, and the one-way and multi-stop
        // forms replace this.
        binding.datesField.updateView(searchViewModel.dates.value.orEmpty())
        viewModel.clearError()
    }

    companion object {
        /** The argument that tells the calendar which form it picks for (CalendarType.item). */
        const val CALENDAR_TYPE = "calendarType"
    }
}
