package com.peltatia.android.screen.contactUs

/**
 * The call-us card: its description, the opening schedules (English first, then the local one)
 * and the number to call.
 */
data class CallUsInfo(
    val description: String,
    val scheduleInfos: List<ScheduleInfo>,
    val phoneInfo: ContactUsPhoneInfo
)
