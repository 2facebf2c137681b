package com.peltatia.android.model

import com.squareup.moshi.Json

/**
 * Airobot's answer to a check-in request: the boarding-pass details of each passenger leg.
 */
data class AirobotMetadata(
    @Json(name = "boarding_passes") val boardingPasses: List<BoardingPassMetadataAirobot>?,
)
