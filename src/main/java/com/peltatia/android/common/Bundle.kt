/*
 * Typed extension properties on android.os.Bundle, each tied to one string key, so screens read
 * and write arguments as named fields instead of raw key lookups. Two delegate factories back
 * them. delegatedMap takes an explicit put and get lambda for each property. variable chooses the
 * put method from the runtime type of the value and reads back with the untyped Bundle.get plus a
 * cast. Each value must be written under the same key and type it is read as, or the casts fail
 * where the value is used.
 */
package com.peltatia.android.common

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.SchemaModel
import com.peltatia.android.model.TripDetails
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Typed extension properties for values kept in a Bundle.

// Binds a bundle key to a pair of typed write/read accessors.
private fun <T> delegatedMap(
    key: String,
    write: Bundle.(String, T) -> Unit,
    read: Bundle.(String) -> Any?
): ReadWriteProperty<Bundle, T> = object : ReadWriteProperty<Bundle, T> {
    // The cast is unchecked and erased, so nothing is checked here and a wrong type fails only at
    // the caller. An absent key gives null for getString and getParcelable, 0 for getInt and false
    // for getBoolean.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Bundle, property: KProperty<*>): T = thisRef.read(key) as T

    // Delegates to the property's own put lambda under the fixed key, so reads and writes of one
    // property always share a key.
    override fun setValue(thisRef: Bundle, property: KProperty<*>, value: T) {
        thisRef.write(key, value)
    }
}

/**
 * Each delegatedMap property uses its own name as the key string, so arguments built with bundleOf
 * under that name read back through the property.
 */
var Bundle.ancillaryStoreUrl: String by delegatedMap<String>("ancillaryStoreUrl", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.lccCode: String by delegatedMap<String>("lccCode", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.lccName: String by delegatedMap<String>("lccName", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.paymentType: String by delegatedMap<String>("paymentType", { key, value -> putString(key, value) }, { getString(it) })

/**
 * Int properties read 0 when the key is missing, so an unset value and an explicit 0 look the
 * same.
 */
var Bundle.contactTypeUrl: Int by delegatedMap<Int>("contactTypeUrl", { key, value -> putInt(key, value) }, { getInt(it) })

/**
 * Parcelable values go through putParcelable and read back with the generic getParcelable for the
 * same model type.
 */
var Bundle.orderNumber: OrderNumber by delegatedMap<OrderNumber>("orderNumber", { key, value -> putParcelable(key, value) }, { getParcelable<OrderNumber>(it) })

var Bundle.oldOrderNumber: OrderNumber by delegatedMap<OrderNumber>("oldOrderNumber", { key, value -> putParcelable(key, value) }, { getParcelable<OrderNumber>(it) })

var Bundle.accessToken: AccessToken by delegatedMap<AccessToken>("accessToken", { key, value -> putParcelable(key, value) }, { getParcelable<AccessToken>(it) })

var Bundle.boundIndex: Int by delegatedMap<Int>("boundIndex", { key, value -> putInt(key, value) }, { getInt(it) })

var Bundle.startingSegmentPosition: Int by delegatedMap<Int>("startingSegmentPosition", { key, value -> putInt(key, value) }, { getInt(it) })

var Bundle.redirectUrl: String by delegatedMap<String>("redirectUrl", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.parentName: String by delegatedMap<String>("parentName", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.redirectCompletionUrl: String by delegatedMap<String>("redirectCompletionUrl", { key, value -> putString(key, value) }, { getString(it) })

/**
 * The only nullable delegatedMap property; putString accepts null and stores a key with no value.
 */
var Bundle.postArgs: String? by delegatedMap<String?>("postArgs", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.paymentDisclaimerUrl: String by delegatedMap<String>("paymentDisclaimerUrl", { key, value -> putString(key, value) }, { getString(it) })

/**
 * Reads false when the key is missing.
 */
var Bundle.isPaymentSuccessful: Boolean by delegatedMap<Boolean>("isPaymentSuccessful", { key, value -> putBoolean(key, value) }, { getBoolean(it) })
var Bundle.passengerPosition: Int by delegatedMap<Int>("passengerPosition", { key, value -> putInt(key, value) }, { getInt(it) })
var Bundle.segmentPosition: Int by delegatedMap<Int>("segmentPosition", { key, value -> putInt(key, value) }, { getInt(it) })
var Bundle.deckPosition: Int by delegatedMap<Int>("deckPosition", { key, value -> putInt(key, value) }, { getInt(it) })
/**
 * putParcelableArrayList needs an ArrayList, so any List is copied into one before storing.
 */
var Bundle.passengerLegs: List<BoardingPassMetadata.PassengerLeg> by delegatedMap<List<BoardingPassMetadata.PassengerLeg>>("passengerLegs", { key, value -> putParcelableArrayList(key, ArrayList(value)) }, { getParcelableArrayList<BoardingPassMetadata.PassengerLeg>(it) })

var Bundle.legId: Int by delegatedMap<Int>("legId", { key, value -> putInt(key, value) }, { getInt(it) })

// Stored as a serializable wrapper around the list
var Bundle.cardSchemas: List<SchemaModel> by delegatedMap<List<SchemaModel>>("cardSchemas", { key, value ->
        putSerializable(key, SerializableList(ArrayList(value)))
    }, { (getSerializable(it) as SerializableList?)?.list })

var Bundle.errorMsg: String by delegatedMap<String>("errorMsg", { key, value -> putString(key, value) }, { getString(it) })
var Bundle.email: Email by delegatedMap<Email>("email", { key, value -> putParcelable(key, value) }, { getParcelable<Email>(it) })

var Bundle.orderStatus: String by delegatedMap<String>("orderStatus", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.isFromField: Int by delegatedMap<Int>("isFromField", { key, value -> putInt(key, value) }, { getInt(it) })

var Bundle.productType: Int by delegatedMap<Int>("productType", { key, value -> putInt(key, value) }, { getInt(it) })

var Bundle.passengerId: String by delegatedMap<String>("passengerId", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.isFavSelection: Boolean by delegatedMap<Boolean>("isFavSelection", { key, value -> putBoolean(key, value) }, { getBoolean(it) })

// Bundle-backed property accessors for trip and booking flags and values, and the
// generic value, variable, getValue and setValue helpers that read and write Bundle entries.

var Bundle.isFromHome: Boolean by variable(IS_FROM_HOME)

/**
 * Reading gives null when the key is absent, because variable's default is null. Assigning null
 * throws, because null matches no branch in setValue.
 */
var Bundle.isFromPush: Boolean? by variable(IS_FROM_PUSH)

var Bundle.isFromPurchase: Boolean by variable(IS_FROM_PURCHASE)

var Bundle.isArchiveSelected: Boolean by variable(IS_ARCHIVE_SELECTED)

/**
 * Stored through setValue's List branch, so every TripDetails must be Parcelable or the write
 * throws.
 */
var Bundle.tripDetails: List<TripDetails> by variable(TRIP_DETAILS_KEY)

var Bundle.cabinClass: String by variable(CABIN_CLASS)

var Bundle.directFlights: Boolean by variable(TAKING_FLIGHT_SELECTED)

var Bundle.adults: Int by variable(ADULTS)

var Bundle.paymentDescription: String by variable(PAYMENT_DESCRIPTION)

var Bundle.isMarkedArchive: Boolean by variable(IS_MARKED_ARCHIVE)

var Bundle.ancillaryStore: Boolean? by variable(ANCILLARY_ORDER)

var Bundle.hasRefundStatus: Boolean? by variable(HAS_REFUND_STATUS)

var Bundle.deepLinkFromStartPage: Boolean? by variable(DEEP_LINK_FROM_START_PAGE)

/**
 * The enum implements Parcelable, so setValue stores it with putParcelable.
 */
var Bundle.ryanairPriceType: RyanAirPriceType by variable(RYANAIR_PRICE_TYPE)

var Bundle.preferenceId: String? by variable(PREFERENCE_ID)

var Bundle.emailVerificationFlow: String by variable(EMAIL_VERIFICATION_FLOW)

var Bundle.forwardUrl: String? by variable(FORWARD_URL)

var Bundle.referrerUrl: String? by variable(REFERRER_URL)

/**
 * A Long value goes to putLong, so it reads back as a Long through Bundle.get.
 */
var Bundle.refundOfferId: Long by variable(REFUND_OFFER_ID)

var Bundle.cancellationProductId: String by variable(CANCELLATION_PRODUCT_ID)

var Bundle.touchPoint: String by variable(TOUCH_POINT)

var Bundle.touchPointType: String by variable(TOUCH_POINT_TYPE)

var Bundle.boardingPassProvider: String by variable(BOARDING_PASS_PROVIDER)

var Bundle.pendingOrder: Boolean? by variable(PENDING_ORDER)

/**
 * Read-only: no default and no write path; the value is whatever Bundle.get returns, cast to T.
 */
inline fun <reified T> value(key: String): ReadOnlyProperty<Bundle, T> = object : ReadOnlyProperty<Bundle, T> {
    override fun getValue(thisRef: Bundle, property: KProperty<*>): T = thisRef.get(key) as T
}

/**
 * The delegate is built inside an inline reified function, so T stays known to the getValue and
 * setValue helpers it calls.
 */
inline fun <reified T> variable(key: String, defaultValue: T? = null): ReadWriteProperty<Bundle, T> =
    object : ReadWriteProperty<Bundle, T> {

        // Falls back to the given default when the key holds no value
        override fun getValue(thisRef: Bundle, property: KProperty<*>): T =
            getValue<T>(thisRef, key) ?: defaultValue as T

        // Passes the value on to setValue, which picks the put method from its runtime type.
        override fun setValue(thisRef: Bundle, property: KProperty<*>, value: T) = setValue<T>(thisRef, key, value)
    }

/**
 * Bundle.get is untyped, so the caller's T decides the cast.
 */
inline fun <reified T> getValue(bundle: Bundle, key: String): T = bundle.get(key) as T

inline fun <reified T> setValue(bundle: Bundle, key: String, value: T) {
    // Branch order matters: an enum that is Parcelable takes the Parcelable branch before List is
    // tried. A List is stored only when every element is Parcelable, and an empty list stores an
    // empty ArrayList. Null and any other type reach the else branch.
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
 * Returns Nothing, so it fits in expression positions such as the elvis inside the map lambda
 * above.
 */
inline fun <reified T> throwUnsupportedError(): Nothing = throw IllegalArgumentException("Unsupported type <${T::class.java}>")

// Keys of the properties above. Each key is the property's name, which is also the name that
// screens use when they build arguments with bundleOf. TRIP_DETAILS itself is the deep-link path
// in Intent.kt, so the trip details key has its own name.
const val IS_FROM_HOME = "isFromHome"
/**
 * Key strings must match both the property that reads them and any bundleOf call that writes them.
 */
const val IS_FROM_PUSH = "isFromPush"
const val IS_FROM_PURCHASE = "isFromPurchase"
const val IS_ARCHIVE_SELECTED = "isArchiveSelected"
const val TRIP_DETAILS_KEY = "tripDetails"
const val CABIN_CLASS = "cabinClass"
/**
 * The key string matches the property name directFlights, not this constant's name.
 */
const val TAKING_FLIGHT_SELECTED = "directFlights"
const val ADULTS = "adults"
const val PAYMENT_DESCRIPTION = "paymentDescription"
const val IS_MARKED_ARCHIVE = "isMarkedArchive"
const val ANCILLARY_ORDER = "ancillaryStore"
const val HAS_REFUND_STATUS = "hasRefundStatus"
const val DEEP_LINK_FROM_START_PAGE = "deepLinkFromStartPage"
const val RYANAIR_PRICE_TYPE = "ryanairPriceType"
const val PREFERENCE_ID = "preferenceId"
const val EMAIL_VERIFICATION_FLOW = "emailVerificationFlow"
const val FORWARD_URL = "forwardUrl"
const val REFERRER_URL = "referrerUrl"
const val REFUND_OFFER_ID = "refundOfferId"
const val CANCELLATION_PRODUCT_ID = "cancellationProductId"
const val TOUCH_POINT = "touchPoint"
const val TOUCH_POINT_TYPE = "touchPointType"
const val BOARDING_PASS_PROVIDER = "boardingPassProvider"
const val PENDING_ORDER = "pendingOrder"

/** Lets a list travel in a Bundle as one Serializable value; its elements must be Serializable. */
data class SerializableList(val list: List<*>) : Serializable

/** How a Ryanair price is shown: for each traveller, or for the whole group. */
enum class RyanAirPriceType : Parcelable {
    /**
     * Price shown for each traveller.
     */
    PerTraveler,
    /**
     * Price shown for the whole group.
     */
    Total;

    override fun describeContents() = 0

    /**
     * Writes only the constant's name, so renaming a constant breaks reading parcels written under
     * the old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object CREATOR : Parcelable.Creator<RyanAirPriceType> {
        // Reads the name written by writeToParcel. A null string throws at the !!, and an unknown
        // name makes valueOf throw IllegalArgumentException.
        override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)

        // Arrays start out filled with nulls, as Parcelable.Creator requires for newArray.
        override fun newArray(size: Int) = arrayOfNulls<RyanAirPriceType>(size)
    }
}
