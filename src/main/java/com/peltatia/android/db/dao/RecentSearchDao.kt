/*
 * Stores recent flight searches, each keyed by its pair of date list and flight list, along with
 * links from each search to its airports. A search's searchId, from insertRecentSearch or
 * getRecentSearchIdBy, is the key its airport links are stored under. A repeated search refreshes
 * its date or becomes visible again, and the oldest visible one can be hidden. Reads give the two
 * newest visible searches with their airports as LiveData, or a single search by id.
 */
package com.peltatia.android.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.peltatia.android.db.entities.RecentSearchAirportCrossRef
import com.peltatia.android.db.entities.RecentSearchInDB
import com.peltatia.android.db.entities.RecentSearchWithAirportsInDb
import java.time.LocalDate

/**
 * Recent flight searches and their airport links. A search is matched by its dates and flights.
 */
@Dao
interface RecentSearchDao {

    /**
     * The unique index on dates and flights makes a repeated pair be ignored, and -1 comes back
     * instead of a new searchId.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRecentSearch(recentSearch: RecentSearchInDB): Long

    /**
     * Returns -1 when this searchId and iataCode pair is already linked.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRecentSearchAirportRef(recentSearch: RecentSearchAirportCrossRef): Long

    /**
     * Pairs that are already linked are skipped one by one, so the rest of the list is still
     * inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRecentSearchAirportRefs(recentSearches: List<RecentSearchAirportCrossRef>)

    @Transaction
    @Query("SELECT * FROM RecentSearchInDB WHERE visible = 1 ORDER BY updateDate DESC LIMIT 2")
    fun getRecentSearchWithAirports(): LiveData<List<RecentSearchWithAirportsInDb>>

    /**
     * Returns null when no search has this id.
     */
    @Transaction
    @Query("SELECT * FROM RecentSearchInDB WHERE searchId = :searchId")
    suspend fun getRecentSearchWithAirports(searchId: Long): RecentSearchWithAirportsInDb?

    @Query("SELECT * FROM RecentSearchInDB WHERE dates = :dates AND flights = :flights")
    suspend fun getRecentSearchBy(dates: List<LocalDate>, flights: List<String>): RecentSearchInDB

    @Query("SELECT searchId FROM RecentSearchInDB WHERE dates = :dates AND flights = :flights")
    suspend fun getRecentSearchIdBy(dates: List<LocalDate>, flights: List<String>): Long

    @Query("SELECT COUNT(*) FROM RecentSearchInDB WHERE visible=1")
    suspend fun getNumVisibleRecentSearches(): Int

    @Query("SELECT * FROM RecentSearchInDB WHERE flights = :flights")
    suspend fun getAllSimilarRecentSearches(flights: List<String>): List<RecentSearchInDB>

    @Query("UPDATE RecentSearchInDB SET updateDate=:updateDate WHERE dates = :dates AND flights = :flights")
    suspend fun updateDateOfRecentSearch(dates: List<LocalDate>, flights: List<String>, updateDate: Long)

    @Query("UPDATE RecentSearchInDB SET visible = 1, updateDate=:updateDate WHERE dates = :dates AND flights = :flights")
    suspend fun makeVisibleAndUpdateDateOfRecentSearch(dates: List<LocalDate>, flights: List<String>, updateDate: Long)

    /**
     * As for airports, every row sharing the oldest visible updateDate is hidden at once.
     */
    @Query("UPDATE RecentSearchInDB SET visible=0 WHERE updateDate in(SELECT MIN(updateDate) FROM RecentSearchInDB WHERE visible = 1)")
    suspend fun hideOldRecentSearch()

    /**
     * Removes only the search row. Its airport links live in a table with no foreign key, so they
     * must be removed with removeRecentSearchAirportCrossRefs, using a searchId read beforehand.
     */
    @Query("DELETE FROM RecentSearchInDB WHERE dates = :dates AND flights = :flights")
    suspend fun removeRecentSearch(dates: List<LocalDate>, flights: List<String>)

    @Query("DELETE FROM RecentSearchAirportCrossRef WHERE searchId = :searchId")
    suspend fun removeRecentSearchAirportCrossRefs(searchId: Long)
}
