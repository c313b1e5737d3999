/*
 * Ignores the emitted favorite's contents, null included, and only flags on the view model that a
 * plant was added to my plants.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant

class WaterCalculatorAddedPlantCollector(
    private val model: PlantInfoViewModel
) : FlowCollector<FavoritePlant?> {

    override suspend fun emit(value: FavoritePlant?) {
        model.detectActionAddedInMyPlants = true
    }
}
