package com.peltatia.android.screen.loungePasses

/**
 * Only NOT_AVAILABLE means a segment has no lounge; the other three apply when one exists.
 */
enum class LoungeStatus {
    //HAS LOUNGES
    SUCCESS,
    PENDING,
    FAILED,

    //DO NOT HAVE LOUNGES
    NOT_AVAILABLE
}
