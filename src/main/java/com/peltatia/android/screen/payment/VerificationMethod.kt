package com.peltatia.android.screen.payment

/** How the card holder is verified for a payment: not at all, by birthday or by registration number. */
enum class VerificationMethod {
    NONE,
    BIRTHDAY,
    REGISTRATION_NUMBER,
}
