/*
 * Time left before a flight segment, located by order number, bound index and segment index.
 */
package com.peltatia.android.model

data class FlightCountdownInfo(
    val daysLeft: Long,
    val hoursLeft: Long,
    val minutesLeft: Long,
    val boundIndex: Int,
    val segmentIndex: Int,
    val orderNumber: OrderNumber
)
