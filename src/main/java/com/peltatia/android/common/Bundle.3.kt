package com.peltatia.android.common

import android.os.Bundle
import android.os.Parcelable
import com.peltatia.android.model.TripDetails
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Bundle-backed property accessors for trip and booking flags and values, and the
// generic value, variable, getValue and setValue helpers that read and write Bundle entries.

var Bundle.isFromHome: Boolean by variable(IS_FROM_HOME)

var Bundle.isFromPush: Boolean? by variable(IS_FROM_PUSH)

var Bundle.isFromPurchase: Boolean by variable(IS_FROM_PURCHASE)

var Bundle.isArchiveSelected: Boolean by variable(IS_ARCHIVE_SELECTED)

var Bundle.tripDetails: List<TripDetails> by variable(TRIP_DETAILS)

var Bundle.cabinClass: String by variable(CABIN_CLASS)

var Bundle.directFlights: Boolean by variable(TAKING_FLIGHT_SELECTED)

var Bundle.adults: Int by variable(ADULTS)

var Bundle.paymentDescription: String by variable(PAYMENT_DESCRIPTION)

var Bundle.isMarkedArchive: Boolean by variable(IS_MARKED_ARCHIVE)

var Bundle.ancillaryStore: Boolean? by variable(ANCILLARY_ORDER)

var Bundle.hasRefundStatus: Boolean? by variable(HAS_REFUND_STATUS)

var Bundle.deepLinkFromStartPage: Boolean? by variable(DEEP_LINK_FROM_START_PAGE)

var Bundle.ryanairPriceType: RyanAirPriceType by variable(RYANAIR_PRICE_TYPE)

var Bundle.preferenceId: String? by variable(PREFERENCE_ID)

var Bundle.emailVerificationFlow: String by variable(EMAIL_VERIFICATION_FLOW)

var Bundle.forwardUrl: String? by variable(FORWARD_URL)

var Bundle.referrerUrl: String? by variable(REFERRER_URL)

var Bundle.refundOfferId: Long by variable(REFUND_OFFER_ID)

var Bundle.cancellationProductId: String by variable(CANCELLATION_PRODUCT_ID)

var Bundle.touchPoint: String by variable(TOUCH_POINT)

var Bundle.touchPointType: String by variable(TOUCH_POINT_TYPE)

var Bundle.boardingPassProvider: String by variable(BOARDING_PASS_PROVIDER)

var Bundle.pendingOrder: Boolean? by variable(PENDING_ORDER)

inline fun <reified T> value(key: String): ReadOnlyProperty<Bundle, T> = object : ReadOnlyProperty<Bundle, T> {
    override fun getValue(thisRef: Bundle, property: KProperty<*>): T = thisRef.get(key) as T
}

/**
 * Reads and writes use the same key, so a delegated property only round-trips when its declared
 * type is one setValue accepts.
 */
inline fun <reified T> variable(key: String, defaultValue: T? = null): ReadWriteProperty<Bundle, T> =
    object : ReadWriteProperty<Bundle, T> {

        // Falls back to the given default when the key holds no value
        override fun getValue(thisRef: Bundle, property: KProperty<*>): T =
            getValue<T>(thisRef, key) ?: defaultValue as T

        override fun setValue(thisRef: Bundle, property: KProperty<*>, value: T) = setValue<T>(thisRef, key, value)
    }

inline fun <reified T> getValue(bundle: Bundle, key: String): T = bundle.get(key) as T

/**
 * Only String, Int, Long, Boolean, Parcelable and lists of Parcelable are written. Any other
 * value, null included, reaches the else branch and throws IllegalArgumentException.
 */
inline fun <reified T> setValue(bundle: Bundle, key: String, value: T) {
    // For a list, every element is converted before the put, so a single non-Parcelable element
    // throws and the key keeps its old entry. An empty list is stored as an empty ArrayList.
    when (value) {
        is String -> bundle.putString(key, value)
        is Int -> bundle.putInt(key, value)
        is Long -> bundle.putLong(key, value)
        is Boolean -> bundle.putBoolean(key, value)
        is Parcelable -> bundle.putParcelable(key, value)
        is List<*> -> bundle.putParcelableArrayList(key, ArrayList(value.map { it as? Parcelable ?: throwUnsupportedError<T>() }))
        else -> throwUnsupportedError<T>()
    }
}

/**
 * For a list, the message names T, the list type, not the offending element.
 */
inline fun <reified T> throwUnsupportedError(): Nothing = throw IllegalArgumentException("Unsupported type <${T::class.java}>")
