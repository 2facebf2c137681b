package com.peltatia.android.notifications

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.peltatia.android.model.OrderNumber

// Push notification payload, read from the extras of the intent that the tapped notification
// opens. A notification carries its type, the order it is about and, for trip updates, the bound
// and segment it concerns.

enum class NotificationType {
    INVALID,
    BOARDING_PASS,
    PROMOTE_CHECKIN,
    TRIP_UPDATE,
}

const val KEY_NOTIFICATION_TYPE = "notification_type"
const val KEY_ORDER_NUMBER = "order_number"
const val KEY_BOUND_INDEX = "bound_index"
const val KEY_SEGMENT_INDEX = "segment_index"
const val KEY_SKIP_TRACKING = "skip_tracking"

/** A missing or unknown type is INVALID, so the intent is then treated as an app link. */
fun getNotificationType(intent: Intent): NotificationType {
    val type = intent.getStringExtra(KEY_NOTIFICATION_TYPE) ?: return NotificationType.INVALID
    return NotificationType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
        ?: NotificationType.INVALID
}

fun getOrderNumber(intent: Intent): OrderNumber? =
    intent.getStringExtra(KEY_ORDER_NUMBER)?.takeIf { it.isNotBlank() }?.let { OrderNumber(it) }

fun getBoundIndex(intent: Intent): String? = intent.extras?.get(KEY_BOUND_INDEX)?.toString()

fun getSegmentIndex(intent: Intent): String? = intent.extras?.get(KEY_SEGMENT_INDEX)?.toString()

fun getSkipNotificationTracking(intent: Intent): Boolean =
    intent.extras?.get(KEY_SKIP_TRACKING)?.toString().toBoolean()

/** PendingIntents must state their mutability from API 31; the app's are all immutable. */
fun Int.appendImmutableFlag(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) this or PendingIntent.FLAG_IMMUTABLE else this
