package com.peltatia.android.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.peltatia.android.model.RecentSearchType
import java.time.LocalDate

/**
 * One flight search. A searchId of 0 lets SQLite pick the id; the same dates and flights pair is
 * stored once.
 */
@Entity(indices = [Index(value = ["dates", "flights"], unique = true)])
data class RecentSearchInDB(
    @PrimaryKey(autoGenerate = true) val searchId: Long,
    val dates: List<LocalDate>,
    val flights: List<String>,
    val updateDate: Long,
    val visible: Boolean,
    val searchType: RecentSearchType,
    val cityCodeImageUrl: String,
)
