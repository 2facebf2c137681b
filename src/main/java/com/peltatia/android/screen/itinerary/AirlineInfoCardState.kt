package com.peltatia.android.screen.itinerary

/**
 * The airline card of a trip: the first carrier in full and how many other carriers fly it.
 */
data class AirlineInfoCardState(
    val primaryCarrierCode: String = "",
    val primaryCarrierName: String = "",
    val otherCarriersSize: Int = 0,
)
