package com.peltatia.android.graphql

import com.peltatia.android.model.Booking
import com.peltatia.android.model.ChatInfo

/**
 * Requires at least one passenger, whose names are used. A missing site context gives an empty
 * site name and language.
 */
fun ChatAttributesQuery.Data.toChatInfo(booking: Booking): ChatInfo =
    ChatInfo(
        customerName = booking.orderDetails.customerName,
        firstName = booking.orderDetails.passengers[0].firstName,
        lastName = booking.orderDetails.passengers[0].lastName,
        siteName = siteContext?.siteName ?: "",
        email = booking.email.value,
        orderNumber = booking.orderNumber.value,
        language = siteContext?.language?.code ?: ""
    )
