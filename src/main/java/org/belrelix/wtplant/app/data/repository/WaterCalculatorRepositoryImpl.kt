/*
 * Bridges watering calculations between a local store and a remote calculator. Reads, flows and
 * saves all go to the local data source. Only calculateWatering goes to the remote one. Nothing
 * here copies data between the two, so a caller who wants to keep a remote result must pass it to
 * saveWateringCalculation itself.
 */
package org.belrelix.wtplant.app.data.repository

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.datasources.local.watering_calculator.IWateringCalculationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.remote.water_calculator.IWaterCalculatorRemoteDataSource
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import org.belrelix.wtplant.app.data.model.WateringCalculation
import org.belrelix.wtplant.app.repository.IWaterCalculatorRepository

class WaterCalculatorRepositoryImpl(
    private val localDataSource: IWateringCalculationLocalDataSource,
    private val remoteDataSource: IWaterCalculatorRemoteDataSource
) : IWaterCalculatorRepository {

    /**
     * Emits the full list of stored calculations, as supplied by the local source.
     */
    override fun allWaterCalculationsFlow(): Flow<List<WateringCalculation>> {
        return localDataSource.allWaterCalculationsFlow()
    }

    override suspend fun calculateWatering(
        plantIdentifier: String,
        potSize: Int,
        potWidth: Float,
        potHeight: Float,
        humidity: Int,
        temperature: Int
    ): Result<WaterCalculatorResult> {
        // The remote Result is returned as is, failure included, and is never written locally.
        return remoteDataSource.calculateWatering(
            plantIdentifier = plantIdentifier,
            potSize = potSize,
            potWidth = potWidth,
            potHeight = potHeight,
            humidity = humidity,
            temperature = temperature
        )
    }

    /**
     * This overload looks up by a Long favoriteId, while the String overload below uses a local id
     * that may be null. The two are separate keys.
     */
    override suspend fun getWateringCalculation(favoriteId: Long): WateringCalculation? {
        return localDataSource.getWateringCalculation(favoriteId)
    }

    override suspend fun saveWateringCalculation(calculation: WateringCalculation) {
        localDataSource.saveWateringCalculation(calculation)
    }

    /**
     * Accepts a null id and passes it straight to the local source, which decides what the flow
     * then emits.
     */
    override fun waterCalculationFlow(favoriteLocalId: String?): Flow<WateringCalculation?> {
        return localDataSource.waterCalculationFlow(favoriteLocalId)
    }

    override suspend fun getWateringCalculation(favoriteLocalId: String?): WateringCalculation? {
        return localDataSource.getWateringCalculation(favoriteLocalId)
    }
}
