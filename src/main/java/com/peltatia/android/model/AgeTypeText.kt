package com.peltatia.android.model

import android.content.Context
import com.peltatia.android.R
import com.peltatia.android.graphql.type.AgeType

/**
 * The age group in words, for example "adult". An unknown group reads as adult.
 */
fun AgeType.toReadable(context: Context): String = context.getString(
    when (this) {
        AgeType.CNN -> R.string.age_type_child
        AgeType.INF -> R.string.age_type_infant
        else -> R.string.age_type_adult
    }
)

/**
 * The number of travelers of the age group, for example "2 adults".
 */
fun AgeType.toReadableTitle(count: Int, context: Context): String = context.resources.getQuantityString(
    when (this) {
        AgeType.CNN -> R.plurals.age_type_children
        AgeType.INF -> R.plurals.age_type_infants
        else -> R.plurals.age_type_adults
    },
    count,
    count,
)
