/*
 * Asks the yard service for a watering calculation: the request goes out as the POST body, and the
 * reply becomes CalculateWateringResponse.
 */
package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.CalculateWateringRequest
import org.belrelix.wtplant.api.response.CalculateWateringResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface IWateringCalculatorServiceApi {

    @POST("/yard/v1/watering")
    suspend fun calculateWatering(@Body request: CalculateWateringRequest): CalculateWateringResponse
}
