/*
 * The two fetches run one after the other. Any failure other than cancellation turns that fetch's
 * result into null. Each demo-order helper receives the real repository call as a lambda. A result
 * is stored only after both fetches have finished and only when it is non-null, so a failed fetch
 * writes nothing for that kind of data.
 */
package com.peltatia.android.screen.home

import com.peltatia.android.demo.fetchAvailableExtraProducts
import com.peltatia.android.demo.getBoardingPassMetadata
import com.peltatia.android.demo.isDemoOrder
import com.peltatia.android.model.BoardingPassAuthParams
import com.peltatia.android.model.Booking
import com.peltatia.android.viewmodel.BookingRepository
import kotlin.coroutines.cancellation.CancellationException

/**
 * Syncs additional data from remote (boarding pass metadata and available product data) for a booking.
 */
class AdditionalDataSyncer(
    private val repository: BookingRepository,
) {
    suspend fun syncData(booking: Booking, params: BoardingPassAuthParams, partnerId: String) {
        val details = booking.orderDetails
        val number = booking.orderNumber
        val extrasData = try {
            number.isDemoOrder().fetchAvailableExtraProducts {
                repository.fetchAvailableExtraProducts(
                    number,
                    details,
                    partnerId,
                )
            }
        } catch (e: Exception) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // swallowed as an ordinary fetch failure.
            if (e is CancellationException) throw e
            null
        }

        val boardingData = try {
            number.isDemoOrder().getBoardingPassMetadata {
                repository.getBoardingPassMetadata(
                    booking,
                    partnerId,
                    params,
                )
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
        if (boardingData != null) {
            // Boarding pass metadata is stored under the order number object, while extras are
            // stored under its value.
            repository.storeBoardingPassMetadata(number, boardingData)
        }
        if (extrasData != null) {
            repository.storeAvailableExtraProducts(number.value, extrasData)
        }
    }
}
