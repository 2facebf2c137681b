/*
 * Deserialized boarding-pass details from JSON (seat, gate close time, boarding group); any field
 * may be absent.
 */
package com.peltatia.android.model

import com.squareup.moshi.Json

data class BoardingPassMetadataAirobot(
    @Json(name = "seat_number") val seatNumber: String?,
    @Json(name = "gate_close_time") val gateCloseTime: String?,
    @Json(name = "boarding_group") val boardingGroup: String?
)
