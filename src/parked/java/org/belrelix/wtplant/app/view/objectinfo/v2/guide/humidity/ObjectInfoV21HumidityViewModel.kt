/*
 * View model for the humidity guide screen. It copies the repository's humidity guide stream into
 * a replaying shared flow, which backs both the UI model flow and the hygrometer link. It also
 * derives the humidity description from the shared guide state flow, and sends navigation events
 * through a separate shared flow.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.humidity

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.trackers.IGuideScreenEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.GuideEmbedded
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.PlantArticle
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.BaseObjectInfoV21ViewModel
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.ObjectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.model.HumidityGuideUi
import org.belrelix.wtplant.app.view.objectinfo.guide.humidity.model.NavigationEvent

class ObjectInfoV21HumidityViewModel(
    savedStateHandle: SavedStateHandle,
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    private val guideRepository: IGuideRepository,
    private val trackerGuideScreen: IGuideScreenEventsTracker,
) : BaseObjectInfoV21ViewModel(savedStateHandle, objectInfoV21GuideState) {

    /**
     * Replay of one means the humidityGuide flow and the first() call in openLinkHygrometerSale
     * see the latest guide even after it was emitted, and first() suspends until the repository
     * has emitted once.
     */
    private val guideSharedFlow = MutableSharedFlow<GuideEmbedded.HumidityGuide>(replay = 1)
    /**
     * This flow has no replay and no buffer, so an event emitted while nothing collects navigation
     * is dropped.
     */
    private val _stateNavigation = MutableSharedFlow<NavigationEvent>()

    init {
        // The collection runs until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            guideRepository.guideHumidityFlow.collect { guide ->
                guideSharedFlow.emit(guide)
            }
        }
    }

    val navigation = _stateNavigation.asSharedFlow()

    // Maps every state of the guide data to the humidity description of the plant article
    val description: Flow<DataResult<Article.Description>> = objectInfoV21GuideState.guideDataFlow.map { value ->
        try {
            // Each branch casts the article to PlantArticle. Another article type throws, and the
            // catch below turns that into an Error. Loading without data stays Loading(null).
            when (value) {
                is DataResult.Error -> DataResult.Error(value.error)
                is DataResult.Success -> DataResult.Success((value.data.objectInfo.article as PlantArticle).humidityDesc)
                is DataResult.Loading -> DataResult.Loading(
                    value.data?.let { data -> (data.objectInfo.article as PlantArticle).humidityDesc }
                )
            }
        } catch (e: Exception) {
            Log.e(DataResult::class.java.simpleName, "exception in DataResult.map method", e)
            DataResult.Error(e)
        }
    }

    /**
     * The UI model is rebuilt from each guide emission.
     */
    val humidityGuide: Flow<HumidityGuideUi> = guideSharedFlow.map { it.toModelUi() }

    fun onLinkHygrometerSaleClicked() {
        openLinkHygrometerSale()
    }

    private fun openLinkHygrometerSale() {
        // The work is launched so the click returns at once, and the link is sent only after a
        // guide exists.
        viewModelScope.launch {
            _stateNavigation
                .emit(NavigationEvent.OpenLink(guideSharedFlow.first().hygrometersSale.value))
        }
    }
}
