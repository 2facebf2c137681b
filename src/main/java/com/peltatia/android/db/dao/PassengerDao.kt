package com.peltatia.android.db.dao

import androidx.room.Dao

/**
 * DAO of the PassengerInDB table. The app reads and writes no passenger rows yet, so it declares
 * no queries.
 */
@Dao
interface PassengerDao
