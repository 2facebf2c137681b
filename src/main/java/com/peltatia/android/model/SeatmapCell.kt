package com.peltatia.android.model

import androidx.annotation.StringRes
import com.peltatia.android.R

/**
 * One cell of a seat map grid: a seat of some kind, a facility, a blank, a column heading or the
 * aisle with its row number.
 */
sealed class SeatmapCell {
    data object Toilet : SeatmapCell()

    /**
     * displayName is the seat's row and letter, for example "12A"; placement is window, middle or
     * aisle when known.
     */
    sealed class Seat(
        val displayName: String,
        @StringRes val placement: Int?,
        @StringRes val title: Int,
    ) : SeatmapCell() {
        class Front(displayName: String, placement: Int?) : Seat(displayName, placement, R.string.seat_front_row)

        class Legspace(displayName: String, placement: Int?) : Seat(displayName, placement, R.string.seat_extra_legroom)

        class Economy(displayName: String, placement: Int?) : Seat(displayName, placement, R.string.seat_economy_comfort)

        class Reserved(displayName: String, placement: Int?) : Seat(displayName, placement, R.string.seat_reserved)

        class Standard(displayName: String, placement: Int?) : Seat(displayName, placement, R.string.seat_standard)
    }

    sealed class Blank : SeatmapCell() {
        data object Galley : Blank()

        data object Stairs : Blank()

        data object Empty : Blank()
    }

    data class Column(val columnName: String) : SeatmapCell()

    data class Aisle(val row: Int) : SeatmapCell()
}
