/*
 * Keeps a short list of recently chosen airports in one table, where rows are hidden instead of
 * deleted. When a code is chosen again, its row is updated in place: its date is refreshed and, if
 * hidden, it is made visible again. The visible count lets a caller decide when to hide the oldest
 * visible entry.
 */
package com.peltatia.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.peltatia.android.db.entities.AirportInDB

/**
 * Recently chosen airports, newest first.
 */
@Dao
interface AirportDao {

    /**
     * With IGNORE, a row whose iataCode already exists stays untouched, and -1 is returned instead
     * of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRecentAirport(airportInDB: AirportInDB): Long

    /**
     * This is not a suspend function, and the shown database builder does not allow main-thread
     * queries, so it must be called off the main thread.
     */
    @Query("SELECT * FROM AirportInDB WHERE visible = 1 ORDER BY updateDate DESC LIMIT 5")
    fun getAllVisibleRecentAirportsList(): List<AirportInDB>

    @Query("SELECT COUNT(*) FROM AirportInDB WHERE visible=1")
    fun getNumVisibleRecentAirports(): Int

    @Query("SELECT * FROM AirportInDB WHERE iataCode = :iataCode")
    suspend fun getAirportBy(iataCode: String): AirportInDB

    @Query("UPDATE AirportInDB SET visible = 0 WHERE iataCode = :iataCode")
    suspend fun hideRecentAirport(iataCode: String)

    @Query("UPDATE AirportInDB SET updateDate=:updateDate WHERE iataCode = :iataCode")
    suspend fun updateDateOfRecentAirport(iataCode: String, updateDate: Long)

    @Query("UPDATE AirportInDB SET visible = 1, updateDate=:updateDate WHERE iataCode = :iataCode")
    suspend fun makeVisibleAndUpdateDateOfRecentAirport(iataCode: String, updateDate: Long)

    /**
     * Hides every row whose updateDate equals the smallest visible one, so two rows with the same
     * time are hidden together.
     */
    @Query("UPDATE AirportInDB SET visible=0 WHERE updateDate in(SELECT MIN(updateDate) FROM AirportInDB WHERE visible = 1)")
    suspend fun hideOldRecentAirport()
}
