/*
 * Room type converters that turn booking fields into column values and back. Single-value wrappers
 * store their inner string, and the GraphQL query results go through the matching from/to
 * extension functions. Checkin status is stored as an enum ordinal, and the remaining model types
 * are written as Moshi JSON. Each pair must round-trip, because Room applies the "from" function
 * when writing a column and the "to" function when reading it.
 */
package com.peltatia.android.db.converters

import androidx.room.TypeConverter
import com.peltatia.android.common.moshi
import com.peltatia.android.graphql.AncillaryInformationQuery
import com.peltatia.android.graphql.AvailableExtraProductsQuery
import com.peltatia.android.graphql.PaymentDataQuery
import com.peltatia.android.graphql.fromAncillaryInformation
import com.peltatia.android.graphql.fromAvailableExtraProducts
import com.peltatia.android.graphql.fromPaymentData
import com.peltatia.android.graphql.toAncillaryInformation
import com.peltatia.android.graphql.toAvailableExtraProducts
import com.peltatia.android.graphql.toPaymentData
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.CheckinStatus
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderDetails
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.RefundStatus

class BookingDatabaseConverters {
    @TypeConverter
    fun fromAvailableExtraProducts(data: AvailableExtraProductsQuery.Data?) =
        data.fromAvailableExtraProducts()

    /**
     * Decoding is wrapped in runCatching, so a stored string that fails to parse yields null
     * instead of throwing out of the query.
     */
    @TypeConverter
    fun toAvailableExtraProducts(json: String?) =
        runCatching {
            json.toAvailableExtraProducts()
        }.getOrNull()

    @TypeConverter
    fun fromOrderNumber(orderNumber: OrderNumber?) = orderNumber?.value

    /**
     * A null column stays null, and any non-null string is wrapped without checks.
     */
    @TypeConverter
    fun toOrderNumber(value: String?) = value?.let { OrderNumber(it) }

    @TypeConverter
    fun fromEmail(email: Email?) = email?.value

    @TypeConverter
    fun toEmail(value: String?) = value?.let { Email(it) }

    @TypeConverter
    fun fromAccessToken(token: AccessToken?) = token?.value

    @TypeConverter
    fun toAccessToken(value: String?) = value?.let { AccessToken(it) }

    @TypeConverter
    fun fromPaymentData(paymentData: PaymentDataQuery.Data?) =
        paymentData.fromPaymentData()

    @TypeConverter
    fun toPaymentData(json: String?) =
        runCatching {
            json.toPaymentData()
        }.getOrNull()

    /**
     * Stored values are positions in the CheckinStatus declaration order, so reordering or
     * inserting constants changes what existing rows mean. A number outside the range throws,
     * because nothing catches it here.
     */
    @TypeConverter
    fun toCheckinStatus(value: Int) = enumValues<CheckinStatus>()[value]

    @TypeConverter
    fun fromCheckinStatus(value: CheckinStatus) = value.ordinal

    @TypeConverter
    fun fromAncillaryInformation(data: AncillaryInformationQuery.Data?) =
        data.fromAncillaryInformation()

    @TypeConverter
    fun toAncillaryInformation(json: String?) =
        runCatching {
            json.toAncillaryInformation()
        }.getOrNull()

    /**
     * Writing is not wrapped in runCatching, unlike reading, so a serialization failure propagates
     * to the caller of the DAO write.
     */
    @TypeConverter
    fun fromBoardingPassMetadata(data: BoardingPassMetadata?): String =
        moshi
            .adapter(BoardingPassMetadata::class.java)
            .toJson(data)

    /**
     * Null input short-circuits to null before Moshi runs. Malformed JSON is swallowed by
     * runCatching and also gives null, so callers cannot tell an empty column from a corrupt one.
     */
    @TypeConverter
    fun toBoardingPassMetadata(json: String?): BoardingPassMetadata? =
        runCatching {
            json?.let {
                moshi
                    .adapter(BoardingPassMetadata::class.java)
                    .fromJson(it)
            }
        }.getOrNull()

    @TypeConverter
    fun fromOrderDetails(orderDetails: OrderDetails?): String =
        moshi.adapter(OrderDetails::class.java).toJson(orderDetails)

    @TypeConverter
    fun toOrderDetails(json: String?): OrderDetails? =
        runCatching {
            json?.let { moshi.adapter(OrderDetails::class.java).fromJson(it) }
        }.getOrNull()

    @TypeConverter
    fun fromRefundStatus(refundStatus: RefundStatus?): String =
        moshi.adapter(RefundStatus::class.java).toJson(refundStatus)

    @TypeConverter
    fun toRefundStatus(json: String?): RefundStatus? =
        runCatching {
            json?.let { moshi.adapter(RefundStatus::class.java).fromJson(it) }
        }.getOrNull()
}
