/*
 * Builds WTPlantRecognitionAPI instances that share one OkHttp client and converter factory.
 */
package org.belrelix.wtplant.api

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit

class WTPlantRecognitionAPIFactory(
    private val client: OkHttpClient,
    private val converterFactory: Converter.Factory,
) : ApiFactory<WTPlantRecognitionAPI> {

    /**
     * Each call builds a new Retrofit instance; Retrofit rejects a base URL whose path does not
     * end in a slash.
     */
    override fun create(baseUrl: String): WTPlantRecognitionAPI {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .client(client)
            .build()
            .create(WTPlantRecognitionAPI::class.java)
    }
}
