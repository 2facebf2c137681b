/*
 * Room converters that store lists as JSON arrays of strings through the shared Moshi instance,
 * with dates written in LocalDate's ISO text form and read back with LocalDate.parse.
 */
package com.peltatia.android.db.converters

import androidx.room.TypeConverter
import com.peltatia.android.common.moshi
import java.time.LocalDate

class DateTypeConverters {
    @TypeConverter
    fun fromLocalDate(dates: List<LocalDate>): String =
        moshi.adapter(List::class.java).toJson(dates.map { it.toString() })

    /**
     * Any failure, including a malformed array or a non-string element, falls back to an empty
     * list.
     */
    @TypeConverter
    fun toLocalDate(json: String): List<LocalDate> =
        runCatching {
            moshi.adapter(List::class.java)
                .fromJson(json)
                ?.map { LocalDate.parse(it as String) } ?: emptyList()
        }.getOrDefault(emptyList())

    @TypeConverter
    fun fromListStrings(data: List<String>): String =
        moshi.adapter(List::class.java)
            .toJson(data.map { it })

    @Suppress("UNCHECKED_CAST")
    @TypeConverter
    fun toListString(json: String): List<String> =
        runCatching {
            val result = mutableListOf<String>()
            (moshi.adapter(List::class.java)
                .fromJson(json) as List<String>)
                .map { result.add(it) }
            // Because runCatching is inline, this return leaves toListString directly with the
            // filled list, so getOrDefault is reached only on failure.
            return result
        }.getOrDefault(emptyList())
}
