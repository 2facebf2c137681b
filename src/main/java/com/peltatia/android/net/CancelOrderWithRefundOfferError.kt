package com.peltatia.android.net

/** Exception class to contain refund offer error information. */
data class CancelOrderWithRefundOfferError(
    val errorText: Int?,
) : RuntimeException()
