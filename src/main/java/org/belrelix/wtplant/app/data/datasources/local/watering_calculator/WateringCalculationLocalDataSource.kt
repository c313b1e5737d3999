/*
 * Implements the local data source on the database's watering calculator DAO and converts rows
 * with the mapping functions. Flow methods convert each emission of the DAO flow. Reads return
 * null when no row matches. Saving first looks up a row by favorite id so that its id is reused.
 */
package org.belrelix.wtplant.app.data.datasources.local.watering_calculator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.model.WateringCalculation
import org.belrelix.wtplant.database.WTPlantDatabase

class WateringCalculationLocalDataSource(
        private val database: WTPlantDatabase
) : IWateringCalculationLocalDataSource {

    override fun waterCalculationFlow(favoriteLocalId: String?): Flow<WateringCalculation?> {
        return database.wateringCalculatorDao().loadByFavoriteLocalIdFlow(favoriteLocalId)
                .map { it?.toDomain() }
    }

    override fun allWaterCalculationsFlow(): Flow<List<WateringCalculation>> {
        return database.wateringCalculatorDao().loadAllFlow()
                .map { list -> list.map { it.toDomain() } }
    }

    override suspend fun getWateringCalculation(favoriteId: Long): WateringCalculation? =
            database.wateringCalculatorDao().getByFavoriteId(favoriteId)?.toDomain()

    override suspend fun getWateringCalculation(favoriteLocalId: String?): WateringCalculation? {
        // A null local id returns null at once, without querying the DAO.
        if (favoriteLocalId == null) return null
        return database.wateringCalculatorDao().getByFavoriteLocalId(favoriteLocalId)?.toDomain()
    }

    override suspend fun saveWateringCalculation(calculation: WateringCalculation) {
        val dao = database.wateringCalculatorDao()
        // Reuse the id of an existing row for the same favorite, if any
        val oldId = dao.getByFavoriteId(calculation.favoriteId)?.id
        // For example, with no stored row for this favorite, oldId is null and the row is built
        // with id 0.
        dao.insert(calculation.toData(oldId))
    }
}
