package com.peltatia.android.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Pass'n'fly: downloads boarding passes. A relative URL is taken from [baseUrl]; the caller reads
 * (and so closes) the body of the response it gets.
 */
class PnfClient(private val baseUrl: String, private val client: OkHttpClient) {

    suspend fun downloadBoardingPass(url: String): Response = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(baseUrl.toHttpUrl().resolve(url)!!).build()).execute()
    }
}
