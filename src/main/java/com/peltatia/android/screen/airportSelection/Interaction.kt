package com.peltatia.android.screen.airportSelection

import com.peltatia.android.model.Airport

/** What a row of [AirportAdapter] reports: a tap, and a recent airport swiped away. */
interface Interaction {
    fun onItemSelected(position: Int, airport: Airport)

    fun showSnackBar(airport: Airport) = Unit
}
