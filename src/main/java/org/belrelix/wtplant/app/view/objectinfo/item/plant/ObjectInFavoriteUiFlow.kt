/*
 * Maps each upstream favorite record, or its absence, to the favorite status shown in the UI,
 * emitting one status per upstream value. As a cold flow, every collect call collects the upstream
 * again.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.view.objectinfo.ObjectInFavoriteUi

class ObjectInFavoriteUiFlow internal constructor(
    private val upstream: Flow<MyPlantWithImageAndFolder?>,
) : Flow<ObjectInFavoriteUi> {

    override suspend fun collect(collector: FlowCollector<ObjectInFavoriteUi>) {
        upstream.collect { folder ->
            val ui = when {
                // The UNDEFINED sentinel is tested before the null check because it is non-null
                // and would otherwise reach the folder branch.
                folder == MyPlantWithImageAndFolder.UNDEFINED -> ObjectInFavoriteUi.Undefined
                // A record without a folder still counts as saved; this when has no else, so it
                // must list every PlantFolder value.
                folder != null -> when (folder.folder) {
                    null -> ObjectInFavoriteUi.Yes.InMyPlants
                    PlantFolder.INDOOR -> ObjectInFavoriteUi.Yes.Indoor
                    PlantFolder.OUTDOOR -> ObjectInFavoriteUi.Yes.Outdoor
                }

                else -> ObjectInFavoriteUi.No
            }
            collector.emit(ui)
        }
    }
}
