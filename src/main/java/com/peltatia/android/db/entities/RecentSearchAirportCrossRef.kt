package com.peltatia.android.db.entities

import androidx.room.Entity
import androidx.room.Index

/**
 * Links a recent search to each airport it names.
 */
@Entity(primaryKeys = ["searchId", "iataCode"], indices = [Index(value = ["iataCode"])])
data class RecentSearchAirportCrossRef(
    val searchId: Long,
    val iataCode: String,
)
