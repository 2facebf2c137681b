package com.peltatia.android.model

data class AuthName(val value: String)

data class AuthToken(val value: String)

/**
 * The partner's boarding-pass credentials, kept as two distinct types so that name and token
 * cannot be swapped.
 */
data class BoardingPassAuthParams(
    val authName: AuthName,
    val authToken: AuthToken,
)
