/*
 * Converts RecentSearchType to and from its constant name for Room; reading a stored name that
 * matches no constant throws IllegalArgumentException.
 */
package com.peltatia.android.db.converters

import androidx.room.TypeConverter
import com.peltatia.android.model.RecentSearchType

/**
 * RecentSearchType is stored as its constant name.
 */
class RecentSearchTypeConverters {
    @TypeConverter
    fun fromRecentSearchType(type: RecentSearchType): String = type.name

    @TypeConverter
    fun toRecentSearchType(value: String): RecentSearchType = RecentSearchType.valueOf(value)
}
