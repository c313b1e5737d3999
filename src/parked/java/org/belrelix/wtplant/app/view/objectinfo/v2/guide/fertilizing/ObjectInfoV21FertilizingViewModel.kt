/*
 * Exposes fertilizing content for a plant guide screen: a description drawn from the shared guide
 * state's data flow, and a fertilizing guide that the repository feeds, from construction onward,
 * into a replaying shared flow mapped through toModelUi.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.fertilizing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.data.model.PlantArticle
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.BaseObjectInfoV21ViewModel
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.ObjectInfoV21GuideState

class ObjectInfoV21FertilizingViewModel(
    state: SavedStateHandle,
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    private val guideRepository: IGuideRepository
) : BaseObjectInfoV21ViewModel(state, objectInfoV21GuideState) {
    /**
     * Maps the result's data to the article's fertilizing text, and requires that article to be a
     * PlantArticle, since the cast throws for any other type.
     */
    val description = objectInfoV21GuideState.guideDataFlow.map { result ->
        result.map { data -> (data.objectInfo.article as PlantArticle).fertilizingDesc }
    }

    /**
     * With replay set to 1, a collector that subscribes late still gets the most recent guide.
     */
    private val guideSharedFlow = MutableSharedFlow<GuideEmbedded.FertilizingGuide>(replay = 1)
    val fertilizingGuide = guideSharedFlow.map(::toModelUi)

    init {
        // The collection runs in viewModelScope, so it ends when the view model is cleared.
        viewModelScope.launch {
            guideRepository.getGuideFertilizingFlow().collect { guideSharedFlow.emit(it) }
        }
    }
}
