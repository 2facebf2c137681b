/*
 * Keeps the state of the airport selection sheet for a fragment to observe. Recent airports come
 * from AirportDao into recentAirports. Removing one or clearing all changes only that LiveData and
 * pendingDeletes, so an undo can restore them; clearUpAnyPendingDeletes later hides them in the
 * database. Searches go to a GraphQL client and end up in findAirportsResult, and each new query
 * cancels the one before it. The field in focus decides whether airportSelected fills From or To.
 */
package com.peltatia.android.screen.airportSelection

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltatia.android.BuildConfig
import com.peltatia.android.common.ViewModelFactory
import com.peltatia.android.common.factory
import com.peltatia.android.db.dao.AirportDao
import com.peltatia.android.db.getBookingDatabase
import com.peltatia.android.model.Airport
import com.peltatia.android.model.toAirport
import com.peltatia.android.model.toAirportInDb
import com.peltatia.android.net.getGraphQLClient
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The airport selection sheet: the airports picked for From and To, the field in focus, the search
 * results of the typed text and the recent airports, whose removals wait for an undo until the
 * sheet closes.
 */
class AirportSelectionViewModel(private val airportDao: AirportDao) : ViewModel() {

    var selectedAirportFrom: Airport? = null
    var selectedAirportTo: Airport? = null
    var isFavSelection = false
    var isFromHome = false
    var canDismiss = true

    /**
     * Holds AirportSelectionFocus.item values, 0 for From and 1 for To, and starts at From.
     */
    private val _focusField = MutableLiveData(AirportSelectionFocus.From.item)
    val focusField: LiveData<Int> = _focusField

    private val _recentAirports = MutableLiveData<List<Airport>>(emptyList())
    val recentAirports: LiveData<List<Airport>> = _recentAirports

    /**
     * Empty until the first query; a blank query posts an empty success.
     */
    private val _findAirportsResult = MutableLiveData<Result<List<Airport?>>>()
    val findAirportsResult: LiveData<Result<List<Airport?>>> = _findAirportsResult

    /** Recent airports removed from the list but not yet hidden in the database. */
    private val pendingDeletes = mutableListOf<Airport>()
    /**
     * The list as it was at the last clear-all, kept only so that undoClearAll can restore it; it
     * is emptied again after an undo or a cleanup.
     */
    private var clearedAll: List<Airport> = emptyList()
    private var search: Job? = null

    fun updateFieldFocus(field: Int) {
        _focusField.value = field
    }

    /** The selection goes to the field in focus. */
    fun airportSelected(airport: Airport) {
        if (_focusField.value == AirportSelectionFocus.To.item) selectedAirportTo = airport else selectedAirportFrom = airport
    }

    fun getAllRecentAirport() {
        viewModelScope.launch {
            val stored = withContext(Dispatchers.IO) { airportDao.getAllVisibleRecentAirportsList() }.map { it.toAirport() }
            // Airports still waiting for deletion are filtered out by IATA code, so a reload
            // before the cleanup does not bring back rows the user removed.
            _recentAirports.value = stored.filterNot { airport -> pendingDeletes.any { it.iataCode == airport.iataCode } }
        }
    }

    fun addRecentAirport(vararg airports: Airport) {
        viewModelScope.launch {
            airports.forEach { airport ->
                airportDao.insertRecentAirport(airport.toAirportInDb())
                // Runs after the insert, so an airport that is already stored is made visible
                // again and its date moves to now, in UTC epoch seconds.
                airportDao.makeVisibleAndUpdateDateOfRecentAirport(airport.iataCode, LocalDateTime.now().toEpochSecond(ZoneOffset.UTC))
            }
            // Counts again on each pass and calls hideOldRecentAirport until the DAO reports at
            // most MAX_RECENT_AIRPORTS (5) visible airports.
            while (withContext(Dispatchers.IO) { airportDao.getNumVisibleRecentAirports() } > MAX_RECENT_AIRPORTS) {
                airportDao.hideOldRecentAirport()
            }
            getAllRecentAirport()
        }
    }

    fun removeRecentAt(position: Int) {
        val list = _recentAirports.value.orEmpty().toMutableList()
        // An out-of-range position leaves both the list and pendingDeletes unchanged.
        if (position !in list.indices) return
        pendingDeletes += list.removeAt(position)
        _recentAirports.value = list
    }

    /** Undoes a removal: the airport goes back at its position. */
    fun addRecentAt(position: Int?, airport: Airport?) {
        if (position == null || airport == null) return
        // Matches by IATA code, not by identity, so any pending copy of this airport is dropped
        // and the cleanup will not hide it.
        pendingDeletes.removeAll { it.iataCode == airport.iataCode }
        val list = _recentAirports.value.orEmpty().toMutableList()
        // The position is clamped, so the airport still goes back if the list has shrunk since the
        // removal: position 4 in a list of 2 becomes index 2, the end.
        list.add(position.coerceIn(0, list.size), airport)
        _recentAirports.value = list
    }

    fun clearAllRecentDestinations() {
        clearedAll = _recentAirports.value.orEmpty()
        // undoClearAll later takes these same entries back out of pendingDeletes.
        pendingDeletes += clearedAll
        _recentAirports.value = emptyList()
    }

    fun undoClearAll() {
        pendingDeletes.removeAll(clearedAll)
        _recentAirports.value = clearedAll
        clearedAll = emptyList()
    }

    /** Hides the removed airports in the database once no undo is possible. */
    fun clearUpAnyPendingDeletes() {
        val deletes = pendingDeletes.toList()
        // Emptied before the launch, so each airport in this batch is hidden once and removals
        // made after this call are left for a later cleanup.
        pendingDeletes.clear()
        clearedAll = emptyList()
        viewModelScope.launch { deletes.forEach { airportDao.hideRecentAirport(it.iataCode) } }
    }

    /** Searches the airports whose name or code match the text, on the site at baseUrl; a newer text replaces the search. */
    fun airportSearchInputUpdated(query: String, baseUrl: String, partnerId: String) {
        // The running search is cancelled first, so an older query's result does not overwrite the
        // result of a newer one.
        search?.cancel()
        if (query.isBlank()) {
            _findAirportsResult.value = Result.success(emptyList())
            return
        }
        search = viewModelScope.launch {
            _findAirportsResult.value = try {
                Result.success(getGraphQLClient(baseUrl, partnerId, BuildConfig.APPLICATION_ID, "searchLocations").searchLocations(query))
            } catch (throwable: kotlinx.coroutines.CancellationException) {
                throw throwable
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
        }
    }

    companion object {
        const val MAX_RECENT_AIRPORTS = 5
    }
}

/**
 * Builds the view model over the AirportDao of the app's booking database, wrapped in the shared
 * ViewModelFactory.
 */
fun defaultAirportSelectionViewModelFactory(context: Context): ViewModelFactory<AirportSelectionViewModel> = factory {
    AirportSelectionViewModel(getBookingDatabase(context).airportDao)
}
