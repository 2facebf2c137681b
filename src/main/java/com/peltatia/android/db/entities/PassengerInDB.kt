package com.peltatia.android.db.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.peltatia.android.model.Prefix

/**
 * A saved traveller. number and prefix make up the phone number; the prefix is stored in the
 * columns prefix_id and prefix_phonePrefix.
 */
@Entity
data class PassengerInDB(
    @PrimaryKey val id: Long,
    val firstName: String,
    val lastName: String,
    val type: Int,
    val gender: Int,
    val birthdate: Long,
    val email: String,
    val number: String,
    val countryId: String,
    @Embedded(prefix = "prefix_") val prefix: Prefix,
)
