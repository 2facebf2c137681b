package com.peltatia.android.model

/**
 * Origin and destination are plain strings; the class enforces no format on them.
 */
data class BoundOnD(
    val origin: String,
    val destination: String
)
