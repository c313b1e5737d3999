/*
 * Supplies the repotting screen with two flows. The init block collects the repository's repotting
 * guide in viewModelScope and replays the latest guide to later collectors. repottingGuide pairs
 * that guide with a resource text wrapper and builds the UI model with toModelUi. description
 * reshapes the shared guide data state into the plant article's repotting description.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.repotting

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.PlantArticle
import org.belrelix.wtplant.app.data.model.ResTextName
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.repository.IResourcesRepository
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.BaseObjectInfoV21ViewModel
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.ObjectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.ResContainer
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.model.RepottingGuideUi
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.toModelUi

class ObjectInfoV21RepottingViewModel(
    state: SavedStateHandle,
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    private val guideRepository: IGuideRepository,
    private val resourcesRepository: IResourcesRepository
) : BaseObjectInfoV21ViewModel(state, objectInfoV21GuideState) {

    /**
     * With replay = 1, a collector that subscribes late still gets the most recent guide. Until
     * the repository emits, repottingGuide produces nothing.
     */
    private val guideSharedFlow = MutableSharedFlow<GuideEmbedded.RepottingGuide>(replay = 1)

    init {
        viewModelScope.launch {
            guideRepository.getGuideRepottingFlow().collect { guide ->
                guideSharedFlow.emit(guide)
            }
        }
    }

    val description: Flow<DataResult<Article.Description>> = objectInfoV21GuideState.guideDataFlow
        .map { dataResult ->
            // Any failure while mapping is reported as an error result
            try {
                when (dataResult) {
                    is DataResult.Error -> DataResult.Error(dataResult.error)
                    is DataResult.Loading -> DataResult.Loading(dataResult.data?.let { (it.objectInfo.article as PlantArticle).repottingDesc })
                    is DataResult.Success -> DataResult.Success((dataResult.data.objectInfo.article as PlantArticle).repottingDesc)
                }
            } catch (e: Exception) {
                Log.e(DataResult::class.java.simpleName, "exception in DataResult.map method", e)
                // Returning an Error item keeps the description flow emitting rather than ending
                // it with an exception.
                DataResult.Error(e)
            }
        }

    /**
     * combine waits until both sources have emitted and then re-emits whenever the guide changes.
     * The inner flow builds a new wrapper, and so fetches the resource text again, for each
     * collector.
     */
    val repottingGuide: Flow<RepottingGuideUi> = combine(
        guideSharedFlow,
        flow { emit(ResContainer(resourcesRepository.getResourceText(ResTextName.REPOTTING_STEP))) },
        ::toModelUi
    )

}
