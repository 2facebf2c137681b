package com.peltatia.android.viewmodel

import com.peltatia.android.model.OrderNumber

/**
 * A stored booking could not be refreshed; it is still shown as stored, when its number is known.
 */
class OutdatedBooking(val orderNumber: OrderNumber?, cause: Throwable? = null) : Exception("Booking $orderNumber is outdated", cause)
