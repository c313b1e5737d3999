/*
 * Declares local storage for watering calculations: flows that re-emit stored calculations, plus
 * suspend calls that read one or save one.
 */
package org.belrelix.wtplant.app.data.datasources.local.watering_calculator

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.WateringCalculation

interface IWateringCalculationLocalDataSource {
    fun allWaterCalculationsFlow(): Flow<List<WateringCalculation>>
    fun waterCalculationFlow(favoriteLocalId: String?): Flow<WateringCalculation?>

    /**
     * Two lookups share this name, one by numeric favorite id and one by nullable local id.
     */
    suspend fun getWateringCalculation(favoriteId: Long): WateringCalculation?
    suspend fun getWateringCalculation(favoriteLocalId: String?): WateringCalculation?
    suspend fun saveWateringCalculation(calculation: WateringCalculation)
}
