/*
 * Pairs boarding pass data with a status string.
 */
package com.peltatia.android.model

data class PnFMetadata(
    val data: BoardingPassData,
    val status: String
)
