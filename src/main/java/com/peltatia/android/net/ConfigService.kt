package com.peltatia.android.net

import com.peltatia.android.common.moshi
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

private const val BASE_URL = "https://config-api.example/production/"
private const val CLIENT_TYPE_ANDROID = "android"

private lateinit var INSTANCE: ConfigService

fun getConfigService(): ConfigService {
    // Locking on the class keeps concurrent first calls from building two separate instances.
    return synchronized(ConfigService::class) {
        // The base URL is read only on first creation; later remote config changes don't reach the
        // cached service.
        if (!::INSTANCE.isInitialized) {
            // Remote config may override the base URL; fall back to the default when blank.
            var url: String = Firebase.remoteConfig["MappConfigServiceBaseUrl"].asString()
            if (url.isBlank()) {
                url = BASE_URL
            }
            val level = HttpLoggingInterceptor.Level.BODY
            INSTANCE = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(UnitConverterFactory)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .client(createOkHttpClient(level) {})
                .build()
                .create(ConfigService::class.java)
        }
        INSTANCE
    }
}
