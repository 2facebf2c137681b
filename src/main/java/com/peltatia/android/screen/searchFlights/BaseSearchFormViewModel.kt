package com.peltatia.android.screen.searchFlights

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peltatia.android.R
import com.peltatia.android.model.TripDetails
import com.peltatia.android.viewmodel.SearchViewModel

/**
 * A search form's flights, taken from the search's state when Search is tapped. The search may run
 * only when every flight has both airports and a date; otherwise formError names what is missing.
 */
abstract class BaseSearchFormViewModel : ViewModel() {

    private val _isSearchButtonActivated = MutableLiveData(false)
    val isSearchButtonActivated: LiveData<Boolean> = _isSearchButtonActivated

    private val _formError = MutableLiveData<Int?>(null)
    val formError: LiveData<Int?> = _formError

    private var trips: List<TripDetails> = emptyList()

    /** The flights of this form's trip type. */
    protected abstract fun trips(search: SearchViewModel): List<TripDetails>

    fun getTripDetailsList(): List<TripDetails> = trips

    fun validate(search: SearchViewModel) {
        trips = trips(search)
        // The first flight that misses something names it: its origin, its destination or its date.
        val error = trips.firstNotNullOfOrNull {
            when {
                it.fromCity == null -> R.string.search_form_missing_origin
                it.toCity == null -> R.string.search_form_missing_destination
                it.departureDate == null -> R.string.search_form_missing_date
                else -> null
            }
        }
        _formError.value = error
        _isSearchButtonActivated.value = error == null
    }

    fun clearError() {
        _formError.value = null
    }
}

/** Out and back: the return flight flies the route back on the return date. */
class ReturnTripViewModel : BaseSearchFormViewModel() {
    override fun trips(search: SearchViewModel) = listOf(
        TripDetails(search.airportFrom.value, search.airportTo.value, search.departureDate?.atStartOfDay()),
        TripDetails(search.airportTo.value, search.airportFrom.value, search.returnDate?.atStartOfDay()),
    )
}

class OneWayTripViewModel : BaseSearchFormViewModel() {
    override fun trips(search: SearchViewModel) =
        listOf(TripDetails(search.airportFrom.value, search.airportTo.value, search.departureDate?.atStartOfDay()))
}

/** The first flight of the form, then each further flight added to it. */
class MultiStopTripViewModel : BaseSearchFormViewModel() {
    override fun trips(search: SearchViewModel) =
        listOf(TripDetails(search.airportFrom.value, search.airportTo.value, search.departureDate?.atStartOfDay())) +
            search.multiStopTrips.value.orEmpty()
}
