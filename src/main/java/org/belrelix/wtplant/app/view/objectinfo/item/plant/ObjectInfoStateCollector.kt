/*
 * Passes each plant object info state to the fragment's updateUiForState, together with the
 * binding's recyclerView and progressLottie, so that one state value drives both views.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.PlantObjectInfoContainer

class ObjectInfoStateCollector(
    private val fragment: PlantInfoFragment
) : FlowCollector<ObjectInfoState<PlantObjectInfoContainer>> {
    /**
     * with(fragment) resolves both binding and updateUiForState on the fragment.
     */
    override suspend fun emit(value: ObjectInfoState<PlantObjectInfoContainer>) = with(fragment) {
        updateUiForState(value, binding.recyclerView, binding.progressLottie)
    }
}
