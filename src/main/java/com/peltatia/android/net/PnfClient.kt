package com.peltatia.android.net

import com.peltatia.android.model.BoardingPassMetadata
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException

/**
 * Pass'n'fly: the boarding-pass metadata of an order and the boarding passes themselves. A
 * relative URL is taken from [baseUrl]; the caller of [downloadBoardingPass] reads (and so closes)
 * the body of the response it gets.
 */
class PnfClient(private val baseUrl: String, private val client: OkHttpClient, private val moshi: Moshi) {

    suspend fun downloadBoardingPass(url: String): Response = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(baseUrl.toHttpUrl().resolve(url)!!).build()).execute()
    }

    /** Authorised with the name and token that the config API's getPnfAuth gives for the brand. */
    suspend fun getBoardingPassMetadata(orderNumber: String, authName: String, authToken: String): BoardingPassMetadata =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(baseUrl.toHttpUrl().resolve("metadata/$orderNumber")!!)
                .header("X-Auth-Name", authName)
                .header("X-Auth-Token", authToken)
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw HttpException(retrofit2.Response.error<Unit>(response.code, response.body!!))
                moshi.adapter(BoardingPassMetadata::class.java).fromJson(response.body!!.source())!!
            }
        }
}
