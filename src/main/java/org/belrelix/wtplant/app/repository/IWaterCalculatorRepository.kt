/*
 * Asks for a watering calculation from a plant identifier, pot size, pot width and height,
 * humidity and temperature, with failure returned in the Result. It also saves WateringCalculation
 * records and reads them by favorite id, either once or as Flows. Lookups take either a numeric
 * favorite id or a nullable string local id.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.Flow

import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import org.belrelix.wtplant.app.data.model.WateringCalculation

interface IWaterCalculatorRepository {
    /**
     * Returns the server's calculation or the failure.
     */
    suspend fun calculateWatering(
        plantIdentifier: String,
        potSize: Int,
        potWidth: Float,
        potHeight: Float,
        humidity: Int,
        temperature: Int
    ): Result<WaterCalculatorResult>

    /**
     * A call with a null argument resolves to the String? overload below, since this Long
     * parameter cannot be null.
     */
    suspend fun getWateringCalculation(favoriteId: Long): WateringCalculation?
    suspend fun getWateringCalculation(favoriteLocalId: String?): WateringCalculation?
    fun waterCalculationFlow(favoriteLocalId: String?): Flow<WateringCalculation?>
    fun allWaterCalculationsFlow(): Flow<List<WateringCalculation>>

    suspend fun saveWateringCalculation(calculation: WateringCalculation)
}
