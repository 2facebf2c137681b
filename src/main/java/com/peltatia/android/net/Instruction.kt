package com.peltatia.android.net

/**
 * What the server tells the app to do after it asked for an email verification: CHALLENGED means a
 * code was sent and must be entered, AUTHENTICATED that no code is needed, FAILED that the request
 * was refused.
 */
enum class Instruction {
    CHALLENGED,
    AUTHENTICATED,
    FAILED,
}
