/*
 * Records whether an externally booked flight has been verified.
 */
package com.peltatia.android.model

data class ExternalFlightVerificationInfo(val isExternalFlightVerified: Boolean)
