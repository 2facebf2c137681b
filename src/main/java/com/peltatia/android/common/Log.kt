package com.peltatia.android.common

import android.os.Build
import android.util.Log
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Duration
import java.time.LocalDate

// Logging, the shared Moshi instance and checks of the runtime the app runs in.

/** Dates and durations are written as their ISO-8601 text, for example "2031-05-14" and "PT72H". */
private object TimeValues {
    @FromJson fun localDate(value: String): LocalDate = LocalDate.parse(value)
    @ToJson fun localDate(date: LocalDate) = date.toString()
    @FromJson fun duration(value: String): Duration = Duration.parse(value)
    @ToJson fun duration(duration: Duration) = duration.toString()
}

/** The one Moshi instance for converters, services and files; it reads Kotlin classes by reflection. */
val moshi: Moshi = Moshi.Builder().add(TimeValues).addLast(KotlinJsonAdapterFactory()).build()

private const val DEFAULT_TAG = "Mytrip"

/** A String owner is the tag itself; any other owner is tagged with its class name. */
private fun tagOf(owner: Any?): String = when (owner) {
    null -> DEFAULT_TAG
    is String -> owner
    else -> owner.javaClass.simpleName.ifEmpty { owner.javaClass.name.substringAfterLast('.') }
}

fun logD(owner: Any?, message: String, t: Throwable? = null) { Log.d(tagOf(owner), message, t) }
fun logI(owner: Any?, message: String, t: Throwable? = null) { Log.i(tagOf(owner), message, t) }
fun logW(owner: Any?, message: String, t: Throwable? = null) { Log.w(tagOf(owner), message, t) }
fun logE(owner: Any?, message: String, t: Throwable? = null) { Log.e(tagOf(owner), message, t) }

fun logD(message: String) = logD(null, message)
fun logI(message: String) = logI(null, message)
fun logW(message: String) = logW(null, message)
fun logE(message: String, t: Throwable? = null) = logE(null, message, t)

/** True when the code runs inside a JUnit test, on the JVM or under Robolectric. */
fun isJUnit(): Boolean = try {
    Class.forName("org.junit.Test")
    true
} catch (e: ClassNotFoundException) {
    false
}

/** True under Robolectric, whose runtime reports "robolectric" as the device fingerprint. */
fun isRobolectric(): Boolean = "robolectric" == Build.FINGERPRINT

@get:JvmName("isRobolectricRun")
val isRobolectric: Boolean get() = isRobolectric()

fun isAtLeastAPI(apiLevel: Int): Boolean = Build.VERSION.SDK_INT >= apiLevel
