package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.BillingServerRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Reports the store purchases to the server.
 */
interface IBillingServerServiceApi {

    @POST("/billing/purchases")
    suspend fun sendBillingServerData(@Body request: BillingServerRequest)
}
