/*
 * Keeps the flight search form's state for the screens (airports, dates, cabin class, direct flag,
 * passenger counts and ages, and the legs of a multi-stop trip) and exposes each value as
 * read-only LiveData. Date choices live in plain fields, and `updateDates` turns them into the
 * display string in `_dates`. The multi-stop list is one mutable list that the leg methods change
 * in place and then set again on `_multiStopTrips` so observers are notified. Several leg and
 * calendar methods act on the leg at `selectedTripStopPosition`, so callers set or clear that
 * index first. `searchFlights` records the search in the recent-search store before asking the
 * GraphQL client for results.
 */
package com.peltatia.android.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.android.common.EmptyResults
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.factory
import com.peltatia.android.common.getToLocalDateTime
import com.peltatia.android.common.getToReadableFormat
import com.peltatia.android.common.launchRequest
import com.peltatia.android.common.logE
import com.peltatia.android.common.singleEvent
import com.peltatia.android.db.getBookingDatabase
import com.peltatia.android.model.Airport
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.RecentSearch
import com.peltatia.android.model.RecentSearchWithAirports
import com.peltatia.android.model.SearchFormData
import com.peltatia.android.model.TripDetails
import com.peltatia.android.model.toRecentSearch
import com.peltatia.android.model.toRecentSearchCrossRef
import com.peltatia.android.net.getGraphQLClient
import com.peltatia.android.screen.flightClassSelection.CabinFlightClass
import com.peltatia.android.screen.home.HomeRepository
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Form state and search actions; `repository` only supplies the book-again order, while
 * `homeRepository` backs every recent-search read and write.
 */
class SearchViewModel(
    private val repository: SearchRepository,
    private val homeRepository: HomeRepository
) : ViewModel() {

    private val formatterFrom = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val _isSearchFlightsRunning = MutableLiveData<Boolean>()
    private val _isDbRunning = MutableLiveData<Boolean>()
    private val _getSearchFlightsResult = MutableLiveData<Result<String>>()
    /**
     * Screens observe this wrapper; only `searchFlights` writes the underlying result.
     */
    val getSearchFlightsResult = _getSearchFlightsResult.singleEvent()

    private val _airportFrom: MutableLiveData<Airport> = MutableLiveData(null)
    private val _airportTo: MutableLiveData<Airport> = MutableLiveData(null)
    private val _dates: MutableLiveData<String> = MutableLiveData(null)
    private val _cabinClass: MutableLiveData<CabinFlightClass> = MutableLiveData(CabinFlightClass.ECONOMY)
    private val _directFlights: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _recentSearch: MutableLiveData<RecentSearchWithAirports> = MutableLiveData()
    private val _bookAgainOrderNumber: MutableLiveData<OrderNumber> = MutableLiveData()

    /**
     * Starts as an empty list, and the leg methods edit this same instance rather than copying it.
     */
    private val _multiStopTrips: MutableLiveData<MutableList<TripDetails>?> = MutableLiveData(mutableListOf())

    private val _adults: MutableLiveData<Int> = MutableLiveData(1)
    private val _children: MutableLiveData<Int> = MutableLiveData(0)
    private val _infants: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Set only through `updateTotalPax`, so it is not recomputed here when adults, children or
     * infants change.
     */
    private val _totalPax: MutableLiveData<Int> = MutableLiveData(1)
    private val _infantsAges: MutableLiveData<List<Int>> = MutableLiveData(listOf())
    private val _childrenAges: MutableLiveData<List<Int>> = MutableLiveData(listOf())
    /**
     * `departureDate` and `returnDate` are the source for `_dates` and for the picker strings.
     */
    var departureDate: LocalDate? = null
    var returnDate: LocalDate? = null
    var isOneWay = false
    var isMultiStop = false
    /**
     * Index into `multiStopTrips` of the leg being edited; null means the main form rather than a
     * leg.
     */
    var selectedTripStopPosition: Int? = null


    init {
        // Both dates are still null here, so both readable parts are empty and `_dates` starts as
        // an empty string.
        updateDates(departureDate, returnDate)
    }

    val isSearchFlightsRunning: LiveData<Boolean> get() = _isSearchFlightsRunning
    val airportFrom: LiveData<Airport> get() = _airportFrom
    val airportTo: LiveData<Airport> get() = _airportTo
    val dates: LiveData<String> get() = _dates
    val cabinClass: LiveData<CabinFlightClass> get() = _cabinClass
    val directFlights: LiveData<Boolean> get() = _directFlights

    val recentSearch: LiveData<RecentSearchWithAirports> get() = _recentSearch
    val bookAgainOrderNumber: LiveData<OrderNumber> get() = _bookAgainOrderNumber
    val multiStopTrips: LiveData<MutableList<TripDetails>?> get() = _multiStopTrips
    val adults: LiveData<Int> get() = _adults
    val children: LiveData<Int> get() = _children
    val infants: LiveData<Int> get() = _infants
    val totalPax: LiveData<Int> get() = _totalPax
    val infantsAges: LiveData<List<Int>> get() = _infantsAges
    val childrenAges: LiveData<List<Int>> get() = _childrenAges

    fun updateAdults(adults: Int?) {
        _adults.value = adults
    }

    fun updateChildren(children: Int?) {
        _children.value = children
    }

    fun updateInfants(infants: Int?) {
        _infants.value = infants
    }

    fun updateTotalPax(totalPax: Int?) {
        _totalPax.value = totalPax
    }

    fun updateChildrenAges(ages: List<Int>) {
        _childrenAges.value = ages
    }

    fun updateInfantAges(ages: List<Int>) {
        _infantsAges.value = ages
    }

    fun updateCabinClass(selection: CabinFlightClass?) {
        _cabinClass.value = selection
    }

    fun updateDirectFlights(direct: Boolean?) {
        _directFlights.value = direct
    }

    /**
     * Round-trip example: departure on the 10th and return on the 5th stores both dates, then the
     * return is cleared because it is earlier, so `_dates` shows only the departure.
     */
    fun updateDates(from: LocalDate?, to: LocalDate?) {
        departureDate = from
        // One-way and multi-stop trips keep the stored return date for the return form, whose
        // text shows it; their own forms leave it out.
        if (!isMultiStop && !isOneWay) {
            returnDate = to
        }
        // Runs after the new departure is stored so that a kept return date is checked against it.
        clearReturnDateIfNeeded()
        _dates.value = getReadableDepartDate() + getReadableReturnDate()
    }

    fun updateAirports(from: Airport?, to: Airport?) {
        _airportFrom.value = from
        _airportTo.value = to
    }

    fun updateFromAirport(airportFrom: Airport?) {
        _airportFrom.value = airportFrom
    }

    fun searchFlights(
        baseUrl: String,
        partnerId: String,
        searchFormData: SearchFormData,
        refererHeader: String
    ) {
        viewModelScope.launchRequest(_isSearchFlightsRunning) {
            try {
                // Stored before the network call, so the search is recorded even when the search
                // request fails; if storing throws, the catch posts that failure and no request is
                // sent.
                storeRecentSearches(searchFormData.tripDetails)
                getGraphQLClient(baseUrl, partnerId, refererHeader, "searchFlight").searchFlights(searchFormData).let {
                    // The pair's second value is the number of results and its first is the
                    // payload; a count of zero becomes an `EmptyResults` failure instead of a
                    // success.
                    if (it.second == 0)
                        _getSearchFlightsResult.value = Result.failure(EmptyResults())
                    else
                        _getSearchFlightsResult.value = Result.success(it.first)
                }
            } catch (e: Throwable) {
                logE(this@SearchViewModel, "Cannot get search flights result: ${e.message}", e)
                _getSearchFlightsResult.value = Result.failure(e)
            }
        }
    }

    /**
     * A result of -1 is handled as a search that already exists: its entry date is refreshed and
     * it is made visible if it was hidden. Any other result is used as the new row id for the
     * airport cross references.
     */
    private suspend fun storeRecentSearches(trips: List<TripDetails>) {
        val search: RecentSearch = trips.toRecentSearch()
        val result = homeRepository.storeRecentSearch(search)
        if (result == -1L) {
            val db = homeRepository.getRecentSearch(search)
            if (db.visible) {
                homeRepository.updateDateOfEntry(search)
            } else {
                homeRepository.makeVisibleEntryWithUpdatedDate(search)
            }
        } else {
            homeRepository.storeRecentSearchAirportsRef(trips.toRecentSearchCrossRef(result))
            for (recentSearch in homeRepository.getAllSimilarRecentSearches(search)) {
                // A single date before today marks the whole similar search as outdated.
                val outdated = recentSearch.dates.firstOrNull {
                    // dates older than the current day will be considered outdated
                    LocalDate.now().isAfter(it)
                }
                if (outdated != null) {
                    homeRepository.removeRecentSearch(recentSearch)
                    // The search row and its airport links are removed together so that no cross
                    // references remain for a deleted search.
                    homeRepository.removeRecentSearchAirportCrossRefs(recentSearch)
                }
            }
        }
        // when more than two searches are visible, hide the oldest one
        if (homeRepository.sizeOfVisibleRecentSearches() <= 2) return
        // Hides one search per call, so the check runs after every store.
        homeRepository.hideOldRecentSearch()
    }


    fun hasRecentSearchBeingSelected() {
        // Shares `_isDbRunning` with the book-again lookup, and errors are dropped, which leaves
        // `_recentSearch` unchanged.
        viewModelScope.launchRequest(_isDbRunning) {
            try {
                _recentSearch.value = homeRepository.recentSearchSelection()
            } catch (e: Throwable) {
                // do nothing
            }
        }
    }

    fun hasBookAgainOrderBeingSelected() {
        viewModelScope.launchRequest(_isDbRunning) {
            try {
                // A null order leaves any earlier value in `_bookAgainOrderNumber`.
                repository.hasBookAgainOrderSelected()?.let { orderNumber ->
                    _bookAgainOrderNumber.value = orderNumber
                }
            } catch (e: Throwable) {
                // do nothing
            }
        }
    }

    /**
     * Formats with the pattern year-month-day joined by dashes, which the date pickers use; null
     * when no departure is set.
     */
    fun getDepartDateForPicker(): String? = departureDate?.format(formatterFrom)

    fun getReturnDateForPicker(): String? = returnDate?.format(formatterFrom)

    private fun clearReturnDateIfNeeded() {
        val currentDepart = departureDate
        // A return on the same day as the departure is kept; only a strictly earlier one is
        // cleared.
        if (currentDepart != null && returnDate?.isBefore(currentDepart) == true) {
            returnDate = null
        }
    }

    private fun getReadableDepartDate(): String {
        val currentDepart = departureDate

        val departDate = currentDepart?.getToLocalDateTime()?.getToReadableFormat()
            ?: return ""
        return "$departDate"
    }

    private fun getReadableReturnDate(): String {
        val currentReturnDate = returnDate

        val returnDate = currentReturnDate?.getToLocalDateTime()?.getToReadableFormat()
            ?: return ""

        // The leading " - " lets `updateDates` join the two parts as "departure - return", and a
        // missing return adds nothing.
        return " - $returnDate"
    }

    /**
     * The date returned depends on the selected leg: today when none is selected, the main
     * departure for leg 0, and otherwise the previous leg's departure. For example, position 2
     * reads leg index 1, and today is used if that leg or its date is missing.
     */
    fun calculateUpperLimitForCalendar(): LocalDate {
        when (val currentStopPosition = selectedTripStopPosition) {
            null -> return LocalDate.now()
            0 -> {
                return departureDate ?: LocalDate.now()
            }
            else -> {
                val numberOfSelectedDate: Int = currentStopPosition - 1
                return multiStopTrips.value?.getOrNull(numberOfSelectedDate)?.departureDate?.toLocalDate()?: LocalDate.now()
            }
        }
    }

    /**
     * Unlike the calendar limit, this reads the selected leg itself; it falls back to the main
     * departure when nothing is selected or that leg has no date.
     */
    fun getMultiStopDepartDateForPicker(): String? {
        return selectedTripStopPosition?.let {
            multiStopTrips.value?.getOrNull(it)?.departureDate?.toLocalDate()?.format(formatterFrom)
        } ?: getDepartDateForPicker()
    }

    fun getReadableDate(date: LocalDateTime?): String {
        return date?.getToReadableFormat() ?: ""
    }

    /**
     * The new leg starts at the last leg's destination on that leg's date, with no destination
     * yet. On an empty list nothing is added, but the selection is still cleared and the list set
     * again.
     */
    fun addTripStop() {
        val trips = multiStopTrips.value
        trips?.lastOrNull()?.let {
            trips.add(TripDetails(it.toCity, null, it.departureDate))
        }
        selectedTripStopPosition = null
        _multiStopTrips.value = trips
    }

    /**
     * With a leg selected, that leg takes the new date and any later leg dated earlier is moved up
     * to it: dates 5, 8 and 6 with leg 1 set to 9 become 5, 9 and 9. With no leg selected, each
     * leg earlier than the stored `departureDate` is moved up to it.
     */
    fun updateDatesMultiStop(departure: LocalDate?){
        departure ?: return
        val trips = multiStopTrips.value

        if (selectedTripStopPosition != null && trips != null){
            val index: Int = selectedTripStopPosition!!
            val selectedTrip = trips.getOrNull(index)
            selectedTrip?.apply {
                departureDate = departure.getToLocalDateTime()
            }
            for (i in index until trips.size) {
                if (trips[i].departureDate?.isBefore(selectedTrip?.departureDate) == true) {
                    trips[i].departureDate = selectedTrip?.departureDate ?: trips[i].departureDate
                }
            }
        } else {
            trips?.let {
                for (item: TripDetails in it) {
                    if (item.departureDate?.isBefore(
                            departureDate?.getToLocalDateTime()
                        ) == true) {
                        item.departureDate = departureDate?.getToLocalDateTime()
                    }
                }
            }
        }

        _multiStopTrips.value = trips
    }

    /**
     * A selected leg that exists gets both airports replaced, and the method ends. Otherwise, if
     * the first leg has no origin, it takes `airportTo` as its origin and leg 0 becomes selected;
     * this also sets the index to 0 when the list is empty.
     */
    fun updateAirportsMultiStop(airportFrom: Airport?, airportTo: Airport?) {
        selectedTripStopPosition?.let {
            val trips = multiStopTrips.value
            val trip = trips?.getOrNull(it)
            trip?.fromCity = airportFrom
            trip?.toCity = airportTo
            if (trip != null) {
                trips?.set(it, trip)
                _multiStopTrips.value = trips
                return
            }
        }
        val trips = multiStopTrips.value
        val firstTrip = trips?.firstOrNull()
        if (firstTrip?.fromCity == null) {
            firstTrip?.fromCity = airportTo
            selectedTripStopPosition = 0
            _multiStopTrips.value = trips
        }
    }

    fun updateAirportsMultiStop(airportTo: Airport?) {
        val trips = multiStopTrips.value
        val firstTrip = trips?.firstOrNull()
        if (firstTrip?.fromCity == null) {
            firstTrip?.fromCity = airportTo
            // Leg 0 is selected only when both the new airport and the main origin airport are
            // set; otherwise the selection is cleared.
            selectedTripStopPosition = if (airportTo != null && _airportFrom.value != null) { 0 } else null
            _multiStopTrips.value = trips
        }
    }

    fun updateAllMultiStops(multiStops: MutableList<TripDetails>){
        _multiStopTrips.value = multiStops
    }

    /**
     * Seeds a first leg from the main destination and departure only when the list is empty; the
     * list is changed in place without being set again here.
     */
    fun updateFirstTripStopAirport(){
        val trips = multiStopTrips.value
        if (trips?.isEmpty() == true) {
            trips.add(TripDetails(airportTo.value, null, departureDate?.getToLocalDateTime()))
        }
    }

    fun removeTripStop(){
        selectedTripStopPosition?.let {
            val trips: MutableList<TripDetails>? = multiStopTrips.value
            // Does nothing when no leg is selected; after removing a leg the selection is cleared,
            // so the next edit needs a new index.
            trips?.removeAt(it)
            selectedTripStopPosition = null
            _multiStopTrips.value = trips
        }
    }

}

/**
 * Builds the view model with a `SearchRepository` and a `HomeRepository` backed by the booking
 * database's recent-search DAO, all from the given context.
 */
fun defaultSearchViewModelFactory(context: Context): ViewModelFactory<SearchViewModel> = factory {
    SearchViewModel(SearchRepository(context), HomeRepository(context, getBookingDatabase(context).recentSearchDao))
}
