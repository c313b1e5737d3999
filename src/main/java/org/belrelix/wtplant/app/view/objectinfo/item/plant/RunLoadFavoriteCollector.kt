/*
 * Stores each favorite record in the view model's state, then reloads plant data with a favorites
 * strategy built from that record, or with the model's default strategy when the record is null.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder

class RunLoadFavoriteCollector(private val model: PlantInfoViewModel) : FlowCollector<MyPlantWithImageAndFolder?> {

    override suspend fun emit(value: MyPlantWithImageAndFolder?) {
        model._plantInFavoriteState.value = value
        if (value != null) {
            model.runLoadDataByStrategy(model.ObjectInFavoritesStrategy(value))
        } else {
            model.runLoadDataByStrategy(model.strategy)
        }
    }
}
