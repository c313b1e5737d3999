/*
 * Contract for the remote watering calculation, which returns either a WaterCalculatorResult or a
 * failure wrapped in Result.
 */
package org.belrelix.wtplant.app.data.datasources.remote.water_calculator

import org.belrelix.wtplant.app.data.model.WaterCalculatorResult

interface IWaterCalculatorRemoteDataSource {
    suspend fun calculateWatering(
        plantIdentifier: String,
        potSize: Int,
        potWidth: Float,
        potHeight: Float,
        humidity: Int,
        temperature: Int
    ): Result<WaterCalculatorResult>
}
