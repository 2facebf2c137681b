package com.peltatia.android.screen.contactUs

/**
 * One opening schedule of the call centre; only the local schedule carries an exception.
 */
data class ScheduleInfo(
    val title: String?,
    val schedule: String,
    val exception: String?
) {
    val details: String get() = schedule
}
