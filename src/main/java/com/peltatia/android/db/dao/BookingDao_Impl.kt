/*
 * Stores and reads booking records in the BookingInDB table through Room, turning each entity
 * field into a column value with one shared BookingDatabaseConverters instance and turning stored
 * values back into model objects. Writes go through performSuspending as read-write calls inside a
 * transaction: a whole-row insert that replaces on conflict, single-column updates keyed by order
 * number, an archive-flag update and a delete. Reads either run once as suspend calls or are
 * wrapped in LiveData from the database's invalidation tracker, which reruns the same query when
 * BookingInDB changes. Every statement is prepared on the connection handed in, bound, stepped and
 * closed in a finally block, so a throwing converter or a rejected row still releases it.
 */
package com.peltatia.android.db.dao

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.peltatia.android.db.converters.BookingDatabaseConverters
import com.peltatia.android.db.entities.BookingInDB
import com.peltatia.android.graphql.AncillaryInformationQuery
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.RefundStatus

import kotlin.reflect.KClass

/**
 * Implements BookingDao over the RoomDatabase passed to the constructor; all three fields are vals
 * set once during construction, and every method works through them.
 */
@Suppress("UNCHECKED_CAST")
public class BookingDao_Impl(
  __db: RoomDatabase,
) : BookingDao {
  /**
   * Supplies the connections used by performSuspending and the invalidation tracker behind the two
   * LiveData queries.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and used only by insertBooking; it holds the INSERT text and the binding of
   * all eleven columns of an entity.
   */
  private val __insertAdapterOfBookingInDB: EntityInsertAdapter<BookingInDB>

  /**
   * Shared by every bind and every read in this class, so the text or number a from-converter
   * writes is exactly what the matching to-converter must be able to read back.
   */
  private val __bookingDatabaseConverters: BookingDatabaseConverters = BookingDatabaseConverters()

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so the converters
   * field above is already set when the adapter below is created and later calls bind.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfBookingInDB = object : EntityInsertAdapter<BookingInDB>() {
      // With INSERT OR REPLACE, a new row that clashes with an existing row on a key or unique
      // constraint removes the old row first, so inserting the same booking again overwrites all
      // eleven columns instead of failing. The column order in this text fixes the placeholder
      // numbers used in bind.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `BookingInDB` (`orderNumber`,`email`,`accessToken`,`availableExtraProductsData`,`paymentData`,`boardingPassMetadata`,`checkinAvailabilityStatus`,`orderDetailsJson`,`isMarkedArchive`,`refundStatusJson`,`ancillaryInformationJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders count from 1 in the column order of the INSERT text, so editing that text
      // means renumbering every bind call here. Each nullable column goes through its converter
      // and is bound as SQL NULL when the converter returns null.
      protected override fun bind(statement: SQLiteStatement, entity: BookingInDB) {
        // A null order number or email is bound as NULL here without complaint, but every reader
        // below throws through error() when such a row is loaded again.
        val _tmpOrderNumber: String? = __bookingDatabaseConverters.fromOrderNumber(entity.orderNumber)
        if (_tmpOrderNumber == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, _tmpOrderNumber)
        }
        val _tmpEmail: String? = __bookingDatabaseConverters.fromEmail(entity.email)
        if (_tmpEmail == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpEmail)
        }
        val _tmpAccessToken: AccessToken? = entity.accessToken
        // The access token is passed to its converter even when the entity holds null; the
        // converter's result alone decides between text and NULL.
        val _tmpAccessToken_1: String? = __bookingDatabaseConverters.fromAccessToken(_tmpAccessToken)
        if (_tmpAccessToken_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpAccessToken_1)
        }
        // The stored query results (extra products, payment, ancillary information) become text
        // via their converters; a null entity field and a null conversion both end up as NULL in
        // the column.
        val _tmpAvailableExtraProductsData: AvailableExtraProductsQuery.Data? =
            entity.availableExtraProductsData
        val _tmpAvailableExtraProductsData_1: String? =
            __bookingDatabaseConverters.fromAvailableExtraProducts(_tmpAvailableExtraProductsData)
        if (_tmpAvailableExtraProductsData_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAvailableExtraProductsData_1)
        }
        val _tmpPaymentData: PaymentDataQuery.Data? = entity.paymentData
        val _tmpPaymentData_1: String? = __bookingDatabaseConverters.fromPaymentData(_tmpPaymentData)
        if (_tmpPaymentData_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPaymentData_1)
        }
        // Boarding pass metadata follows the same nullable pattern and is also the column read
        // back alone by getBoardingPassMetadata and rewritten by updateBoardingPassMetadata.
        val _tmpBoardingPassMetadata: BoardingPassMetadata? = entity.boardingPassMetadata
        val _tmpBoardingPassMetadata_1: String? =
            __bookingDatabaseConverters.fromBoardingPassMetadata(_tmpBoardingPassMetadata)
        if (_tmpBoardingPassMetadata_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpBoardingPassMetadata_1)
        }
        // Check-in status has no null branch: the converter's result is widened with toLong and
        // bound as an integer, so this column always gets a number; a converted value of 2, for
        // example, is bound as 2L.
        statement.bindLong(7, __bookingDatabaseConverters.fromCheckinStatus(entity.checkinAvailabilityStatus).toLong())
        // Order details are stored under the column orderDetailsJson, the column
        // updateOrderDetails later rewrites on its own.
        val _tmpOrderDetails: OrderDetails? = entity.orderDetails
        val _tmpOrderDetails_1: String? = __bookingDatabaseConverters.fromOrderDetails(_tmpOrderDetails)
        if (_tmpOrderDetails_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpOrderDetails_1)
        }
        // The flag is stored as an integer, true as 1 and false as 0, matching the != 0 test used
        // when rows are read and the literal 1 written by archiveBooking.
        val _tmp: Int = if (entity.isMarkedArchive) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmpRefundStatus: RefundStatus? = entity.refundStatus
        // Refund status goes to refundStatusJson, the column getRefundStatus reads and
        // updateRefundStatus rewrites.
        val _tmpRefundStatus_1: String? = __bookingDatabaseConverters.fromRefundStatus(_tmpRefundStatus)
        if (_tmpRefundStatus_1 == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpRefundStatus_1)
        }
        // Placeholder 11 is the last column of the INSERT text; adding a column means extending
        // both the text and this sequence.
        val _tmpAncillaryInformation: AncillaryInformationQuery.Data? = entity.ancillaryInformation
        val _tmpAncillaryInformation_1: String? =
            __bookingDatabaseConverters.fromAncillaryInformation(_tmpAncillaryInformation)
        if (_tmpAncillaryInformation_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpAncillaryInformation_1)
        }
      }
    }
  }

  /**
   * Runs the adapter's insert with isReadOnly false and inTransaction true, so the whole-row write
   * happens inside a transaction and the caller suspends until it completes.
   */
  public override suspend fun insertBooking(bookingInDB: BookingInDB): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfBookingInDB.insert(_connection, bookingInDB)
  }

  /**
   * Loads at most one booking for the order number on a read-only connection without a
   * transaction; no matching row gives null, and a row whose order number or email converts to
   * null throws instead of being returned.
   */
  public override suspend fun getBookingBy(orderNumber: OrderNumber): BookingInDB? {
    val _sql: String = "SELECT * FROM BookingInDB WHERE orderNumber = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Stays 1 because the query has a single placeholder, the order number in the WHERE
        // clause.
        var _argIndex: Int = 1
        // The key is converted with the same fromOrderNumber used by bind, so a lookup only
        // matches rows written with that exact text.
        val _tmpOrderNumber: String? = __bookingDatabaseConverters.fromOrderNumber(orderNumber)
        if (_tmpOrderNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpOrderNumber)
        }
        // Columns are found by name because the query uses SELECT *, so the reads below do not
        // depend on the table's physical column order; getColumnIndexOrThrow throws if any of
        // these eleven names is absent from the result.
        val _columnIndexOfOrderNumber: Int = getColumnIndexOrThrow(_stmt, "orderNumber")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt, "accessToken")
        val _columnIndexOfAvailableExtraProductsData: Int = getColumnIndexOrThrow(_stmt, "availableExtraProductsData")
        val _columnIndexOfPaymentData: Int = getColumnIndexOrThrow(_stmt, "paymentData")
        val _columnIndexOfBoardingPassMetadata: Int = getColumnIndexOrThrow(_stmt,
            "boardingPassMetadata")
        val _columnIndexOfCheckinAvailabilityStatus: Int = getColumnIndexOrThrow(_stmt,
            "checkinAvailabilityStatus")
        val _columnIndexOfOrderDetailsJson: Int = getColumnIndexOrThrow(_stmt, "orderDetailsJson")
        val _columnIndexOfIsMarkedArchive: Int = getColumnIndexOrThrow(_stmt, "isMarkedArchive")
        val _columnIndexOfRefundStatusJson: Int = getColumnIndexOrThrow(_stmt, "refundStatusJson")
        val _columnIndexOfAncillaryInformationJson: Int = getColumnIndexOrThrow(_stmt,
            "ancillaryInformationJson")
        // step() is called once, so when several rows match only the first one SQLite returns is
        // used.
        val _result: BookingInDB?
        if (_stmt.step()) {
          // Each text column is read as null when SQL NULL and as text otherwise, then handed to
          // its converter, which receives the null too.
          val _tmpOrderNumber_1: OrderNumber?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfOrderNumber)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfOrderNumber)
          }
          // Order number is required: if the converter returns null, for a NULL column or any
          // other text it rejects, error() throws IllegalStateException, the finally block closes
          // the statement and the exception leaves performSuspending.
          val _tmp_1: OrderNumber? = __bookingDatabaseConverters.toOrderNumber(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.peltatia.android.model.OrderNumber', but it was NULL.")
          } else {
            _tmpOrderNumber_1 = _tmp_1
          }
          val _tmpEmail: Email?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEmail)
          }
          // Email is required in the same way; a null conversion aborts the read instead of
          // returning a partial entity.
          val _tmp_3: Email? = __bookingDatabaseConverters.toEmail(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.peltatia.android.model.Email', but it was NULL.")
          } else {
            _tmpEmail = _tmp_3
          }
          val _tmpAccessToken_1: AccessToken?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfAccessToken)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfAccessToken)
          }
          // Access token is optional, so whatever the converter returns, null included, goes into
          // the entity unchecked.
          _tmpAccessToken_1 = __bookingDatabaseConverters.toAccessToken(_tmp_4)
          val _tmpAvailableExtraProductsData_1: AvailableExtraProductsQuery.Data?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfAvailableExtraProductsData)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfAvailableExtraProductsData)
          }
          // Extra products, payment data and boarding pass metadata below are also optional and
          // are passed through from their converters without further checks.
          _tmpAvailableExtraProductsData_1 =
              __bookingDatabaseConverters.toAvailableExtraProducts(_tmp_5)
          val _tmpPaymentData_1: PaymentDataQuery.Data?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfPaymentData)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPaymentData)
          }
          _tmpPaymentData_1 = __bookingDatabaseConverters.toPaymentData(_tmp_6)
          val _tmpBoardingPassMetadata: BoardingPassMetadata?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfBoardingPassMetadata)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfBoardingPassMetadata)
          }
          _tmpBoardingPassMetadata =
              __bookingDatabaseConverters.toBoardingPassMetadata(_tmp_7)
          // Check-in status is read with getLong and narrowed with toInt before conversion, with
          // no isNull test; a stored 4L becomes 4 for toCheckinStatus, while a value beyond the
          // Int range would keep only its low 32 bits.
          val _tmpCheckinAvailabilityStatus: CheckinStatus
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfCheckinAvailabilityStatus).toInt()
          _tmpCheckinAvailabilityStatus = __bookingDatabaseConverters.toCheckinStatus(_tmp_8)
          val _tmpOrderDetails: OrderDetails?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfOrderDetailsJson)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfOrderDetailsJson)
          }
          _tmpOrderDetails = __bookingDatabaseConverters.toOrderDetails(_tmp_9)
          // Any non-zero integer reads as archived: 1 gives true, 0 gives false, and a stored 5
          // would also give true.
          val _tmpIsMarkedArchive: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsMarkedArchive).toInt()
          _tmpIsMarkedArchive = _tmp_10 != 0
          val _tmpRefundStatus: RefundStatus?
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfRefundStatusJson)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfRefundStatusJson)
          }
          // A refund status column holding NULL produces whatever toRefundStatus returns for null,
          // the same value getRefundStatus returns for that row.
          _tmpRefundStatus = __bookingDatabaseConverters.toRefundStatus(_tmp_11)
          val _tmpAncillaryInformation: AncillaryInformationQuery.Data?
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfAncillaryInformationJson)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfAncillaryInformationJson)
          }
          _tmpAncillaryInformation =
              __bookingDatabaseConverters.toAncillaryInformation(_tmp_12)
          // Arguments are positional and must follow the BookingInDB constructor's parameter
          // order; the same list appears in all four entity readers, which must be kept in step
          // when a column changes.
          _result =
              BookingInDB(_tmpOrderNumber_1,_tmpEmail,_tmpAccessToken_1,_tmpAvailableExtraProductsData_1,_tmpPaymentData_1,_tmpBoardingPassMetadata,_tmpCheckinAvailabilityStatus,_tmpOrderDetails,_tmpIsMarkedArchive,_tmpRefundStatus,_tmpAncillaryInformation)
        } else {
          // No row for the key, which also covers an order number that was removed or never
          // inserted.
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement whether a row was returned, absent or
        // rejected by error().
        _stmt.close()
      }
    }
  }

  /**
   * Returns a LiveData over the same single-row query as getBookingBy; the invalidation tracker
   * reruns the query block when BookingInDB changes, and the false argument means the block runs
   * outside a transaction.
   */
  public override fun getLiveDataOfBookingBy(orderNumber: OrderNumber): LiveData<BookingInDB?> {
    val _sql: String = "SELECT * FROM BookingInDB WHERE orderNumber = ?"
    // The table list names what the tracker watches; a query that also read another table would
    // need that table listed here to refresh on its changes.
    return __db.invalidationTracker.createLiveData(arrayOf("BookingInDB"), false, { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // orderNumber is captured by the lambda, so every rerun binds the same key for the
          // lifetime of this LiveData.
          val _tmpOrderNumber: String? = __bookingDatabaseConverters.fromOrderNumber(orderNumber)
          if (_tmpOrderNumber == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, _tmpOrderNumber)
          }
          // Indices are resolved again on each rerun because each run prepares a fresh statement.
          val _columnIndexOfOrderNumber: Int = getColumnIndexOrThrow(_stmt, "orderNumber")
          val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
          val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt, "accessToken")
          val _columnIndexOfAvailableExtraProductsData: Int = getColumnIndexOrThrow(_stmt,
              "availableExtraProductsData")
          val _columnIndexOfPaymentData: Int = getColumnIndexOrThrow(_stmt, "paymentData")
          val _columnIndexOfBoardingPassMetadata: Int = getColumnIndexOrThrow(_stmt,
              "boardingPassMetadata")
          val _columnIndexOfCheckinAvailabilityStatus: Int = getColumnIndexOrThrow(_stmt,
              "checkinAvailabilityStatus")
          val _columnIndexOfOrderDetailsJson: Int = getColumnIndexOrThrow(_stmt, "orderDetailsJson")
          val _columnIndexOfIsMarkedArchive: Int = getColumnIndexOrThrow(_stmt, "isMarkedArchive")
          val _columnIndexOfRefundStatusJson: Int = getColumnIndexOrThrow(_stmt, "refundStatusJson")
          val _columnIndexOfAncillaryInformationJson: Int = getColumnIndexOrThrow(_stmt,
              "ancillaryInformationJson")
          val _result: BookingInDB?
          if (_stmt.step()) {
            // The row mapping below repeats getBookingBy field for field, including the error()
            // calls for a null order number or email, which then throw from inside the recompute
            // block.
            val _tmpOrderNumber_1: OrderNumber?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfOrderNumber)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfOrderNumber)
            }
            val _tmp_1: OrderNumber? = __bookingDatabaseConverters.toOrderNumber(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'com.peltatia.android.model.OrderNumber', but it was NULL.")
            } else {
              _tmpOrderNumber_1 = _tmp_1
            }
            val _tmpEmail: Email?
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfEmail)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfEmail)
            }
            val _tmp_3: Email? = __bookingDatabaseConverters.toEmail(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'com.peltatia.android.model.Email', but it was NULL.")
            } else {
              _tmpEmail = _tmp_3
            }
            val _tmpAccessToken: AccessToken?
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfAccessToken)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfAccessToken)
            }
            _tmpAccessToken = __bookingDatabaseConverters.toAccessToken(_tmp_4)
            val _tmpAvailableExtraProductsData: AvailableExtraProductsQuery.Data?
            val _tmp_5: String?
            if (_stmt.isNull(_columnIndexOfAvailableExtraProductsData)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getText(_columnIndexOfAvailableExtraProductsData)
            }
            _tmpAvailableExtraProductsData =
                __bookingDatabaseConverters.toAvailableExtraProducts(_tmp_5)
            val _tmpPaymentData: PaymentDataQuery.Data?
            val _tmp_6: String?
            if (_stmt.isNull(_columnIndexOfPaymentData)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getText(_columnIndexOfPaymentData)
            }
            _tmpPaymentData = __bookingDatabaseConverters.toPaymentData(_tmp_6)
            val _tmpBoardingPassMetadata: BoardingPassMetadata?
            val _tmp_7: String?
            if (_stmt.isNull(_columnIndexOfBoardingPassMetadata)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getText(_columnIndexOfBoardingPassMetadata)
            }
            _tmpBoardingPassMetadata =
                __bookingDatabaseConverters.toBoardingPassMetadata(_tmp_7)
            val _tmpCheckinAvailabilityStatus: CheckinStatus
            val _tmp_8: Int
            // Same narrowing of the stored check-in integer as in getBookingBy, with no null test.
            _tmp_8 = _stmt.getLong(_columnIndexOfCheckinAvailabilityStatus).toInt()
            _tmpCheckinAvailabilityStatus = __bookingDatabaseConverters.toCheckinStatus(_tmp_8)
            val _tmpOrderDetails: OrderDetails?
            val _tmp_9: String?
            if (_stmt.isNull(_columnIndexOfOrderDetailsJson)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getText(_columnIndexOfOrderDetailsJson)
            }
            _tmpOrderDetails = __bookingDatabaseConverters.toOrderDetails(_tmp_9)
            val _tmpIsMarkedArchive: Boolean
            val _tmp_10: Int
            _tmp_10 = _stmt.getLong(_columnIndexOfIsMarkedArchive).toInt()
            // Same non-zero rule for the archive flag: 0 is false, anything else true.
            _tmpIsMarkedArchive = _tmp_10 != 0
            val _tmpRefundStatus: RefundStatus?
            val _tmp_11: String?
            if (_stmt.isNull(_columnIndexOfRefundStatusJson)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _stmt.getText(_columnIndexOfRefundStatusJson)
            }
            _tmpRefundStatus = __bookingDatabaseConverters.toRefundStatus(_tmp_11)
            val _tmpAncillaryInformation: AncillaryInformationQuery.Data?
            val _tmp_12: String?
            if (_stmt.isNull(_columnIndexOfAncillaryInformationJson)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _stmt.getText(_columnIndexOfAncillaryInformationJson)
            }
            _tmpAncillaryInformation =
                __bookingDatabaseConverters.toAncillaryInformation(_tmp_12)
            // When the watched row is deleted, the next rerun reaches the else branch and the
            // LiveData's value becomes null.
            _result =
                BookingInDB(_tmpOrderNumber_1,_tmpEmail,_tmpAccessToken,_tmpAvailableExtraProductsData,_tmpPaymentData,_tmpBoardingPassMetadata,_tmpCheckinAvailabilityStatus,_tmpOrderDetails,_tmpIsMarkedArchive,_tmpRefundStatus,_tmpAncillaryInformation)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
    })
  }

  /**
   * Observable form of getBookings: the LiveData holds every row of BookingInDB, recomputed on
   * each change to the table, in whatever order SQLite yields them since the query has no ORDER
   * BY. An empty table gives an empty list, not null.
   */
  public override fun getBookingList(): LiveData<List<BookingInDB>> {
    val _sql: String = "SELECT * FROM BookingInDB"
    return __db.invalidationTracker.createLiveData(arrayOf("BookingInDB"), false, { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Column indices are resolved once before the loop and reused for every row.
          val _columnIndexOfOrderNumber: Int = getColumnIndexOrThrow(_stmt, "orderNumber")
          val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
          val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt, "accessToken")
          val _columnIndexOfAvailableExtraProductsData: Int = getColumnIndexOrThrow(_stmt,
              "availableExtraProductsData")
          val _columnIndexOfPaymentData: Int = getColumnIndexOrThrow(_stmt, "paymentData")
          val _columnIndexOfBoardingPassMetadata: Int = getColumnIndexOrThrow(_stmt,
              "boardingPassMetadata")
          val _columnIndexOfCheckinAvailabilityStatus: Int = getColumnIndexOrThrow(_stmt,
              "checkinAvailabilityStatus")
          val _columnIndexOfOrderDetailsJson: Int = getColumnIndexOrThrow(_stmt, "orderDetailsJson")
          val _columnIndexOfIsMarkedArchive: Int = getColumnIndexOrThrow(_stmt, "isMarkedArchive")
          val _columnIndexOfRefundStatusJson: Int = getColumnIndexOrThrow(_stmt, "refundStatusJson")
          val _columnIndexOfAncillaryInformationJson: Int = getColumnIndexOrThrow(_stmt,
              "ancillaryInformationJson")
          // A new list is built on each run, so every recomputation delivers a fresh list object
          // rather than mutating the previous one.
          val _result: MutableList<BookingInDB> = mutableListOf()
          // step() advances one row per call and returns false after the last, so each pass of the
          // loop builds exactly one entity.
          while (_stmt.step()) {
            val _item: BookingInDB
            val _tmpOrderNumber: OrderNumber?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfOrderNumber)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfOrderNumber)
            }
            val _tmp_1: OrderNumber? = __bookingDatabaseConverters.toOrderNumber(_tmp)
            if (_tmp_1 == null) {
              // One row with a null-converting order number or email throws here and discards the
              // rows already gathered, so the caller gets no partial list.
              error("Expected NON-NULL 'com.peltatia.android.model.OrderNumber', but it was NULL.")
            } else {
              _tmpOrderNumber = _tmp_1
            }
            val _tmpEmail: Email?
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfEmail)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfEmail)
            }
            val _tmp_3: Email? = __bookingDatabaseConverters.toEmail(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'com.peltatia.android.model.Email', but it was NULL.")
            } else {
              _tmpEmail = _tmp_3
            }
            val _tmpAccessToken: AccessToken?
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfAccessToken)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfAccessToken)
            }
            _tmpAccessToken = __bookingDatabaseConverters.toAccessToken(_tmp_4)
            val _tmpAvailableExtraProductsData: AvailableExtraProductsQuery.Data?
            val _tmp_5: String?
            if (_stmt.isNull(_columnIndexOfAvailableExtraProductsData)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getText(_columnIndexOfAvailableExtraProductsData)
            }
            _tmpAvailableExtraProductsData =
                __bookingDatabaseConverters.toAvailableExtraProducts(_tmp_5)
            val _tmpPaymentData: PaymentDataQuery.Data?
            val _tmp_6: String?
            if (_stmt.isNull(_columnIndexOfPaymentData)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getText(_columnIndexOfPaymentData)
            }
            _tmpPaymentData = __bookingDatabaseConverters.toPaymentData(_tmp_6)
            val _tmpBoardingPassMetadata: BoardingPassMetadata?
            val _tmp_7: String?
            if (_stmt.isNull(_columnIndexOfBoardingPassMetadata)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getText(_columnIndexOfBoardingPassMetadata)
            }
            _tmpBoardingPassMetadata =
                __bookingDatabaseConverters.toBoardingPassMetadata(_tmp_7)
            val _tmpCheckinAvailabilityStatus: CheckinStatus
            val _tmp_8: Int
            // Check-in status uses the same getLong-then-toInt path as the single-row readers.
            _tmp_8 = _stmt.getLong(_columnIndexOfCheckinAvailabilityStatus).toInt()
            _tmpCheckinAvailabilityStatus = __bookingDatabaseConverters.toCheckinStatus(_tmp_8)
            val _tmpOrderDetails: OrderDetails?
            val _tmp_9: String?
            if (_stmt.isNull(_columnIndexOfOrderDetailsJson)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getText(_columnIndexOfOrderDetailsJson)
            }
            _tmpOrderDetails = __bookingDatabaseConverters.toOrderDetails(_tmp_9)
            val _tmpIsMarkedArchive: Boolean
            val _tmp_10: Int
            _tmp_10 = _stmt.getLong(_columnIndexOfIsMarkedArchive).toInt()
            // Archived bookings are included; this query does not filter on isMarkedArchive, so
            // callers that want only active bookings must check the flag themselves.
            _tmpIsMarkedArchive = _tmp_10 != 0
            val _tmpRefundStatus: RefundStatus?
            val _tmp_11: String?
            if (_stmt.isNull(_columnIndexOfRefundStatusJson)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _stmt.getText(_columnIndexOfRefundStatusJson)
            }
            _tmpRefundStatus = __bookingDatabaseConverters.toRefundStatus(_tmp_11)
            val _tmpAncillaryInformation: AncillaryInformationQuery.Data?
            val _tmp_12: String?
            if (_stmt.isNull(_columnIndexOfAncillaryInformationJson)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _stmt.getText(_columnIndexOfAncillaryInformationJson)
            }
            _tmpAncillaryInformation =
                __bookingDatabaseConverters.toAncillaryInformation(_tmp_12)
            _item =
                BookingInDB(_tmpOrderNumber,_tmpEmail,_tmpAccessToken,_tmpAvailableExtraProductsData,_tmpPaymentData,_tmpBoardingPassMetadata,_tmpCheckinAvailabilityStatus,_tmpOrderDetails,_tmpIsMarkedArchive,_tmpRefundStatus,_tmpAncillaryInformation)
            // Items are appended in the order step() produces them.
            _result.add(_item)
          }
          _result
        } finally {
          // Runs after the list is returned or after error() throws, so the statement is closed on
          // every path.
          _stmt.close()
        }
    })
  }

  /**
   * Suspend, one-shot form of getBookingList: reads every row on a read-only connection without a
   * transaction and returns them as a list, empty when the table is.
   */
  public override suspend fun getBookings(): List<BookingInDB> {
    val _sql: String = "SELECT * FROM BookingInDB"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfOrderNumber: Int = getColumnIndexOrThrow(_stmt, "orderNumber")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfAccessToken: Int = getColumnIndexOrThrow(_stmt, "accessToken")
        val _columnIndexOfAvailableExtraProductsData: Int = getColumnIndexOrThrow(_stmt,
            "availableExtraProductsData")
        val _columnIndexOfPaymentData: Int = getColumnIndexOrThrow(_stmt, "paymentData")
        val _columnIndexOfBoardingPassMetadata: Int = getColumnIndexOrThrow(_stmt,
            "boardingPassMetadata")
        val _columnIndexOfCheckinAvailabilityStatus: Int = getColumnIndexOrThrow(_stmt,
            "checkinAvailabilityStatus")
        val _columnIndexOfOrderDetailsJson: Int = getColumnIndexOrThrow(_stmt, "orderDetailsJson")
        val _columnIndexOfIsMarkedArchive: Int = getColumnIndexOrThrow(_stmt, "isMarkedArchive")
        val _columnIndexOfRefundStatusJson: Int = getColumnIndexOrThrow(_stmt, "refundStatusJson")
        val _columnIndexOfAncillaryInformationJson: Int = getColumnIndexOrThrow(_stmt,
            "ancillaryInformationJson")
        // Filled row by row; the list is returned only after step() reports no more rows.
        val _result: MutableList<BookingInDB> = mutableListOf()
        while (_stmt.step()) {
          val _item: BookingInDB
          val _tmpOrderNumber: OrderNumber?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfOrderNumber)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfOrderNumber)
          }
          val _tmp_1: OrderNumber? = __bookingDatabaseConverters.toOrderNumber(_tmp)
          if (_tmp_1 == null) {
            // Same all-or-nothing rule as getBookingList: a row lacking a convertible order number
            // or email fails the whole call.
            error("Expected NON-NULL 'com.peltatia.android.model.OrderNumber', but it was NULL.")
          } else {
            _tmpOrderNumber = _tmp_1
          }
          val _tmpEmail: Email?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEmail)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEmail)
          }
          val _tmp_3: Email? = __bookingDatabaseConverters.toEmail(_tmp_2)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'com.peltatia.android.model.Email', but it was NULL.")
          } else {
            _tmpEmail = _tmp_3
          }
          val _tmpAccessToken: AccessToken?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfAccessToken)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfAccessToken)
          }
          _tmpAccessToken = __bookingDatabaseConverters.toAccessToken(_tmp_4)
          val _tmpAvailableExtraProductsData: AvailableExtraProductsQuery.Data?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfAvailableExtraProductsData)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfAvailableExtraProductsData)
          }
          _tmpAvailableExtraProductsData =
              __bookingDatabaseConverters.toAvailableExtraProducts(_tmp_5)
          val _tmpPaymentData: PaymentDataQuery.Data?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfPaymentData)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfPaymentData)
          }
          _tmpPaymentData = __bookingDatabaseConverters.toPaymentData(_tmp_6)
          val _tmpBoardingPassMetadata: BoardingPassMetadata?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfBoardingPassMetadata)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfBoardingPassMetadata)
          }
          _tmpBoardingPassMetadata =
              __bookingDatabaseConverters.toBoardingPassMetadata(_tmp_7)
          val _tmpCheckinAvailabilityStatus: CheckinStatus
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfCheckinAvailabilityStatus).toInt()
          _tmpCheckinAvailabilityStatus = __bookingDatabaseConverters.toCheckinStatus(_tmp_8)
          val _tmpOrderDetails: OrderDetails?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfOrderDetailsJson)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfOrderDetailsJson)
          }
          _tmpOrderDetails = __bookingDatabaseConverters.toOrderDetails(_tmp_9)
          val _tmpIsMarkedArchive: Boolean
          val _tmp_10: Int
          _tmp_10 = _stmt.getLong(_columnIndexOfIsMarkedArchive).toInt()
          // Archived rows come back too, with the flag decoded from the stored integer.
          _tmpIsMarkedArchive = _tmp_10 != 0
          val _tmpRefundStatus: RefundStatus?
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfRefundStatusJson)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfRefundStatusJson)
          }
          _tmpRefundStatus = __bookingDatabaseConverters.toRefundStatus(_tmp_11)
          val _tmpAncillaryInformation: AncillaryInformationQuery.Data?
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfAncillaryInformationJson)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfAncillaryInformationJson)
          }
          _tmpAncillaryInformation =
              __bookingDatabaseConverters.toAncillaryInformation(_tmp_12)
          _item =
              BookingInDB(_tmpOrderNumber,_tmpEmail,_tmpAccessToken,_tmpAvailableExtraProductsData,_tmpPaymentData,_tmpBoardingPassMetadata,_tmpCheckinAvailabilityStatus,_tmpOrderDetails,_tmpIsMarkedArchive,_tmpRefundStatus,_tmpAncillaryInformation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads only the refundStatusJson column for one order number. A missing row and a NULL column
   * both give null, so a null result does not say whether the booking exists.
   */
  public override suspend fun getRefundStatus(orderNumber: OrderNumber): RefundStatus? {
    val _sql: String = "SELECT refundStatusJson FROM BookingInDB WHERE orderNumber = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpOrderNumber: String? = __bookingDatabaseConverters.fromOrderNumber(orderNumber)
        if (_tmpOrderNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpOrderNumber)
        }
        val _result: RefundStatus?
        if (_stmt.step()) {
          // The result has one column, so its index is 0; result columns count from 0 while bind
          // placeholders count from 1.
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          // The stored text, or null, goes through the same toRefundStatus used by the full-row
          // readers, so both paths decode a refund status alike.
          _result = __bookingDatabaseConverters.toRefundStatus(_tmp)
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
   * Same pattern as getRefundStatus for the boardingPassMetadata column: null for no matching row,
   * otherwise whatever toBoardingPassMetadata returns for the stored text or NULL.
   */
  public override suspend fun getBoardingPassMetadata(orderNumber: OrderNumber): BoardingPassMetadata? {
    val _sql: String = "SELECT boardingPassMetadata FROM BookingInDB WHERE orderNumber = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpOrderNumber: String? = __bookingDatabaseConverters.fromOrderNumber(orderNumber)
        if (_tmpOrderNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpOrderNumber)
        }
        val _result: BoardingPassMetadata?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = __bookingDatabaseConverters.toBoardingPassMetadata(_tmp)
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
   * Overwrites only the orderDetailsJson column of rows with the given order number, inside a
   * write transaction; the other columns keep their values. If no row matches, the UPDATE changes
   * nothing and no error is raised.
   */
  public override suspend fun updateOrderDetails(orderNumber: OrderNumber,
      orderDetails: OrderDetails): Unit {
    val _sql: String = "UPDATE BookingInDB SET orderDetailsJson= ? WHERE orderNumber = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, __bookingDatabaseConverters.fromOrderDetails(orderDetails))
        // Placeholder 2 is the WHERE key; the new value is always placeholder 1, following the
        // order of the SQL text.
        _argIndex = 2
        val _tmp_1: String? = __bookingDatabaseConverters.fromOrderNumber(orderNumber)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // A single step() executes the UPDATE; its Boolean result is not used, so the method gives
        // no sign of how many rows changed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces the boardingPassMetadata column for the matching order; if the converter returns null
   * for the new value, SQL NULL is written rather than the update being skipped.
   */
  public override suspend fun updateBoardingPassMetadata(orderNumber: OrderNumber,
      boardingPassMetadata: BoardingPassMetadata): Unit {
    val _sql: String = "UPDATE BookingInDB SET boardingPassMetadata= ? WHERE orderNumber = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? =
            __bookingDatabaseConverters.fromBoardingPassMetadata(boardingPassMetadata)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = __bookingDatabaseConverters.fromOrderNumber(orderNumber)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        // Any LiveData from getLiveDataOfBookingBy or getBookingList is recomputed after this
        // write, because the tracker watches BookingInDB.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces the paymentData column for the matching order with the converter's text, or NULL when
   * the converter returns null; columns written earlier by insertBooking stay as they were.
   */
  public override suspend fun updatePaymentData(orderNumber: OrderNumber,
      paymentData: PaymentDataQuery.Data): Unit {
    val _sql: String = "UPDATE BookingInDB SET paymentData= ? WHERE orderNumber = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __bookingDatabaseConverters.fromPaymentData(paymentData)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = __bookingDatabaseConverters.fromOrderNumber(orderNumber)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the refund status text that getRefundStatus later turns back through toRefundStatus, so
   * the two converters must agree on the stored format.
   */
  public override suspend fun updateRefundStatus(orderNumber: OrderNumber,
      refundStatus: RefundStatus): Unit {
    val _sql: String = "UPDATE BookingInDB SET refundStatusJson= ? WHERE orderNumber = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __bookingDatabaseConverters.fromRefundStatus(refundStatus)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = __bookingDatabaseConverters.fromOrderNumber(orderNumber)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the archive flag to the literal 1, the value bind uses for true, so readers then see
   * isMarkedArchive as true; apart from re-inserting the booking with the flag false, no method in
   * this class sets it back to 0.
   */
  public override suspend fun archiveBooking(orderNumber: OrderNumber): Unit {
    val _sql: String = "UPDATE BookingInDB SET isMarkedArchive = 1 WHERE orderNumber = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __bookingDatabaseConverters.fromOrderNumber(orderNumber)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        // Archiving an order number that has no row changes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row for the order number in a write transaction; deleting an order number not in
   * the table does nothing. A LiveData from getLiveDataOfBookingBy for that key then recomputes to
   * null.
   */
  public override suspend fun removeBooking(orderNumber: OrderNumber): Unit {
    val _sql: String = "DELETE FROM BookingInDB WHERE orderNumber = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __bookingDatabaseConverters.fromOrderNumber(orderNumber)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces ancillaryInformationJson for the matching order; the argument is a query data object
   * that fromAncillaryInformation turns into the stored text, and a null conversion stores NULL.
   */
  public override suspend fun updateAncillaryInformation(orderNumber: OrderNumber,
      ancillaryInformationJson: AncillaryInformationQuery.Data): Unit {
    val _sql: String = "UPDATE BookingInDB SET ancillaryInformationJson = ? WHERE orderNumber = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? =
            __bookingDatabaseConverters.fromAncillaryInformation(ancillaryInformationJson)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        val _tmp_1: String? = __bookingDatabaseConverters.fromOrderNumber(orderNumber)
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp_1)
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list; the converters this class uses are created
   * directly in the field above rather than supplied from outside.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
