package org.belrelix.wtplant.api.service.factory

import okhttp3.OkHttpClient
import org.belrelix.wtplant.api.service.IRecognitionServiceApi
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Builds the recognition service for a base URL (main or Cloudflare) on the shared HTTP/1.1 client.
 */
class RecognitionServiceApiFactory(
    private val httpClient: OkHttpClient,
    private val converterFactory: Converter.Factory,
) : ApiFactory<IRecognitionServiceApi> {

    override fun create(baseUrl: String): IRecognitionServiceApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .client(httpClient)
            .build()
            .create(IRecognitionServiceApi::class.java)
}
