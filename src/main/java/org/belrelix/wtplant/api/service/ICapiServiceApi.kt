package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.capi.CapiEventRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The relay of conversion events; bundle names the app.
 */
interface ICapiServiceApi {

    @POST("/capi/event")
    suspend fun sendEvent(@Query("bundle") bundle: String, @Body request: CapiEventRequest)
}
