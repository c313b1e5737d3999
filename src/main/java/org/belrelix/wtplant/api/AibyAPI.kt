/*
 * Retrofit interface whose suspend call fetches the time endpoint's body as a String.
 */
package org.belrelix.wtplant.api

import retrofit2.http.GET

interface AibyAPI {
    @GET("/wtplant/time")
    suspend fun getCurrentDate(): String
}
