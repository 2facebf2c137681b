/*
 * Ten named values for the email verification flow, ending with Other.
 */
package com.peltatia.android.screen.secureLogin

enum class EmailVerificationFlow {
    NewTrip,
    ExistingTrip,
    ContactUs,
    ContactUsList,
    ManageTrip,
    Itinerary,
    Overview,
    Home,
    More,
    Other
}
