package com.peltatia.android.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.peltatia.android.db.converters.AirportTypeConverters
import com.peltatia.android.db.converters.BookingDatabaseConverters
import com.peltatia.android.db.converters.DateTypeConverters
import com.peltatia.android.db.converters.RecentSearchTypeConverters
import com.peltatia.android.db.dao.AirportDao
import com.peltatia.android.db.dao.BookingDao
import com.peltatia.android.db.dao.PassengerDao
import com.peltatia.android.db.dao.RecentSearchDao
import com.peltatia.android.db.entities.AirportInDB
import com.peltatia.android.db.entities.BookingInDB
import com.peltatia.android.db.entities.PassengerInDB
import com.peltatia.android.db.entities.RecentSearchAirportCrossRef
import com.peltatia.android.db.entities.RecentSearchInDB

/**
 * The app's local database. Room builds BookingDatabase_Impl, the class of this name with "_Impl"
 * appended in the same package.
 */
@Database(
    entities = [BookingInDB::class, AirportInDB::class, PassengerInDB::class, RecentSearchInDB::class, RecentSearchAirportCrossRef::class],
    version = 22,
)
@TypeConverters(BookingDatabaseConverters::class, DateTypeConverters::class, AirportTypeConverters::class, RecentSearchTypeConverters::class)
abstract class BookingDatabase : RoomDatabase() {
    abstract val bookingDao: BookingDao
    abstract val airportDao: AirportDao
    abstract val passengerDao: PassengerDao
    abstract val recentSearchDao: RecentSearchDao
}

@Volatile
private var bookingDatabase: BookingDatabase? = null

/**
 * Opens the database file "booking_database" once and hands the same instance to every caller, so
 * that LiveData queries see the writes of all repositories.
 */
fun getBookingDatabase(context: Context): BookingDatabase =
    bookingDatabase ?: synchronized(BookingDatabase::class) {
        bookingDatabase ?: Room.databaseBuilder(context.applicationContext, BookingDatabase::class.java, "booking_database")
            .build()
            .also { bookingDatabase = it }
    }
