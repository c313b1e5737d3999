/*
 * Backs the soil guide screen by turning shared guide state and repository data into flows the UI
 * observes. An init block copies each soil guide from the repository into a one-slot replaying
 * flow, which feeds both the UI model and the link handlers. The description is derived separately
 * from the shared guide state. Link clicks read the latest soil guide and emit a one-off
 * navigation event.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.soil

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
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
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.soil.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.soil.model.SoilGuideUi

class ObjectInfoV21SoilViewModel(
    state: SavedStateHandle,
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    internal val guideRepository: IGuideRepository,
    private val trackerGuideScreen: IGuideScreenEventsTracker,
) : BaseObjectInfoV21ViewModel(state, objectInfoV21GuideState) {

    /**
     * Replay of 1 lets later collectors and first() get the most recent guide without waiting for
     * a new repository emission.
     */
    internal val guideSharedFlow = MutableSharedFlow<GuideEmbedded.SoilGuide>(replay = 1)

    /**
     * Has no replay, so a navigation event emitted while nothing collects is dropped rather than
     * redelivered later.
     */
    private val _stateNavigation = MutableSharedFlow<NavigationEvent>()

    init {
        // Mirror the repository's soil guide into a replaying flow for the link handlers
        viewModelScope.launch {
            guideRepository.soilGuideFlow
                .collect {
                    guideSharedFlow.emit(it)
                }
        }
    }

    val navigation = _stateNavigation.asSharedFlow()

    /**
     * Keeps the result's Loading, Success or Error state and replaces its data with the article's
     * soilDesc. An article that is not a PlantArticle throws on the cast, and the catch turns that
     * into an Error.
     */
    val description: Flow<DataResult<Article.Description>> = objectInfoV21GuideState.guideDataFlow.map { result ->
        try {
            when (result) {
                is DataResult.Error -> DataResult.Error(result.error)
                is DataResult.Success -> DataResult.Success((result.data.objectInfo.article as PlantArticle).soilDesc)
                is DataResult.Loading -> {
                    val plantInfo = result.data
                    if (plantInfo == null) {
                        // Loading before any plant data arrives stays Loading with no description.
                        DataResult.Loading(null)
                    } else {
                        DataResult.Loading((plantInfo.objectInfo.article as PlantArticle).soilDesc)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(DataResult::class.java.simpleName, "exception in DataResult.map method", e)
            DataResult.Error(e)
        }
    }

    /**
     * Each replayed or new guide is converted again for every collector.
     */
    val soilGuide: Flow<SoilGuideUi> = guideSharedFlow.map { it.toModelUi() }

    private fun openLinkArticleBestTesters() {
        viewModelScope.launch {
            // first() suspends until a guide is available, so a click before loading opens the
            // link once data arrives.
            guideSharedFlow
                .first()
                .articleOnBestTesters
                .value
                .run { _stateNavigation.emit(NavigationEvent.OpenLink(this)) }
        }
    }

    private fun openLinkTestKit() {
        viewModelScope.launch {
            guideSharedFlow
                .first()
                .soilTestKit
                .value
                .run { _stateNavigation.emit(NavigationEvent.OpenLink(this)) }
        }
    }

    private fun trackEventClickedLink() {
    }

    /**
     * Entry point for the UI.
     */
    fun onLinkArticleBestTestersClicked() {
        openLinkArticleBestTesters()
    }

    fun onLinkTestKitClicked() {
        openLinkTestKit()
    }
}
