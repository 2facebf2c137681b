/*
 * Room DAO for stored bookings looked up by order number. Whole rows are read and replaced, while
 * single JSON-backed columns are updated in place by UPDATE queries whose parameters go through
 * the booking type converters. Suspending methods return once, and the two LiveData queries emit
 * again whenever Room sees the BookingInDB table change.
 */
package com.peltatia.android.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.peltatia.android.db.entities.BookingInDB
import com.peltatia.android.graphql.AncillaryInformationQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.RefundStatus

@Dao
interface BookingDao {

    @Query("SELECT * FROM BookingInDB")
    suspend fun getBookings(): List<BookingInDB>

    /**
     * REPLACE means inserting a booking whose order number is already stored overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBooking(bookingInDB: BookingInDB)

    /**
     * OrderNumber parameters bind as the converter's stored string, and an unknown order number
     * deletes nothing.
     */
    @Query("DELETE FROM BookingInDB where orderNumber = :orderNumber")
    suspend fun removeBooking(orderNumber: OrderNumber)

    /**
     * Returns null when no booking has this order number.
     */
    @Query("SELECT * FROM BookingInDB where orderNumber = :orderNumber")
    suspend fun getBookingBy(orderNumber: OrderNumber): BookingInDB?

    @Query("UPDATE BookingInDB SET paymentData = :paymentData where orderNumber = :orderNumber")
    suspend fun updatePaymentData(
        orderNumber: OrderNumber,
        paymentData: PaymentDataQuery.Data,
    )

    /**
     * The column is named ancillaryInformationJson and receives the query data as converted text.
     * Like the other UPDATEs, an order number with no row changes nothing and raises no error.
     */
    @Query("UPDATE BookingInDB SET ancillaryInformationJson = :ancillaryInformationJson where orderNumber = :orderNumber")
    suspend fun updateAncillaryInformation(
        orderNumber: OrderNumber,
        ancillaryInformationJson: AncillaryInformationQuery.Data,
    )

    @Query("UPDATE BookingInDB SET boardingPassMetadata = :boardingPassMetadata where orderNumber = :orderNumber")
    suspend fun updateBoardingPassMetadata(
        orderNumber: OrderNumber,
        boardingPassMetadata: BoardingPassMetadata,
    )

    @Query("UPDATE BookingInDB SET orderDetailsJson = :orderDetails where orderNumber = :orderNumber")
    suspend fun updateOrderDetails(
        orderNumber: OrderNumber,
        orderDetails: OrderDetails,
    )

    @Query("UPDATE BookingInDB SET refundStatusJson = :refundStatus where orderNumber = :orderNumber")
    suspend fun updateRefundStatus(
        orderNumber: OrderNumber,
        refundStatus: RefundStatus,
    )

    /**
     * Reads one column through toBoardingPassMetadata, so null means either no booking, an empty
     * column or JSON that failed to parse.
     */
    @Query("SELECT boardingPassMetadata FROM BookingInDB where orderNumber = :orderNumber")
    suspend fun getBoardingPassMetadata(orderNumber: OrderNumber): BoardingPassMetadata?

    @Transaction
    @Query("UPDATE BookingInDB SET isMarkedArchive = 1 WHERE orderNumber=:orderNumber")
    suspend fun archiveBooking(orderNumber: OrderNumber)

    /**
     * Observed list of every booking, archived ones included, since isMarkedArchive is not
     * filtered.
     */
    @Query("SELECT * FROM BookingInDB")
    fun getBookingList(): LiveData<List<BookingInDB>>

    /**
     * Emits null while no booking with this order number exists, and a new value after each change
     * to the table.
     */
    @Query("SELECT * FROM BookingInDB where orderNumber = :orderNumber")
    fun getLiveDataOfBookingBy(orderNumber: OrderNumber): LiveData<BookingInDB?>

    /**
     * As with getBoardingPassMetadata, null can mean a missing row, an empty column or unparseable
     * JSON.
     */
    @Query("SELECT refundStatusJson FROM BookingInDB where orderNumber = :orderNumber")
    suspend fun getRefundStatus(orderNumber: OrderNumber): RefundStatus?
}
