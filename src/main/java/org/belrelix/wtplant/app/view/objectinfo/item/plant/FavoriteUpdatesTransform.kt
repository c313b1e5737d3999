/*
 * Turns a possibly null favorite into the stream of its plant record updates, looked up by id in
 * the view model's favorite repository. The extension invoke on FlowCollector matches the lambda
 * shape that flow transform operators take.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import org.belrelix.wtplant.app.data.model.plant.FavoritePlant
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder

class FavoriteUpdatesTransform(private val model: PlantInfoViewModel) {

    /**
     * emitAll suspends until the chosen flow completes, so a repository flow that never ends keeps
     * this call running until the caller cancels it.
     */
    suspend operator fun FlowCollector<MyPlantWithImageAndFolder?>.invoke(
        favorite: FavoritePlant?,
    ) {
        // Without a favorite or its updates flow, a single null is emitted instead
        emitAll(
            favorite?.let { model.favoriteRepository.myPlantWithImageAndFolderUpdatesFlow(it.id) }
                ?: flowOf(null)
        )
    }
}
