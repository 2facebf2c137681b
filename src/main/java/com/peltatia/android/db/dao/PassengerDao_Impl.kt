package com.peltatia.android.db.dao

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

/**
 * Room DAO for the PassengerInDB table. PassengerDao declares no queries, so this holds only the
 * database it was built for.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class PassengerDao_Impl(
    __db: RoomDatabase,
) : PassengerDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    public companion object {
        /**
         * No converters are needed, because no column of this table is read or written here.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
