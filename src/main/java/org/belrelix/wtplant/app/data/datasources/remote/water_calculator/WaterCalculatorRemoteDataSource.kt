/*
 * Sends a watering calculation request and maps the response into the domain result.
 */
package org.belrelix.wtplant.app.data.datasources.remote.water_calculator

import org.belrelix.wtplant.api.manager.IPlantsRemoteManager
import org.belrelix.wtplant.api.request.CalculateWateringRequest
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult

class WaterCalculatorRemoteDataSource(
    private val remoteManager: IPlantsRemoteManager
) : IWaterCalculatorRemoteDataSource {

    override suspend fun calculateWatering(
        plantIdentifier: String,
        potSize: Int,
        potWidth: Float,
        potHeight: Float,
        humidity: Int,
        temperature: Int
    ): Result<WaterCalculatorResult> {
        // Pot width and height are not sent. They are only carried into the mapped result,
        // together with the humidity and temperature the caller passed.
        val request = CalculateWateringRequest(
            plantIdentifier = plantIdentifier,
            potSize = potSize,
            temperature = temperature,
            humidity = humidity
        )
        return remoteManager.calculateWatering(request)
            .asResult()
            .map { it.toDomain(potWidth, potHeight, humidity, temperature) }
    }
}
