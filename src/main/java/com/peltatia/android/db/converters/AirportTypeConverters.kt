package com.peltatia.android.db.converters

import androidx.room.TypeConverter
import com.peltatia.android.model.AirportType

/**
 * AirportType is stored as its constant name.
 */
class AirportTypeConverters {
    @TypeConverter
    fun fromPriority(type: AirportType): String = type.name

    @TypeConverter
    fun toPriority(value: String): AirportType = AirportType.valueOf(value)
}
