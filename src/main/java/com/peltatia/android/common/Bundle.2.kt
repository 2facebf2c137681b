package com.peltatia.android.common

import android.os.Bundle
import com.peltatia.android.model.AccessToken
import com.peltatia.android.model.BoardingPassMetadata
import com.peltatia.android.model.Email
import com.peltatia.android.model.OrderNumber
import com.peltatia.android.model.SchemaModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Typed extension properties for values kept in a Bundle.

// Binds a bundle key to a pair of typed write/read accessors.
private fun <T> delegatedMap(
    key: String,
    write: Bundle.(String, T) -> Unit,
    read: Bundle.(String) -> Any?
): ReadWriteProperty<Bundle, T> = object : ReadWriteProperty<Bundle, T> {
    // The cast is unchecked, so the stored value is returned without being checked against T. A
    // key holding a different type, or no value at all, is not rejected here.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Bundle, property: KProperty<*>): T = thisRef.read(key) as T

    // Each assignment overwrites whatever the key held before, including a value of another type.
    override fun setValue(thisRef: Bundle, property: KProperty<*>, value: T) {
        thisRef.write(key, value)
    }
}

/**
 * The key string, not the property name, is what gets stored. Changing a key means bundles written
 * under the old key no longer read back.
 */
var Bundle.ancillaryStoreUrl: String by delegatedMap<String>("ancillaryStoreUrl", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.lccCode: String by delegatedMap<String>("lccCode", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.lccName: String by delegatedMap<String>("lccName", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.paymentType: String by delegatedMap<String>("paymentType", { key, value -> putString(key, value) }, { getString(it) })

/**
 * Int properties read as 0 when the key is absent, so an unset value cannot be told apart from a
 * stored 0.
 */
var Bundle.contactTypeUrl: Int by delegatedMap<Int>("contactTypeUrl", { key, value -> putInt(key, value) }, { getInt(it) })

var Bundle.orderNumber: OrderNumber by delegatedMap<OrderNumber>("orderNumber", { key, value -> putParcelable(key, value) }, { getParcelable<OrderNumber>(it) })

/**
 * Its key differs from orderNumber's, so both numbers can sit in the same bundle.
 */
var Bundle.oldOrderNumber: OrderNumber by delegatedMap<OrderNumber>("oldOrderNumber", { key, value -> putParcelable(key, value) }, { getParcelable<OrderNumber>(it) })

var Bundle.accessToken: AccessToken by delegatedMap<AccessToken>("accessToken", { key, value -> putParcelable(key, value) }, { getParcelable<AccessToken>(it) })

var Bundle.boundIndex: Int by delegatedMap<Int>("boundIndex", { key, value -> putInt(key, value) }, { getInt(it) })

var Bundle.startingSegmentPosition: Int by delegatedMap<Int>("startingSegmentPosition", { key, value -> putInt(key, value) }, { getInt(it) })

var Bundle.redirectUrl: String by delegatedMap<String>("redirectUrl", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.parentName: String by delegatedMap<String>("parentName", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.redirectCompletionUrl: String by delegatedMap<String>("redirectCompletionUrl", { key, value -> putString(key, value) }, { getString(it) })

/**
 * Nullable, so null can be assigned; putString stores it under the key.
 */
var Bundle.postArgs: String? by delegatedMap<String?>("postArgs", { key, value -> putString(key, value) }, { getString(it) })

var Bundle.paymentDisclaimerUrl: String by delegatedMap<String>("paymentDisclaimerUrl", { key, value -> putString(key, value) }, { getString(it) })

/**
 * Boolean properties read as false when the key is absent.
 */
var Bundle.isPaymentSuccessful: Boolean by delegatedMap<Boolean>("isPaymentSuccessful", { key, value -> putBoolean(key, value) }, { getBoolean(it) })
var Bundle.passengerPosition: Int by delegatedMap<Int>("passengerPosition", { key, value -> putInt(key, value) }, { getInt(it) })
var Bundle.segmentPosition: Int by delegatedMap<Int>("segmentPosition", { key, value -> putInt(key, value) }, { getInt(it) })
var Bundle.deckPosition: Int by delegatedMap<Int>("deckPosition", { key, value -> putInt(key, value) }, { getInt(it) })
/**
 * putParcelableArrayList takes an ArrayList, so any List is copied into one before storing.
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
