/*
 * Stores recent flight searches and their airports in Room tables and reads them back, using
 * hand-bound SQLite statements over a RoomDatabase connection. Writes go through two insert
 * adapters or through prepared UPDATE/DELETE statements, and every write runs inside a
 * transaction. Reads rebuild RecentSearchInDB rows column by column, using the converter fields
 * for list, enum and boolean columns. The two relation reads run their main query twice on the
 * same statement: the first pass gathers searchIds, a helper loads the linked AirportInDB rows
 * through RecentSearchAirportCrossRef, and the second pass builds each
 * RecentSearchWithAirportsInDb. The converter instances are shared by all of these paths.
 */
package com.peltatia.android.db.dao

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.peltatia.android.db.converters.AirportTypeConverters
import com.peltatia.android.db.converters.DateTypeConverters
import com.peltatia.android.db.converters.RecentSearchTypeConverters
import com.peltatia.android.db.entities.AirportInDB
import com.peltatia.android.db.entities.RecentSearchAirportCrossRef
import com.peltatia.android.db.entities.RecentSearchInDB
import com.peltatia.android.db.entities.RecentSearchWithAirportsInDb
import com.peltatia.android.model.AirportType
import com.peltatia.android.model.RecentSearchType
import java.time.LocalDate
import kotlin.reflect.KClass

/**
 * Implements RecentSearchDao against the RoomDatabase passed in; every query and write obtains its
 * connection from that database through performSuspending or the invalidation tracker.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class RecentSearchDao_Impl(
  __db: RoomDatabase,
) : RecentSearchDao {
  /**
   * Database used for every connection, transaction and LiveData invalidation in this class; it is
   * assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Turns the dates list and the flights list into stored text and back; the same encoding is used
   * when rows are written and when query arguments are bound, so equality lookups depend on both
   * sides giving identical strings.
   */
  private val __dateTypeConverters: DateTypeConverters = DateTypeConverters()

  /**
   * Maps RecentSearchType to and from the text stored in the searchType column.
   */
  private val __recentSearchTypeConverters: RecentSearchTypeConverters = RecentSearchTypeConverters()

  /**
   * Used only by the relation fetch, to turn the airport type column back into an AirportType.
   */
  private val __airportTypeConverters: AirportTypeConverters = AirportTypeConverters()

  /**
   * Insert adapter for search rows; it is built in init and used by insertRecentSearch.
   */
  private val __insertAdapterOfRecentSearchInDB: EntityInsertAdapter<RecentSearchInDB>

  /**
   * Insert adapter for search-to-airport link rows; it is shared by the single-row and list insert
   * methods.
   */
  private val __insertAdapterOfRecentSearchAirportCrossRef:
      EntityInsertAdapter<RecentSearchAirportCrossRef>
  init {
    this.__db = __db
    // Both adapters bind fields by position, so the order of the bind calls must match the column
    // order in each createQuery string.
    this.__insertAdapterOfRecentSearchInDB = object : EntityInsertAdapter<RecentSearchInDB>() {
      // OR IGNORE skips a row that breaks a uniqueness constraint instead of failing the call.
      // nullif(?, 0) stores NULL when searchId is 0, so a new entity built with id 0 does not
      // insert a literal 0 key.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `RecentSearchInDB` (`searchId`,`dates`,`flights`,`updateDate`,`visible`,`searchType`,`cityCodeImageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      // Positions 1 to 7 follow the column list above; dates, flights and searchType are written
      // as converter text, and visible is written as an integer.
      protected override fun bind(statement: SQLiteStatement, entity: RecentSearchInDB) {
        statement.bindLong(1, entity.searchId)
        val _tmpDates: String = __dateTypeConverters.fromLocalDate(entity.dates)
        statement.bindText(2, _tmpDates)
        val _tmpFlights: String = __dateTypeConverters.fromListStrings(entity.flights)
        statement.bindText(3, _tmpFlights)
        statement.bindLong(4, entity.updateDate)
        // The boolean is stored as 1 or 0, matching the visible = 1 and visible=0 filters used by
        // the queries and updates below.
        val _tmp: Int = if (entity.visible) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        val _tmpSearchType: String =
            __recentSearchTypeConverters.fromRecentSearchType(entity.searchType)
        statement.bindText(6, _tmpSearchType)
        statement.bindText(7, entity.cityCodeImageUrl)
      }
    }
    // Binds only the two key columns; a link that already exists is skipped because of OR IGNORE.
    this.__insertAdapterOfRecentSearchAirportCrossRef = object :
        EntityInsertAdapter<RecentSearchAirportCrossRef>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `RecentSearchAirportCrossRef` (`searchId`,`iataCode`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RecentSearchAirportCrossRef) {
        statement.bindLong(1, entity.searchId)
        statement.bindText(2, entity.iataCode)
      }
    }
  }

  /**
   * Runs as a write inside a transaction. Under Room's insert contract the result is the new row
   * id, or -1 when OR IGNORE skipped the row, so callers should check for -1 before using the
   * value as a searchId.
   */
  public override suspend fun insertRecentSearch(recentSearch: RecentSearchInDB): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfRecentSearchInDB.insertAndReturnId(_connection, recentSearch)
    _result
  }

  /**
   * Inserts one link between a search and an airport by iataCode; the returned value is the row
   * id, or -1 when the pair was ignored.
   */
  public override suspend fun insertRecentSearchAirportRef(recentSearch: RecentSearchAirportCrossRef): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long =
        __insertAdapterOfRecentSearchAirportCrossRef.insertAndReturnId(_connection, recentSearch)
    _result
  }

  /**
   * Inserts the whole list in one transaction, so if a statement throws, none of the links are
   * kept; duplicate pairs are skipped one by one.
   */
  public override suspend fun insertRecentSearchAirportRefs(recentSearches: List<RecentSearchAirportCrossRef>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRecentSearchAirportCrossRef.insert(_connection, recentSearches)
  }

  /**
   * Returns LiveData that reruns the query whenever any of the three tables named below changes.
   * Only the two newest visible searches are returned, each with its linked airports.
   */
  public override fun getRecentSearchWithAirports(): LiveData<List<RecentSearchWithAirportsInDb>> {
    val _sql: String =
        "SELECT * FROM RecentSearchInDB WHERE visible = 1 ORDER BY updateDate DESC LIMIT 2"
    // The table list includes the cross-reference and airport tables as well as the search table,
    // so adding or removing links or airports also refreshes observers. The true argument runs
    // each refresh in a transaction, so the search rows and the airports stay consistent with each
    // other.
    return __db.invalidationTracker.createLiveData(arrayOf("RecentSearchAirportCrossRef", "AirportInDB", "RecentSearchInDB"), true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "searchId")
        val _columnIndexOfDates: Int = getColumnIndexOrThrow(_stmt, "dates")
        val _columnIndexOfFlights: Int = getColumnIndexOrThrow(_stmt, "flights")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
        val _columnIndexOfSearchType: Int = getColumnIndexOrThrow(_stmt, "searchType")
        val _columnIndexOfCityCodeImageUrl: Int = getColumnIndexOrThrow(_stmt, "cityCodeImageUrl")
        // Maps each searchId to the list that the relation fetch will fill; keys are added only
        // once, so a repeated id shares one list.
        val _collectionAirports: LongSparseArray<MutableList<AirportInDB>> =
            LongSparseArray<MutableList<AirportInDB>>()
        // First pass: reads only the ids. With LIMIT 2 the map holds at most two keys.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfSearchId)
          if (!_collectionAirports.containsKey(_tmpKey)) {
            _collectionAirports.put(_tmpKey, mutableListOf<AirportInDB>())
          }
        }
        // reset rewinds the same prepared statement so the second loop can read the rows again
        // without running a new query.
        _stmt.reset()
        // Fills every list in the map before any result object is built; a search with no links
        // keeps its empty list.
        __fetchRelationshipAirportInDBAscomPeltatiaAndroidDbEntitiesAirportInDB(_connection,
            _collectionAirports)
        val _result: MutableList<RecentSearchWithAirportsInDb> =
            mutableListOf<RecentSearchWithAirportsInDb>()
        // Second pass: rebuilds each search row and pairs it with the airport list collected for
        // its id.
        while (_stmt.step()) {
          val _item: RecentSearchWithAirportsInDb
          val _tmpRecentSearch: RecentSearchInDB
          val _tmpSearchId: Long
          _tmpSearchId = _stmt.getLong(_columnIndexOfSearchId)
          val _tmpDates: List<LocalDate>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDates)
          _tmpDates = __dateTypeConverters.toLocalDate(_tmp)
          val _tmpFlights: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfFlights)
          _tmpFlights = __dateTypeConverters.toListString(_tmp_1)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpVisible: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfVisible).toInt()
          _tmpVisible = _tmp_2 != 0
          val _tmpSearchType: RecentSearchType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfSearchType)
          _tmpSearchType = __recentSearchTypeConverters.toRecentSearchType(_tmp_3)
          val _tmpCityCodeImageUrl: String
          _tmpCityCodeImageUrl = _stmt.getText(_columnIndexOfCityCodeImageUrl)
          _tmpRecentSearch = RecentSearchInDB(_tmpSearchId, _tmpDates, _tmpFlights, _tmpUpdateDate,
              _tmpVisible, _tmpSearchType, _tmpCityCodeImageUrl)
          // Every id read in the first pass was put into the map, so this lookup finds a list for
          // each row seen again in this transaction; the error branch covers a row that is missing
          // from the map.
          val _tmpAirportsCollection: MutableList<AirportInDB>? = _collectionAirports.get(_stmt.getLong(_columnIndexOfSearchId))
          if (_tmpAirportsCollection == null) {
            error("Required value was null.")
          }
          _item = RecentSearchWithAirportsInDb(_tmpRecentSearch, _tmpAirportsCollection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same two-pass method as the LiveData query, but for a single searchId. The result is null when
   * no row has that id.
   */
  public override suspend fun getRecentSearchWithAirports(searchId: Long): RecentSearchWithAirportsInDb? {
    val _sql: String = "SELECT * FROM RecentSearchInDB WHERE searchId = ?"
    // Runs as a read-only transaction, so the search row and the airport rows come from one
    // snapshot.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, searchId)
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "searchId")
        val _columnIndexOfDates: Int = getColumnIndexOrThrow(_stmt, "dates")
        val _columnIndexOfFlights: Int = getColumnIndexOrThrow(_stmt, "flights")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
        val _columnIndexOfSearchType: Int = getColumnIndexOrThrow(_stmt, "searchType")
        val _columnIndexOfCityCodeImageUrl: Int = getColumnIndexOrThrow(_stmt, "cityCodeImageUrl")
        val _collectionAirports: LongSparseArray<MutableList<AirportInDB>> =
            LongSparseArray<MutableList<AirportInDB>>()
        // At most one id is collected here, because the query filters by searchId.
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfSearchId)
          if (!_collectionAirports.containsKey(_tmpKey)) {
            _collectionAirports.put(_tmpKey, mutableListOf<AirportInDB>())
          }
        }
        // The statement is rewound after the airport fetch is set up, so step below reads the
        // first row again.
        _stmt.reset()
        __fetchRelationshipAirportInDBAscomPeltatiaAndroidDbEntitiesAirportInDB(_connection,
            _collectionAirports)
        val _result: RecentSearchWithAirportsInDb?
        if (_stmt.step()) {
          val _tmpRecentSearch: RecentSearchInDB
          val _tmpSearchId: Long
          _tmpSearchId = _stmt.getLong(_columnIndexOfSearchId)
          val _tmpDates: List<LocalDate>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDates)
          _tmpDates = __dateTypeConverters.toLocalDate(_tmp)
          val _tmpFlights: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfFlights)
          _tmpFlights = __dateTypeConverters.toListString(_tmp_1)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpVisible: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfVisible).toInt()
          _tmpVisible = _tmp_2 != 0
          val _tmpSearchType: RecentSearchType
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfSearchType)
          _tmpSearchType = __recentSearchTypeConverters.toRecentSearchType(_tmp_3)
          val _tmpCityCodeImageUrl: String
          _tmpCityCodeImageUrl = _stmt.getText(_columnIndexOfCityCodeImageUrl)
          _tmpRecentSearch = RecentSearchInDB(_tmpSearchId, _tmpDates, _tmpFlights, _tmpUpdateDate,
              _tmpVisible, _tmpSearchType, _tmpCityCodeImageUrl)
          // The key was added in the first pass, so the lookup returns the list filled by the
          // fetch helper.
          val _tmpAirportsCollection: MutableList<AirportInDB>? = _collectionAirports.get(_stmt.getLong(_columnIndexOfSearchId))
          if (_tmpAirportsCollection == null) {
            error("Required value was null.")
          }
          _result = RecentSearchWithAirportsInDb(_tmpRecentSearch, _tmpAirportsCollection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds a search by exact text match of the converted dates and flights. When several rows
   * match, only the first row the query returns is used. Runs read-only and without a transaction.
   */
  public override suspend fun getRecentSearchBy(dates: List<LocalDate>, flights: List<String>): RecentSearchInDB {
    val _sql: String = "SELECT * FROM RecentSearchInDB WHERE dates = ? AND flights = ?"
    // The arguments go through the same converters as insertion, so matching depends on the lists
    // having the same elements in the same order as when they were stored, giving identical text.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String = __dateTypeConverters.fromLocalDate(dates)
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: String = __dateTypeConverters.fromListStrings(flights)
        _stmt.bindText(_argIndex, _tmp_1)
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "searchId")
        val _columnIndexOfDates: Int = getColumnIndexOrThrow(_stmt, "dates")
        val _columnIndexOfFlights: Int = getColumnIndexOrThrow(_stmt, "flights")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
        val _columnIndexOfSearchType: Int = getColumnIndexOrThrow(_stmt, "searchType")
        val _columnIndexOfCityCodeImageUrl: Int = getColumnIndexOrThrow(_stmt, "cityCodeImageUrl")
        val _result: RecentSearchInDB
        if (_stmt.step()) {
          val _tmpSearchId: Long
          _tmpSearchId = _stmt.getLong(_columnIndexOfSearchId)
          val _tmpDates_1: List<LocalDate>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDates)
          _tmpDates_1 = __dateTypeConverters.toLocalDate(_tmp_2)
          val _tmpFlights_1: List<String>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfFlights)
          _tmpFlights_1 = __dateTypeConverters.toListString(_tmp_3)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpVisible: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfVisible).toInt()
          _tmpVisible = _tmp_4 != 0
          val _tmpSearchType: RecentSearchType
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfSearchType)
          _tmpSearchType = __recentSearchTypeConverters.toRecentSearchType(_tmp_5)
          val _tmpCityCodeImageUrl: String
          _tmpCityCodeImageUrl = _stmt.getText(_columnIndexOfCityCodeImageUrl)
          _result = RecentSearchInDB(_tmpSearchId, _tmpDates_1, _tmpFlights_1, _tmpUpdateDate,
              _tmpVisible, _tmpSearchType, _tmpCityCodeImageUrl)
        } else {
          // No matching row throws instead of returning null, so callers that may miss should use
          // getRecentSearchIdBy first.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.peltatia.android.db.entities.RecentSearchInDB'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the id of the first search whose converted dates and flights match, or 0 when none do.
   */
  public override suspend fun getRecentSearchIdBy(dates: List<LocalDate>, flights: List<String>): Long {
    val _sql: String = "SELECT searchId FROM RecentSearchInDB WHERE dates = ? AND flights = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String = __dateTypeConverters.fromLocalDate(dates)
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: String = __dateTypeConverters.fromListStrings(flights)
        _stmt.bindText(_argIndex, _tmp_1)
        val _result: Long
        if (_stmt.step()) {
          val _tmp_2: Long
          // Column 0 is the only column selected, which is searchId.
          _tmp_2 = _stmt.getLong(0)
          _result = _tmp_2
        } else {
          // 0 means "not found". Because insertion turns an id of 0 into NULL, 0 is not expected
          // as a stored id.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the rows with visible=1; callers can compare this count with a cap before calling
   * hideOldRecentSearch.
   */
  public override suspend fun getNumVisibleRecentSearches(): Int {
    val _sql: String = "SELECT COUNT(*) FROM RecentSearchInDB WHERE visible=1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) returns one row even when the table is empty, giving 0; the else branch is kept
        // as a fallback.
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
   * Lists every search whose flights text matches, whatever its dates and its visible flag,
   * without loading airports.
   */
  public override suspend fun getAllSimilarRecentSearches(flights: List<String>): List<RecentSearchInDB> {
    val _sql: String = "SELECT * FROM RecentSearchInDB WHERE flights = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Only flights is bound, so searches on the same route with different dates all match.
        val _tmp: String = __dateTypeConverters.fromListStrings(flights)
        _stmt.bindText(_argIndex, _tmp)
        val _columnIndexOfSearchId: Int = getColumnIndexOrThrow(_stmt, "searchId")
        val _columnIndexOfDates: Int = getColumnIndexOrThrow(_stmt, "dates")
        val _columnIndexOfFlights: Int = getColumnIndexOrThrow(_stmt, "flights")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
        val _columnIndexOfSearchType: Int = getColumnIndexOrThrow(_stmt, "searchType")
        val _columnIndexOfCityCodeImageUrl: Int = getColumnIndexOrThrow(_stmt, "cityCodeImageUrl")
        val _result: MutableList<RecentSearchInDB> = mutableListOf<RecentSearchInDB>()
        while (_stmt.step()) {
          val _item: RecentSearchInDB
          val _tmpSearchId: Long
          _tmpSearchId = _stmt.getLong(_columnIndexOfSearchId)
          val _tmpDates: List<LocalDate>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDates)
          _tmpDates = __dateTypeConverters.toLocalDate(_tmp_1)
          val _tmpFlights: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfFlights)
          _tmpFlights = __dateTypeConverters.toListString(_tmp_2)
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpVisible: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfVisible).toInt()
          _tmpVisible = _tmp_3 != 0
          val _tmpSearchType: RecentSearchType
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfSearchType)
          _tmpSearchType = __recentSearchTypeConverters.toRecentSearchType(_tmp_4)
          val _tmpCityCodeImageUrl: String
          _tmpCityCodeImageUrl = _stmt.getText(_columnIndexOfCityCodeImageUrl)
          _item = RecentSearchInDB(_tmpSearchId, _tmpDates, _tmpFlights, _tmpUpdateDate,
              _tmpVisible, _tmpSearchType, _tmpCityCodeImageUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets updateDate on every row whose dates and flights text match; when nothing matches, nothing
   * changes and no error is raised.
   */
  public override suspend fun updateDateOfRecentSearch(
    dates: List<LocalDate>,
    flights: List<String>,
    updateDate: Long,
  ): Unit {
    val _sql: String =
        "UPDATE RecentSearchInDB SET updateDate=? WHERE dates = ? AND flights = ?"
    // Writes run inside a transaction; a single step executes the UPDATE, and the statement is
    // closed even if binding or stepping throws.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, updateDate)
        _argIndex = 2
        val _tmp: String = __dateTypeConverters.fromLocalDate(dates)
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 3
        val _tmp_1: String = __dateTypeConverters.fromListStrings(flights)
        _stmt.bindText(_argIndex, _tmp_1)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like updateDateOfRecentSearch, but also sets visible to 1, so the search shows up again in
   * getRecentSearchWithAirports, which orders by updateDate.
   */
  public override suspend fun makeVisibleAndUpdateDateOfRecentSearch(
    dates: List<LocalDate>,
    flights: List<String>,
    updateDate: Long,
  ): Unit {
    val _sql: String =
        "UPDATE RecentSearchInDB SET visible = 1, updateDate=? WHERE dates = ? AND flights = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, updateDate)
        _argIndex = 2
        val _tmp: String = __dateTypeConverters.fromLocalDate(dates)
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 3
        val _tmp_1: String = __dateTypeConverters.fromListStrings(flights)
        _stmt.bindText(_argIndex, _tmp_1)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Hides the rows whose updateDate equals the smallest updateDate among visible rows. For
   * example, with visible dates 10, 20 and 30, the row at 10 is hidden. If two rows share that
   * minimum, both are hidden, and the update is matched on the timestamp alone. With no visible
   * rows, the subquery returns NULL and nothing changes.
   */
  public override suspend fun hideOldRecentSearch(): Unit {
    val _sql: String =
        "UPDATE RecentSearchInDB SET visible=0 WHERE updateDate in(SELECT MIN(updateDate) FROM RecentSearchInDB WHERE visible = 1)"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the search rows that match dates and flights. Only RecentSearchInDB is touched here;
   * the link rows are removed by removeRecentSearchAirportCrossRefs, so callers should read the
   * searchId before calling this.
   */
  public override suspend fun removeRecentSearch(dates: List<LocalDate>, flights: List<String>): Unit {
    val _sql: String = "DELETE FROM RecentSearchInDB WHERE dates = ? AND flights = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String = __dateTypeConverters.fromLocalDate(dates)
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: String = __dateTypeConverters.fromListStrings(flights)
        _stmt.bindText(_argIndex, _tmp_1)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every airport link for one searchId; linked AirportInDB rows are left in place.
   */
  public override suspend fun removeRecentSearchAirportCrossRefs(searchId: Long): Unit {
    val _sql: String = "DELETE FROM RecentSearchAirportCrossRef WHERE searchId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, searchId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each list in the map with the airports linked to that key, by joining the
   * cross-reference table to AirportInDB for all keys in one IN query. It must be called before
   * the caller reads its result rows, because it prepares and runs its own statement on the same
   * connection.
   */
  private fun __fetchRelationshipAirportInDBAscomPeltatiaAndroidDbEntitiesAirportInDB(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<AirportInDB>>) {
    // An empty map would build an empty IN list, so the method returns without querying.
    if (_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay within SQLite's bound-parameter limit.
    if (_map.size() > 999) {
      // Each chunk calls this method again with a smaller map, so every call that reaches the
      // query below has at most 999 keys.
      recursiveFetchLongSparseArray(_map, true) {
        _tmpMap ->
        __fetchRelationshipAirportInDBAscomPeltatiaAndroidDbEntitiesAirportInDB(_connection,
            _tmpMap)
        Unit
      }
      return
    }
    // The SQL is built at call time because the number of placeholders depends on the map size.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `AirportInDB`.`iataCode` AS `iataCode`,`AirportInDB`.`type` AS `type`,`AirportInDB`.`name` AS `name`,`AirportInDB`.`city` AS `city`,`AirportInDB`.`cityCode` AS `cityCode`,`AirportInDB`.`country` AS `country`,`AirportInDB`.`countryCode` AS `countryCode`,`AirportInDB`.`continent` AS `continent`,`AirportInDB`.`continentCode` AS `continentCode`,`AirportInDB`.`state` AS `state`,`AirportInDB`.`multipleAirports` AS `multipleAirports`,`AirportInDB`.`updateDate` AS `updateDate`,`AirportInDB`.`visible` AS `visible`,_junction.`searchId` FROM `RecentSearchAirportCrossRef` AS _junction INNER JOIN `AirportInDB` ON (_junction.`iataCode` = `AirportInDB`.`iataCode`) WHERE _junction.`searchId` IN (")
    val _inputSize: Int = _map.size()
    // For example, keys {5, 9} produce IN (?,?), and keys are bound in keyAt order starting at
    // index 1.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // Columns 0 to 12 are the thirteen airport fields in the select list, so the junction
      // searchId added last is at index 13.
      val _itemKeyIndex: Int = 13
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // A row whose key has no list is skipped; for keys in the map, each matching airport is
        // appended to that key's list, so one airport linked to two searches is added to both
        // lists as separate objects.
        val _tmpRelation: MutableList<AirportInDB>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: AirportInDB
          val _tmpIataCode: String
          _tmpIataCode = _stmt.getText(0)
          val _tmpType: AirportType
          val _tmp: String
          _tmp = _stmt.getText(1)
          // The type column is turned back into AirportType through the converter field; columns
          // 10 and 12 are stored as integers, and 0 means false.
          _tmpType = __airportTypeConverters.toPriority(_tmp)
          val _tmpName: String
          _tmpName = _stmt.getText(2)
          val _tmpCity: String
          _tmpCity = _stmt.getText(3)
          val _tmpCityCode: String
          _tmpCityCode = _stmt.getText(4)
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(5)
          val _tmpCountryCode: String
          _tmpCountryCode = _stmt.getText(6)
          val _tmpContinent: String
          _tmpContinent = _stmt.getText(7)
          val _tmpContinentCode: String
          _tmpContinentCode = _stmt.getText(8)
          val _tmpState: String
          _tmpState = _stmt.getText(9)
          val _tmpMultipleAirports: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(10).toInt()
          _tmpMultipleAirports = _tmp_1 != 0
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(11)
          val _tmpVisible: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(12).toInt()
          _tmpVisible = _tmp_2 != 0
          _item_1 = AirportInDB(_tmpIataCode, _tmpType, _tmpName, _tmpCity, _tmpCityCode,
              _tmpCountry, _tmpCountryCode, _tmpContinent, _tmpContinentCode, _tmpState,
              _tmpMultipleAirports, _tmpUpdateDate, _tmpVisible)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * getRequiredConverters returns an empty list because the converters used here are created
   * directly as fields rather than supplied to this class.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
