package com.peltatia.android.net

import com.peltatia.android.graphql.BookingConfirmationQuery
import com.peltatia.android.graphql.toPrice
import com.peltatia.android.model.format
import com.peltatia.android.model.sum

/**
 * The booking's total as the cancellation offer shows it: the travelers' prices of the first trip
 * added up and formatted. Null when the reply carries no traveler price.
 */
fun BookingConfirmationQuery.Data.totalPrice(): String? =
    orderNew?.trips?.firstOrNull()?.travelerPrices
        ?.mapNotNull { it?.price?.fragments?.priceFragment.toPrice() }
        ?.takeIf { it.isNotEmpty() }
        ?.sum()
        ?.format()
