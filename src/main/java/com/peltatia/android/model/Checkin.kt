package com.peltatia.android.model

/**
 * Whether check-in can be bought for a booking. Stored in the database by ordinal, so constants
 * are only ever added at the end.
 */
enum class CheckinStatus {
    UNKNOWN,
    AVAILABLE,
    PURCHASED,
    UNAVAILABLE,
}

/**
 * The check-in state of one passenger leg as the boarding-pass provider reports it (status).
 */
enum class ProviderCheckinStatus(val status: String) {
    PENDING("PENDING"),
    ACTION_REQUIRED("ACTION_REQUIRED"),
    FAILED("FAILED"),
    MISSED("MISSED"),
    SUCCESS("SUCCESS");

    companion object {
        /**
         * An unknown status counts as still pending.
         */
        fun from(status: String): ProviderCheckinStatus =
            entries.firstOrNull { it.status.equals(status, ignoreCase = true) } ?: PENDING
    }
}

/**
 * Most severe first: the status shown for several legs is the first of these that occurs.
 */
val checkinStatusBySeverity = listOf(
    ProviderCheckinStatus.FAILED,
    ProviderCheckinStatus.MISSED,
    ProviderCheckinStatus.ACTION_REQUIRED,
    ProviderCheckinStatus.PENDING,
    ProviderCheckinStatus.SUCCESS,
)

enum class PnfCheckinStatus {
    SUCCESS,
    FAILED,
    SUSPENDED,
    PENDING,
    MISSED,
}

data class BoardingPassData(
    val passengerLegs: List<BoardingPassMetadata.PassengerLeg>,
)
