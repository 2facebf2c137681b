/*
 * A traveler with display helpers and an assumed age, all derived from the names and age group.
 */
package com.peltatia.android.model

import com.peltatia.android.graphql.type.AgeType

data class Passenger(
    val id: String,
    val firstName: String,
    val lastName: String,
    val ageType: AgeType,
    val gender: String?,
    val birthDate: String?,
    val frequentFlyerCard: FrequentFlyerCard?,
) {
    /**
     * trim drops the stray space when one name part is empty: "Ann" and "" give "Ann".
     */
    val fullName: String
        get() = "$firstName $lastName".trim()

    /**
     * An empty name part adds nothing, so "anna" and "smith" give "AS" and the result may be one
     * letter or empty.
     */
    val initials: String
        get() = "${firstName.take(1)}${lastName.take(1)}".uppercase()

    val isAdult: Boolean
        get() = ageType == AgeType.ADT

    /**
     * The age that partner searches (hotels, cars) assume for this age group.
     */
    val typicalAge: Int
        get() = when (ageType) {
            // Every group other than ADT and CNN, including INF and UNKNOWN__, gets 1.
            AgeType.ADT -> 30
            AgeType.CNN -> 8
            else -> 1
        }
}
