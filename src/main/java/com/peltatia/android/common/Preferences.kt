package com.peltatia.android.common

import android.content.SharedPreferences

/** Keys of the app's SharedPreferences file "com.peltatia.android"; each is stored under its name. */
enum class Preferences {
    ClientId,
    WalletInfo,
    AppLaunches,
    SurveyShown,
    SurveyFirstTriggerTimestamp,
    SurveySecondTriggerTimestamp,
    SurveyTriggerTimestamp,
    SurveyTriggerType,
    LastTimeVisited,
    LastHomeBgPosition,
    RecentSearchSelectedId,
}

/** What scheduled the survey: app usage, the end of a trip, or the survey alarm itself. */
enum class TriggerType(val value: String) {
    UsageTrigger("usage"),
    TravelTrigger("travel"),
    SurveyTrigger("survey"),
}

/**
 * Keeps the cookie that proves an email address was verified, one per address, so a verified
 * traveller is not asked again for the same trip.
 */
class EmailAuthStoreImpl(private val preferences: SharedPreferences) {
    fun getCookie(email: String): String? = preferences.getString(email.lowercase(), null)

    fun saveCookie(email: String, cookie: String) {
        preferences.edit().putString(email.lowercase(), cookie).apply()
    }

    fun removeCookie(email: String) {
        preferences.edit().remove(email.lowercase()).apply()
    }
}
