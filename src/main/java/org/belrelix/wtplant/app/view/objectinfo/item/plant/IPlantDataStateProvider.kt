/*
 * Exposes the plant screen's observable state as StateFlows: object info, the favorite plant
 * record, the favorite UI state and a health flag.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder
import org.belrelix.wtplant.app.view.objectinfo.ObjectInFavoriteUi
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.PlantObjectInfoContainer

interface IPlantDataStateProvider {
    val objectInfoState: StateFlow<ObjectInfoState<PlantObjectInfoContainer>>
    /**
     * Nullable, so observers must handle the case where there is no value.
     */
    val plantInFavoriteState: StateFlow<MyPlantWithImageAndFolder?>
    val objectInFavoriteUiState: StateFlow<ObjectInFavoriteUi>
    /**
     * Unlike the other members this is a plain Boolean rather than a StateFlow, so collectors get
     * no updates when it changes.
     */
    val allowInMyPlantsState: Boolean
    /**
     * Has three states, and consumers must treat null separately from true and false.
     */
    val isPlantHealthy: StateFlow<Boolean?>
}
