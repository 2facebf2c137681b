package com.peltatia.android.net

import com.peltatia.android.BuildConfig
import java.io.File
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds the OkHttp client every service shares the set-up of: a logging interceptor at [level]
 * (in debug builds only: a release build logs no headers or bodies, which carry tokens and
 * emails), then whatever [block] adds.
 */
fun createOkHttpClient(level: HttpLoggingInterceptor.Level, block: OkHttpClient.Builder.() -> Unit): OkHttpClient =
    OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().setLevel(if (BuildConfig.DEBUG) level else HttpLoggingInterceptor.Level.NONE))
        .apply(block)
        .build()

/** Lets a Retrofit call declare Unit as its result: the body is read and dropped. */
object UnitConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        if (type == Unit::class.java) Converter<ResponseBody, Unit> { it.close() } else null
}

/** Writes the whole body to [file]; a null body writes nothing. */
fun ResponseBody?.copyTo(file: File) {
    this?.use { body -> file.outputStream().use { body.byteStream().copyTo(it) } }
}
