package com.peltatia.android.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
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

/**
 * One stored booking, one row per order number. The query results and models are kept as JSON
 * text through BookingDatabaseConverters.
 */
@Entity
data class BookingInDB(
    @PrimaryKey val orderNumber: OrderNumber,
    val email: Email,
    val accessToken: AccessToken?,
    val availableExtraProductsData: AvailableExtraProductsQuery.Data?,
    val paymentData: PaymentDataQuery.Data?,
    val boardingPassMetadata: BoardingPassMetadata?,
    val checkinAvailabilityStatus: CheckinStatus,
    @ColumnInfo(name = "orderDetailsJson") val orderDetails: OrderDetails?,
    val isMarkedArchive: Boolean,
    @ColumnInfo(name = "refundStatusJson") val refundStatus: RefundStatus?,
    @ColumnInfo(name = "ancillaryInformationJson") val ancillaryInformation: AncillaryInformationQuery.Data?,
)
