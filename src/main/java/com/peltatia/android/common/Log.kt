package com.peltatia.android.common

import android.os.Build
import android.util.Log
import com.peltatia.android.model.Product
import com.peltatia.android.model.RefundCase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Duration
import java.time.LocalDate

// Logging, the shared Moshi instance and checks of the runtime the app runs in.

/**
 * The one Moshi instance for converters, services and files; it reads Kotlin classes by reflection.
 * A sealed class's subtype travels in a "type" name, a LocalDate and a Duration as ISO text
 * ("2030-05-01", "PT72H").
 */
val moshi: Moshi = Moshi.Builder()
    .add(
        PolymorphicJsonAdapterFactory.of(RefundCase::class.java, "type")
            .withSubtype(RefundCase.Normal::class.java, RefundCase.JsonSerializableType.Normal.name)
            .withSubtype(RefundCase.Linked::class.java, RefundCase.JsonSerializableType.Linked.name)
    )
    .add(
        PolymorphicJsonAdapterFactory.of(Product::class.java, "type")
            .withSubtype(Product.SimpleProduct::class.java, "SimpleProduct")
            .withSubtype(Product.SelectionProduct::class.java, "SelectionProduct")
            .withSubtype(Product.AncillaryBundle::class.java, "AncillaryBundle")
            .withSubtype(Product.Baggage::class.java, "Baggage")
    )
    .add(LocalDate::class.java, object : JsonAdapter<LocalDate>() {
        override fun fromJson(reader: JsonReader): LocalDate = LocalDate.parse(reader.nextString())
        override fun toJson(writer: JsonWriter, value: LocalDate?) { writer.value(value.toString()) }
    }.nullSafe())
    .add(Duration::class.java, object : JsonAdapter<Duration>() {
        override fun fromJson(reader: JsonReader): Duration = Duration.parse(reader.nextString())
        override fun toJson(writer: JsonWriter, value: Duration?) { writer.value(value.toString()) }
    }.nullSafe())
    .add(KotlinJsonAdapterFactory())
    .build()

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
