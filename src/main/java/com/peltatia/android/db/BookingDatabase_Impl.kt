/*
 * Sets up and checks the on-device SQLite schema behind the booking database and hands out its
 * four data-access objects. The open delegate built in createOpenDelegate holds the table
 * definitions: createAllTables builds five tables plus a master row holding an identity hash,
 * dropAllTables removes the five tables, and onValidateSchema compares each live table with the
 * expected columns, indices and foreign keys. onOpen starts the invalidation tracker, which
 * watches the same five table names that createInvalidationTracker and clearAllTables list. Each
 * DAO is built lazily on first access and holds this database instance.
 */
package com.peltatia.android.db

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.peltatia.android.db.dao.AirportDao
import com.peltatia.android.db.dao.AirportDao_Impl
import com.peltatia.android.db.dao.BookingDao
import com.peltatia.android.db.dao.BookingDao_Impl
import com.peltatia.android.db.dao.PassengerDao
import com.peltatia.android.db.dao.PassengerDao_Impl
import com.peltatia.android.db.dao.RecentSearchDao
import com.peltatia.android.db.dao.RecentSearchDao_Impl
import kotlin.reflect.KClass

/**
 * Fills in the open, validation, tracking and clearing hooks of BookingDatabase. Table names
 * appear as string literals in several methods, so renaming or adding a table means changing
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables
 * together.
 */
class BookingDatabase_Impl : BookingDatabase() {
  /**
   * Built on the first read of bookingDao and then reused. Kotlin's default lazy is synchronized,
   * so concurrent first reads still create only one instance. The three DAO fields below follow
   * the same pattern.
   */
  private val _bookingDao: Lazy<BookingDao> = lazy {
    BookingDao_Impl(this)
  }

  private val _airportDao: Lazy<AirportDao> = lazy {
    AirportDao_Impl(this)
  }

  private val _passengerDao: Lazy<PassengerDao> = lazy {
    PassengerDao_Impl(this)
  }

  private val _recentSearchDao: Lazy<RecentSearchDao> = lazy {
    RecentSearchDao_Impl(this)
  }

  /**
   * The RoomDatabase base class calls this to get the delegate that drives table creation, the
   * migration hooks and schema validation.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version. The second argument is the same string written
    // into room_master_table in createAllTables, so a file created here carries a matching
    // identity hash.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(22, "8d51ac8d0c1ce1691a0addec8856b1be", "57cabf11396e4e07426bdeb856bc3f61") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Nullable TEXT columns here, such as accessToken and paymentData, must stay marked
        // notNull false in onValidateSchema. Otherwise validation fails on a file that this
        // statement created.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `BookingInDB` (`orderNumber` TEXT NOT NULL, `email` TEXT NOT NULL, `accessToken` TEXT, `availableExtraProductsData` TEXT, `paymentData` TEXT, `boardingPassMetadata` TEXT, `checkinAvailabilityStatus` INTEGER NOT NULL, `orderDetailsJson` TEXT, `isMarkedArchive` INTEGER NOT NULL, `refundStatusJson` TEXT, `ancillaryInformationJson` TEXT, PRIMARY KEY(`orderNumber`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AirportInDB` (`iataCode` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `city` TEXT NOT NULL, `cityCode` TEXT NOT NULL, `country` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `continent` TEXT NOT NULL, `continentCode` TEXT NOT NULL, `state` TEXT NOT NULL, `multipleAirports` INTEGER NOT NULL, `updateDate` INTEGER NOT NULL, `visible` INTEGER NOT NULL, PRIMARY KEY(`iataCode`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PassengerInDB` (`id` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `type` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `birthdate` INTEGER NOT NULL, `email` TEXT NOT NULL, `number` TEXT NOT NULL, `countryId` TEXT NOT NULL, `prefix_id` TEXT NOT NULL, `prefix_phonePrefix` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT makes SQLite give each new row a searchId larger than any used before, so
        // ids of deleted searches are not reused.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchInDB` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dates` TEXT NOT NULL, `flights` TEXT NOT NULL, `updateDate` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `searchType` TEXT NOT NULL, `cityCodeImageUrl` TEXT NOT NULL)")
        // The index is unique on the pair, so SQLite rejects a row whose dates and flights text
        // both equal an existing row's. Equal dates with different flights are allowed.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_RecentSearchInDB_dates_flights` ON `RecentSearchInDB` (`dates`, `flights`)")
        // The composite key allows one row per (searchId, iataCode) pair, so linking the same
        // airport to the same search twice is rejected.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RecentSearchAirportCrossRef` (`searchId` INTEGER NOT NULL, `iataCode` TEXT NOT NULL, PRIMARY KEY(`searchId`, `iataCode`))")
        // The primary key starts with searchId, so it cannot serve lookups by iataCode alone. This
        // separate index covers those lookups.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_RecentSearchAirportCrossRef_iataCode` ON `RecentSearchAirportCrossRef` (`iataCode`)")
        // This single-row bookkeeping table is left out of dropAllTables. The INSERT OR REPLACE
        // below overwrites the row with the fixed id rather than adding a new one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d51ac8d0c1ce1691a0addec8856b1be')")
      }

      // Drops only the five entity tables. IF EXISTS keeps the drop from failing when a table is
      // already missing.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `BookingInDB`")
        connection.execSQL("DROP TABLE IF EXISTS `AirportInDB`")
        connection.execSQL("DROP TABLE IF EXISTS `PassengerInDB`")
        connection.execSQL("DROP TABLE IF EXISTS `RecentSearchInDB`")
        connection.execSQL("DROP TABLE IF EXISTS `RecentSearchAirportCrossRef`")
      }

      // No extra work runs after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs each time the file is opened. Starting the tracker here lets observers of the DAOs
      // learn about writes to the five tracked tables.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes full-text-search sync triggers before migrations run. The shadow-table map in
      // createInvalidationTracker is empty, so this schema declares no full-text tables of its
      // own.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No extra work runs after migrations finish.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables one at a time, in creation order, and returns on the first mismatch. So
      // the message describes only the first bad table, even if later ones also differ. Each check
      // builds the expected TableInfo, reads the live one with TableInfo.read, and compares the
      // two with equals.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsBookingInDB: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The arguments are name, SQL type, notNull, primary-key position and default value.
        // Position 1 marks orderNumber as the first and only key column; 0 means a column is not
        // part of the key.
        _columnsBookingInDB.put("orderNumber", TableInfo.Column("orderNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookingInDB.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookingInDB.put("accessToken", TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookingInDB.put("availableExtraProductsData", TableInfo.Column("availableExtraProductsData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookingInDB.put("paymentData", TableInfo.Column("paymentData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookingInDB.put("boardingPassMetadata", TableInfo.Column("boardingPassMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookingInDB.put("checkinAvailabilityStatus", TableInfo.Column("checkinAvailabilityStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookingInDB.put("orderDetailsJson", TableInfo.Column("orderDetailsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookingInDB.put("isMarkedArchive", TableInfo.Column("isMarkedArchive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookingInDB.put("refundStatusJson", TableInfo.Column("refundStatusJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookingInDB.put("ancillaryInformationJson", TableInfo.Column("ancillaryInformationJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty foreign-key and index sets mean the live table must have none either, or equals
        // reports a mismatch.
        val _foreignKeysBookingInDB: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBookingInDB: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBookingInDB: TableInfo = TableInfo("BookingInDB", _columnsBookingInDB, _foreignKeysBookingInDB, _indicesBookingInDB)
        val _existingBookingInDB: TableInfo = TableInfo.read(connection, "BookingInDB")
        if (!_infoBookingInDB.equals(_existingBookingInDB)) {
          // The message gives the table name with its entity class, then the expected and the
          // found TableInfo text, so the two shapes can be compared side by side.
          return RoomOpenDelegate.ValidationResult(false, """
              |BookingInDB(com.peltatia.android.db.entities.BookingInDB).
              | Expected:
              |""".trimMargin() + _infoBookingInDB + """
              |
              | Found:
              |""".trimMargin() + _existingBookingInDB)
        }
        // Same steps as for BookingInDB. Every AirportInDB column is created NOT NULL, matching
        // notNull true on each of the thirteen entries.
        val _columnsAirportInDB: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsAirportInDB.put("iataCode", TableInfo.Column("iataCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("city", TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("cityCode", TableInfo.Column("cityCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("country", TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("countryCode", TableInfo.Column("countryCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("continent", TableInfo.Column("continent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("continentCode", TableInfo.Column("continentCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("state", TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("multipleAirports", TableInfo.Column("multipleAirports", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("updateDate", TableInfo.Column("updateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAirportInDB.put("visible", TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAirportInDB: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAirportInDB: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAirportInDB: TableInfo = TableInfo("AirportInDB", _columnsAirportInDB, _foreignKeysAirportInDB, _indicesAirportInDB)
        val _existingAirportInDB: TableInfo = TableInfo.read(connection, "AirportInDB")
        if (!_infoAirportInDB.equals(_existingAirportInDB)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AirportInDB(com.peltatia.android.db.entities.AirportInDB).
              | Expected:
              |""".trimMargin() + _infoAirportInDB + """
              |
              | Found:
              |""".trimMargin() + _existingAirportInDB)
        }
        val _columnsPassengerInDB: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // INTEGER type with key position 1 matches the `id` INTEGER NOT NULL primary key in
        // createAllTables.
        _columnsPassengerInDB.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerInDB.put("firstName", TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerInDB.put("lastName", TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerInDB.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerInDB.put("gender", TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerInDB.put("birthdate", TableInfo.Column("birthdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerInDB.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerInDB.put("number", TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerInDB.put("countryId", TableInfo.Column("countryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Columns are matched by name, so prefix_id and prefix_phonePrefix must be spelled exactly
        // as in createAllTables.
        _columnsPassengerInDB.put("prefix_id", TableInfo.Column("prefix_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPassengerInDB.put("prefix_phonePrefix", TableInfo.Column("prefix_phonePrefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPassengerInDB: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPassengerInDB: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPassengerInDB: TableInfo = TableInfo("PassengerInDB", _columnsPassengerInDB, _foreignKeysPassengerInDB, _indicesPassengerInDB)
        val _existingPassengerInDB: TableInfo = TableInfo.read(connection, "PassengerInDB")
        if (!_infoPassengerInDB.equals(_existingPassengerInDB)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |PassengerInDB(com.peltatia.android.db.entities.PassengerInDB).
              | Expected:
              |""".trimMargin() + _infoPassengerInDB + """
              |
              | Found:
              |""".trimMargin() + _existingPassengerInDB)
        }
        val _columnsRecentSearchInDB: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsRecentSearchInDB.put("searchId", TableInfo.Column("searchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearchInDB.put("dates", TableInfo.Column("dates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearchInDB.put("flights", TableInfo.Column("flights", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearchInDB.put("updateDate", TableInfo.Column("updateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearchInDB.put("visible", TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearchInDB.put("searchType", TableInfo.Column("searchType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearchInDB.put("cityCodeImageUrl", TableInfo.Column("cityCodeImageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentSearchInDB: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentSearchInDB: MutableSet<TableInfo.Index> = mutableSetOf()
        // The unique flag and the column order must match the index from createAllTables. A
        // non-unique index, or columns listed as (flights, dates), would fail validation.
        _indicesRecentSearchInDB.add(TableInfo.Index("index_RecentSearchInDB_dates_flights", true, listOf("dates", "flights"), listOf("ASC", "ASC")))
        val _infoRecentSearchInDB: TableInfo = TableInfo("RecentSearchInDB", _columnsRecentSearchInDB, _foreignKeysRecentSearchInDB, _indicesRecentSearchInDB)
        val _existingRecentSearchInDB: TableInfo = TableInfo.read(connection, "RecentSearchInDB")
        if (!_infoRecentSearchInDB.equals(_existingRecentSearchInDB)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RecentSearchInDB(com.peltatia.android.db.entities.RecentSearchInDB).
              | Expected:
              |""".trimMargin() + _infoRecentSearchInDB + """
              |
              | Found:
              |""".trimMargin() + _existingRecentSearchInDB)
        }
        val _columnsRecentSearchAirportCrossRef: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Key positions 1 and 2 give the key order (searchId, iataCode). Swapping them to 2 and 1
        // would no longer match the table built with PRIMARY KEY(`searchId`, `iataCode`).
        _columnsRecentSearchAirportCrossRef.put("searchId", TableInfo.Column("searchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecentSearchAirportCrossRef.put("iataCode", TableInfo.Column("iataCode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecentSearchAirportCrossRef: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecentSearchAirportCrossRef: MutableSet<TableInfo.Index> = mutableSetOf()
        // false marks this index as non-unique, so many searches may share one iataCode.
        _indicesRecentSearchAirportCrossRef.add(TableInfo.Index("index_RecentSearchAirportCrossRef_iataCode", false, listOf("iataCode"), listOf("ASC")))
        val _infoRecentSearchAirportCrossRef: TableInfo = TableInfo("RecentSearchAirportCrossRef", _columnsRecentSearchAirportCrossRef, _foreignKeysRecentSearchAirportCrossRef, _indicesRecentSearchAirportCrossRef)
        val _existingRecentSearchAirportCrossRef: TableInfo = TableInfo.read(connection, "RecentSearchAirportCrossRef")
        if (!_infoRecentSearchAirportCrossRef.equals(_existingRecentSearchAirportCrossRef)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RecentSearchAirportCrossRef(com.peltatia.android.db.entities.RecentSearchAirportCrossRef).
              | Expected:
              |""".trimMargin() + _infoRecentSearchAirportCrossRef + """
              |
              | Found:
              |""".trimMargin() + _existingRecentSearchAirportCrossRef)
        }
        // Reached only when all five tables matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Both maps stay empty: the schema declares no full-text shadow tables and no views over these
   * tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Lists the five table names the tracker watches. A table left out here would not notify
    // observers when its rows change.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "BookingInDB", "AirportInDB", "PassengerInDB", "RecentSearchInDB", "RecentSearchAirportCrossRef")
  }

  public override fun clearAllTables() {
    // Empties the five listed tables. false is the foreign-key flag, consistent with no foreign
    // keys being declared in onValidateSchema. room_master_table is not listed, so its identity
    // hash row remains.
    super.performClear(false, "BookingInDB", "AirportInDB", "PassengerInDB", "RecentSearchInDB", "RecentSearchAirportCrossRef")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing. The base
   * class uses this map to match those needs against the converters supplied when the database is
   * built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(BookingDao::class, BookingDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AirportDao::class, AirportDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PassengerDao::class, PassengerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RecentSearchDao::class, RecentSearchDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration spec classes are required.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class contributes no automatic migrations. The spec map
   * argument is not read.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter forces the matching lazy field, so each DAO is created on first access rather than
   * together with the database.
   */
  public override val bookingDao: BookingDao
    get() = _bookingDao.value

  public override val airportDao: AirportDao
    get() = _airportDao.value

  public override val passengerDao: PassengerDao
    get() = _passengerDao.value

  public override val recentSearchDao: RecentSearchDao
    get() = _recentSearchDao.value
}
