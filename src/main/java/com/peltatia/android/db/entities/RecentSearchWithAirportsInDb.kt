package com.peltatia.android.db.entities

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * A recent search with its airports, joined through RecentSearchAirportCrossRef.
 */
data class RecentSearchWithAirportsInDb(
    @Embedded val recentSearch: RecentSearchInDB,
    @Relation(
        parentColumn = "searchId",
        entityColumn = "iataCode",
        associateBy = Junction(RecentSearchAirportCrossRef::class),
    )
    val airports: List<AirportInDB>,
)
