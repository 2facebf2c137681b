package com.peltatia.android.net

/**
 * The order exists, but its site asks for the email address to be verified (a code sent by
 * [GraphQLClient.requestEmailVerification]) before it gives the order out.
 */
class UnverifiedEmailError : RuntimeException("Email not verified")
