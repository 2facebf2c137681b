package com.peltatia.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps the raw text so that it cannot be swapped with another string argument; travels in
 * bundles as a Parcelable and is stored in the database as its value.
 */
data class OrderNumber(val value: String) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderNumber> {
        override fun createFromParcel(parcel: Parcel) = OrderNumber(parcel)

        override fun newArray(size: Int) = arrayOfNulls<OrderNumber?>(size)
    }
}
