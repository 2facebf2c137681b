/*
 * Builds chat details from a booking and the chat attributes query. Names come from the booking's
 * first passenger, so an empty passenger list throws IndexOutOfBoundsException. A missing site
 * context gives empty site name and language code.
 */
package com.peltatia.android.graphql

import com.peltatia.android.model.Booking
import com.peltatia.android.model.ChatInfo

fun ChatAttributesQuery.Data.toChatInfo(booking: Booking): ChatInfo =
    ChatInfo(
        customerFullName = booking.orderDetails.customerName,
        customerFirstName = booking.orderDetails.passengers[0].firstName,
        customerLastName = booking.orderDetails.passengers[0].lastName,
        siteName = siteContext?.siteName ?: "",
        email = booking.email.value,
        orderNumber = booking.orderNumber.value,
        siteLanguageCode = siteContext?.language?.code ?: ""
    )
