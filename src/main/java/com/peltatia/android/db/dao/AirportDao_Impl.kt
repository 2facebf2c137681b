/*
 * Room data access for the recent-airports table. A prepared insert adapter writes AirportInDB
 * rows, and each query prepares a statement, binds its arguments, steps through the rows and
 * closes the statement in a finally block. Writes run through performSuspending as writable and
 * transactional, while reads run read-only, two of them blocking on the calling thread. The type
 * column passes through this class's own AirportTypeConverters in both directions, so fromPriority
 * and toPriority must stay inverses. Visibility and updateDate decide which airports appear, and
 * callers hide, refresh or re-show rows by IATA code.
 */
package com.peltatia.android.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.peltatia.android.db.converters.AirportTypeConverters
import com.peltatia.android.db.entities.AirportInDB
import com.peltatia.android.model.AirportType
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
public class AirportDao_Impl(
    __db: RoomDatabase,
) : AirportDao {
    /**
     * Database that every statement runs against; it is set once in init from the constructor
     * argument.
     */
    private val __db: RoomDatabase

    /**
     * Converter for the type column, owned by this instance and used both by bind and by the row
     * readers.
     */
    private val __airportTypeConverters: AirportTypeConverters = AirportTypeConverters()

    /**
     * Built once in init and reused by every insertRecentAirport call.
     */
    private val __insertAdapterOfAirportInDB: EntityInsertAdapter<AirportInDB>

    init {
        this.__db = __db
        this.__insertAdapterOfAirportInDB = object : EntityInsertAdapter<AirportInDB>() {
            // OR IGNORE means a row that would break a table constraint, such as a repeated key,
            // is skipped, and the stored row keeps its old values, including visible and
            // updateDate.
            protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `AirportInDB` (`iataCode`,`type`,`name`,`city`,`cityCode`,`country`,`countryCode`,`continent`,`continentCode`,`state`,`multipleAirports`,`updateDate`,`visible`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholder indexes are 1-based and follow the column list in createQuery, so adding
            // or reordering a column means changing both.
            protected override fun bind(statement: SQLiteStatement, entity: AirportInDB) {
                statement.bindText(1, entity.iataCode)
                statement.bindText(2, __airportTypeConverters.fromPriority(entity.type))
                statement.bindText(3, entity.name)
                statement.bindText(4, entity.city)
                statement.bindText(5, entity.cityCode)
                statement.bindText(6, entity.country)
                statement.bindText(7, entity.countryCode)
                statement.bindText(8, entity.continent)
                statement.bindText(9, entity.continentCode)
                statement.bindText(10, entity.state)
                // SQLite has no boolean type, so flags are stored as 1 or 0 and read back as
                // non-zero checks.
                val _tmp_1: Int = if (entity.multipleAirports) 1 else 0
                statement.bindLong(11, _tmp_1.toLong())
                statement.bindLong(12, entity.updateDate)
                val _tmp_2: Int = if (entity.visible) 1 else 0
                statement.bindLong(13, _tmp_2.toLong())
            }
        }
    }

    /**
     * Runs writable inside a transaction. The result is the new row id, or -1 when OR IGNORE
     * skipped the row.
     */
    public override suspend fun insertRecentAirport(airportInDB: AirportInDB): Long =
            performSuspending(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfAirportInDB.insertAndReturnId(_connection, airportInDB)
        _result
    }

    /**
     * Returns at most five visible airports, most recently updated first. Hidden rows stay in the
     * table but never appear here.
     */
    public override fun getAllVisibleRecentAirportsList(): List<AirportInDB> {
        val _sql: String = "SELECT * FROM AirportInDB WHERE visible = 1 ORDER BY updateDate DESC LIMIT 5"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Column positions are resolved once by name before the loop, so the SELECT * column
            // order does not matter. A missing column throws before any row is read.
            try {
                val _columnIndexOfIataCode: Int = getColumnIndexOrThrow(_stmt, "iataCode")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfCityCode: Int = getColumnIndexOrThrow(_stmt, "cityCode")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
                val _columnIndexOfContinent: Int = getColumnIndexOrThrow(_stmt, "continent")
                val _columnIndexOfContinentCode: Int = getColumnIndexOrThrow(_stmt, "continentCode")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfMultipleAirports: Int = getColumnIndexOrThrow(_stmt,
                        "multipleAirports")
                val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
                val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
                val _result: MutableList<AirportInDB> = mutableListOf()
                // Each step() advances to the next row and returns false after the last one, which
                // leaves an empty list when no airport is visible.
                while (_stmt.step()) {
                    val _item: AirportInDB
                    val _tmpIataCode: String
                    _tmpIataCode = _stmt.getText(_columnIndexOfIataCode)
                    val _tmpType: AirportType
                    val _tmp: String
                    // The stored text goes back through toPriority to rebuild the AirportType
                    // value that fromPriority wrote.
                    _tmp = _stmt.getText(_columnIndexOfType)
                    _tmpType = __airportTypeConverters.toPriority(_tmp)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpCity: String
                    _tmpCity = _stmt.getText(_columnIndexOfCity)
                    val _tmpCityCode: String
                    _tmpCityCode = _stmt.getText(_columnIndexOfCityCode)
                    val _tmpCountry: String
                    _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                    val _tmpCountryCode: String
                    _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                    val _tmpContinent: String
                    _tmpContinent = _stmt.getText(_columnIndexOfContinent)
                    val _tmpContinentCode: String
                    _tmpContinentCode = _stmt.getText(_columnIndexOfContinentCode)
                    val _tmpState: String
                    _tmpState = _stmt.getText(_columnIndexOfState)
                    val _tmpMultipleAirports: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfMultipleAirports).toInt()
                    _tmpMultipleAirports = _tmp_1 != 0
                    val _tmpUpdateDate: Long
                    _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
                    val _tmpVisible: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfVisible).toInt()
                    _tmpVisible = _tmp_2 != 0
                    _item =
                            AirportInDB(_tmpIataCode,_tmpType,_tmpName,_tmpCity,_tmpCityCode,_tmpCountry,_tmpCountryCode,_tmpContinent,_tmpContinentCode,_tmpState,_tmpMultipleAirports,_tmpUpdateDate,_tmpVisible)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or a
                // conversion throws.
                _stmt.close()
            }
        }
    }

    /**
     * Counts visible rows only, which matches the list query's filter but not its LIMIT of five.
     */
    public override fun getNumVisibleRecentAirports(): Int {
        val _sql: String = "SELECT COUNT(*) FROM AirportInDB WHERE visible=1"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) always yields one row, so the else branch is only a fallback.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Suspending read-only lookup that expects exactly one match for the IATA code. Callers must
     * be sure the airport is stored, because a missing row throws instead of returning null.
     */
    public override suspend fun getAirportBy(iataCode: String): AirportInDB =
            performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM AirportInDB WHERE iataCode = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, iataCode)
            val _columnIndexOfIataCode: Int = getColumnIndexOrThrow(_stmt, "iataCode")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
            val _columnIndexOfCityCode: Int = getColumnIndexOrThrow(_stmt, "cityCode")
            val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
            val _columnIndexOfCountryCode: Int = getColumnIndexOrThrow(_stmt, "countryCode")
            val _columnIndexOfContinent: Int = getColumnIndexOrThrow(_stmt, "continent")
            val _columnIndexOfContinentCode: Int = getColumnIndexOrThrow(_stmt, "continentCode")
            val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
            val _columnIndexOfMultipleAirports: Int = getColumnIndexOrThrow(_stmt,
                    "multipleAirports")
            val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
            val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
            val _result: AirportInDB
            // Only the first row is read; if several rows shared the code, the rest would be
            // ignored.
            if (_stmt.step()) {
                val _tmpIataCode: String
                _tmpIataCode = _stmt.getText(_columnIndexOfIataCode)
                val _tmpType: AirportType
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfType)
                _tmpType = __airportTypeConverters.toPriority(_tmp)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpCity: String
                _tmpCity = _stmt.getText(_columnIndexOfCity)
                val _tmpCityCode: String
                _tmpCityCode = _stmt.getText(_columnIndexOfCityCode)
                val _tmpCountry: String
                _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                val _tmpCountryCode: String
                _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                val _tmpContinent: String
                _tmpContinent = _stmt.getText(_columnIndexOfContinent)
                val _tmpContinentCode: String
                _tmpContinentCode = _stmt.getText(_columnIndexOfContinentCode)
                val _tmpState: String
                _tmpState = _stmt.getText(_columnIndexOfState)
                val _tmpMultipleAirports: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfMultipleAirports).toInt()
                _tmpMultipleAirports = _tmp_1 != 0
                val _tmpUpdateDate: Long
                _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
                val _tmpVisible: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfVisible).toInt()
                _tmpVisible = _tmp_2 != 0
                _result =
                        AirportInDB(_tmpIataCode,_tmpType,_tmpName,_tmpCity,_tmpCityCode,_tmpCountry,_tmpCountryCode,_tmpContinent,_tmpContinentCode,_tmpState,_tmpMultipleAirports,_tmpUpdateDate,_tmpVisible)
            } else {
                throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.peltatia.android.db.entities.AirportInDB'.")
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Hiding sets visible to 0 but keeps the row, so it can later be re-shown with
     * makeVisibleAndUpdateDateOfRecentAirport without a new insert.
     */
    public override suspend fun hideRecentAirport(iataCode: String): Unit =
            performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE AirportInDB SET visible = 0 WHERE iataCode = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, iataCode)
            // An UPDATE returns no rows, so one step() executes it. A code with no match changes
            // nothing and raises no error.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Refreshes only the timestamp and leaves visibility as it is, so a hidden airport stays
     * hidden.
     */
    public override suspend fun updateDateOfRecentAirport(
        iataCode: String,
        updateDate: Long,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE AirportInDB SET updateDate=? WHERE iataCode = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Arguments bind in the order their ? markers appear: updateDate first at index 1,
            // then iataCode at 2.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, updateDate)
            _argIndex = 2
            _stmt.bindText(_argIndex, iataCode)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Re-shows a hidden airport and moves it to the front of the newest-first list in one
     * statement.
     */
    public override suspend fun makeVisibleAndUpdateDateOfRecentAirport(
        iataCode: String,
        updateDate: Long,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE AirportInDB SET visible = 1, updateDate=? WHERE iataCode = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, updateDate)
            _argIndex = 2
            _stmt.bindText(_argIndex, iataCode)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Hides the visible airport with the oldest updateDate. The subquery finds the minimum among
     * visible rows, and then every row with that timestamp is hidden. With visible updateDates
     * 100, 200 and 300, the row at 100 goes, and two rows sharing 100 would both go. With no
     * visible rows MIN is NULL, IN (NULL) matches nothing, and no row changes.
     */
    public override suspend fun hideOldRecentAirport(): Unit =
            performSuspending(__db, false, true) { _connection ->
        val _sql: String = "UPDATE AirportInDB SET visible=0 WHERE updateDate in(SELECT MIN(updateDate) FROM AirportInDB WHERE visible = 1)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Empty because the only converter is constructed inside this class rather than supplied
         * by the database builder.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
