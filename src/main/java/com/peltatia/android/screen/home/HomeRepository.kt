/*
 * Keeps the home screen's state in two places: small values in shared preferences and recent
 * searches in the database through RecentSearchDao. Suspend methods move DAO and network work onto
 * Dispatchers.IO, while the preference accessors run on the caller's thread. A search selected
 * with selectedSearchId is meant to be read once by recentSearchSelection, which clears it. The
 * start page configuration is fetched through the given GraphQLClient and mapped before it is
 * returned.
 */
package com.peltatia.android.screen.home

import android.content.Context
import androidx.lifecycle.LiveData
import com.peltatia.android.common.Preferences
import com.peltatia.android.db.dao.RecentSearchDao
import com.peltatia.android.db.entities.RecentSearchAirportCrossRef
import com.peltatia.android.db.entities.RecentSearchInDB
import com.peltatia.android.db.entities.RecentSearchWithAirportsInDb
import com.peltatia.android.model.RecentSearch
import com.peltatia.android.model.RecentSearchType
import com.peltatia.android.model.RecentSearchWithAirports
import com.peltatia.android.model.toRecentSearchInDb
import com.peltatia.android.model.toRecentSearchWithAirports
import com.peltatia.android.net.GraphQLClient
import com.peltatia.android.net.toStartPageConfiguration
import com.peltatia.android.screen.home.configuration.StartPageConfiguration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Recent-search DAO work runs on Dispatchers.IO; small view state lives in the
 * "com.peltatia.android" shared preferences, saved with apply(), which does not wait for the disk
 * write.
 */
class HomeRepository(private val context: Context, private val recentSearchDao: RecentSearchDao) {

    /**
     * The value is stored as LocalDateTime.toString() text and read back with LocalDateTime.parse,
     * so stored text must stay in that ISO form.
     */
    var lastTimeVisit: LocalDateTime
        get() {
            val sharedPreferences = context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
            val date = sharedPreferences.getString(Preferences.LastTimeVisited.name, "")!!

            // The first read finds no stored value, so it stores the current time through the
            // setter. A later read then returns that same instant rather than a new now().
            if (date.isBlank()) {
                return LocalDateTime.now().also {
                    lastTimeVisit = it
                }
            }

            // Text that is not ISO local date-time makes parse throw DateTimeParseException.
            return LocalDateTime.parse(date)
        }
        set(value) {
            val sharedPreferences = context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
            sharedPreferences.edit().putString(Preferences.LastTimeVisited.name, value.toString()).apply()
        }

    var lastPositionOfBgImage: Int
        get() {
            val sharedPreferences = context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
            // Returns 0 until a position has been written.
            return sharedPreferences.getInt(Preferences.LastHomeBgPosition.name, 0)
        }
        set(value) {
            val sharedPreferences = context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
            sharedPreferences.edit().putInt(Preferences.LastHomeBgPosition.name, value).apply()
        }

    /**
     * Hiding is done entirely in the DAO query; this method only moves the call onto the IO
     * dispatcher.
     */
    suspend fun hideOldRecentSearch(): Unit = withContext(Dispatchers.IO) {
        recentSearchDao.hideOldRecentSearch()
    }

    suspend fun storeRecentSearchAirportsRef(recentSearchAirportCrossRef: List<RecentSearchAirportCrossRef>): Unit = withContext(Dispatchers.IO) {
        recentSearchDao.insertRecentSearchAirportRefs(recentSearchAirportCrossRef)
    }

    /**
     * Consumes the selection: the stored id is read, the search is loaded, and then the id is
     * reset. A second call with no new selectedSearchId returns the default.
     */
    suspend fun recentSearchSelection(): RecentSearchWithAirports = withContext(Dispatchers.IO) {
        var recentSearch: RecentSearchWithAirports? = null
        val sharedPreferences = context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
        // If no id was ever saved, 0 is used and the lookup runs with that id.
        val recentSearchId = sharedPreferences.getLong(Preferences.RecentSearchSelectedId.name, 0)
        val recentSearchInDb = recentSearchDao.getRecentSearchWithAirports(searchId = recentSearchId)

        if (recentSearchInDb != null) {
            recentSearch = recentSearchInDb.toRecentSearchWithAirports()
        }

        // -1 marks that no recent search is selected
        sharedPreferences.edit().putLong(Preferences.RecentSearchSelectedId.name, -1L).apply()

        // If nothing matched, the result is a return-trip search with empty dates, flights and
        // airports.
        val defaultReturnRecentSearch = RecentSearchWithAirports(recentSearch = RecentSearch(emptyList(), emptyList(), RecentSearchType.ReturnTrip, ""), airports = emptyList())
        recentSearch ?: defaultReturnRecentSearch
    }

    /**
     * Finds an id from dates and flights, usually to pass to selectedSearchId before
     * recentSearchSelection reads it.
     */
    suspend fun getRecentSearchSelectedId(dates: List<LocalDate>, flights: List<String>): Long = withContext(Dispatchers.IO) {
        recentSearchDao.getRecentSearchIdBy(dates, flights)
    }

    /**
     * Not suspend: apply() queues the write, so this can be called from the main thread.
     */
    fun selectedSearchId(id: Long) {
        val sharedPreferences = context.getSharedPreferences("com.peltatia.android", Context.MODE_PRIVATE)
        sharedPreferences.edit().putLong(Preferences.RecentSearchSelectedId.name, id).apply()
    }

    suspend fun storeRecentSearch(recentSearch: RecentSearch): Long = withContext(Dispatchers.IO) {
        recentSearchDao.insertRecentSearch(recentSearch.toRecentSearchInDb())
    }

    /**
     * Matches on flights only, so entries with other dates are included.
     */
    suspend fun getAllSimilarRecentSearches(recentSearch: RecentSearch): List<RecentSearchInDB> = withContext(Dispatchers.IO) {
        recentSearchDao.getAllSimilarRecentSearches(recentSearch.flights)
    }

    /**
     * Deletes by dates and flights, while removeRecentSearchAirportCrossRefs deletes by searchId.
     * Both take the same RecentSearchInDB, as returned by getAllSimilarRecentSearches or
     * getRecentSearch.
     */
    suspend fun removeRecentSearch(recentSearch: RecentSearchInDB): Unit = withContext(Dispatchers.IO) {
        recentSearchDao.removeRecentSearch(recentSearch.dates, recentSearch.flights)
    }

    suspend fun removeRecentSearchAirportCrossRefs(recentSearch: RecentSearchInDB): Unit = withContext(Dispatchers.IO) {
        recentSearchDao.removeRecentSearchAirportCrossRefs(recentSearch.searchId)
    }

    suspend fun getRecentSearch(recentSearch: RecentSearch): RecentSearchInDB = withContext(Dispatchers.IO) {
        recentSearchDao.getRecentSearchBy(recentSearch.dates, recentSearch.flights)
    }

    suspend fun updateDateOfEntry(recentSearch: RecentSearch): Unit = withContext(Dispatchers.IO) {
        // Local wall-clock time is read as if it were UTC. For example, 12:00 local time is stored
        // as the epoch seconds of 12:00 UTC, so the ordering is consistent only while the device
        // zone stays the same.
        recentSearchDao.updateDateOfRecentSearch(recentSearch.dates, recentSearch.flights, LocalDateTime.now().toEpochSecond(ZoneOffset.UTC))
    }

    suspend fun makeVisibleEntryWithUpdatedDate(recentSearch: RecentSearch): Unit = withContext(Dispatchers.IO) {
        recentSearchDao.makeVisibleAndUpdateDateOfRecentSearch(recentSearch.dates, recentSearch.flights, LocalDateTime.now().toEpochSecond(ZoneOffset.UTC))
    }

    /**
     * Not suspend and without withContext: the DAO's LiveData is returned directly, and observers
     * get its updates.
     */
    fun getAllVisibleRecentSearchesList(): LiveData<List<RecentSearchWithAirportsInDb>> {
        return recentSearchDao.getRecentSearchWithAirports()
    }

    suspend fun sizeOfVisibleRecentSearches(): Int = withContext(Dispatchers.IO) {
        recentSearchDao.getNumVisibleRecentSearches()
    }

    /**
     * The network fetch and the mapping to StartPageConfiguration both run on the IO dispatcher.
     * Any failure from the client reaches the caller.
     */
    suspend fun loadStartPageConfiguration(graphQLClient: GraphQLClient): StartPageConfiguration = withContext(Dispatchers.IO) {
        graphQLClient.fetchMobileAppsSettings().toStartPageConfiguration()
    }

}
