package com.peltatia.android.common

import com.peltatia.android.R
import com.peltatia.android.model.Airport
import com.peltatia.android.model.getReadableAirport
import com.peltatia.android.view.ActionField

// How the search form shows a chosen airport or city.

fun ActionField.getReadableAirport(airport: Airport): Unit = updateView(airport.getReadableAirport(context))

/** A city is shown by its city code and name, for all of its airports. */
fun ActionField.getReadableCityAirport(airport: Airport): Unit =
    updateView(context.getString(R.string.airport_title, airport.cityCode, airport.city, airport.country))
