/*
 * Declares saving a watering calculation under a favorite's local id, looking up that favorite's
 * watering reminder, and reporting added favorites through a flow.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.app.data.model.WaterCalculatorResult
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder

interface IWaterCalculatorResultInteractor {
    val addedFavoriteFlow: Flow<FavoritePlant>

    suspend fun addWateringCalculation(calculationResult: WaterCalculatorResult, favoriteLocalId: String)
    /**
     * Both the id and the returned reminder may be null.
     */
    suspend fun getWateringReminder(favoriteLocalId: String?): PlantReminder?
    suspend fun onAddedFavorite(favorite: FavoritePlant)
}
