/*
 * Feeds a temperature guide screen through flows. An init coroutine copies the repository's guide
 * flow into a replaying shared flow, and temperatureGuide combines the latest guide with format
 * patterns read once from resources. Description text comes from the shared guide state, and plant
 * clicks become navigation events.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.temperature

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.trackers.IGuideScreenEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.data.model.PlantArticle
import org.belrelix.wtplant.app.data.model.ResTextName
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.repository.IResourcesRepository
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.BaseObjectInfoV21ViewModel
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.ObjectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model.TemperatureGuideUi

class ObjectInfoV21TemperatureViewModel(
    state: SavedStateHandle,
    private val objectInfoV21GuideState: ObjectInfoV21GuideState,
    private val guideRepository: IGuideRepository,
    private val resourcesRepository: IResourcesRepository,
    private val trackerGuideScreen: IGuideScreenEventsTracker,
) : BaseObjectInfoV21ViewModel(state, objectInfoV21GuideState) {

    /**
     * A replay of one lets a collector that starts after an emission still receive the latest
     * guide.
     */
    private val guideSharedFlow = MutableSharedFlow<GuideEmbedded.TemperatureGuide>(replay = 1)

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, and emit
     * suspends until all current collectors take it.
     */
    private val _stateNavigation = MutableSharedFlow<NavigationEvent>()

    init {
        viewModelScope.launch {
            guideRepository.getGuideTemperatureFlow().collect {
                guideSharedFlow.emit(it)
            }
        }
    }

    val navigation: SharedFlow<NavigationEvent> = _stateNavigation.asSharedFlow()

    /**
     * The article must be a PlantArticle; any other type throws ClassCastException inside the map.
     */
    val description = objectInfoV21GuideState.guideDataFlow.map { dataResult ->
        dataResult.map { data ->
            (data.objectInfo.article as PlantArticle).temperatureDesc
        }
    }

    /**
     * This combine stays cold, so each collector rereads the resources; it first emits once both
     * sources have produced a value, then again for each new guide with the same ResContainer.
     */
    val temperatureGuide: Flow<TemperatureGuideUi> = combine(
        guideSharedFlow,
        flow {
            val zoneStr = resourcesRepository.getResourceText(ResTextName.TEMPERATURE_ZONE)
            val fStr = resourcesRepository.getResourceText(ResTextName.TEMPERATURE_F)
            val cStr = resourcesRepository.getResourceText(ResTextName.TEMPERATURE_C)
            emit(ResContainer(zoneStr, fStr, cStr))
        },
        transform = { data, resContainer -> data.toModelUi(resContainer) }
    )

    private fun openPlantScreen(reference: String) {
        // Launching keeps the click handler from suspending while emit waits for collectors.
        viewModelScope.launch {
            _stateNavigation.emit(NavigationEvent.OpenPlant(reference))
        }
    }

    fun onPlantItemClicked(reference: String) {
        openPlantScreen(reference)
    }
}
