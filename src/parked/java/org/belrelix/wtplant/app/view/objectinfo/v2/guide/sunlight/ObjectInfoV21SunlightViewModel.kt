/*
 * Supplies two flows to a sunlight guide screen. The first takes the parent guide state and
 * extracts the plant article's sunlight description, keeping the Success, Loading or Error status.
 * The second converts each sunlight guide the repository emits into a UI model. Both are plain map
 * operators, so the transforms run separately for each collector.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.sunlight

import android.util.Log

import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.PlantArticle
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.BaseObjectInfoV21ViewModel
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.ObjectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.sunlight.model.SunlightUi

class ObjectInfoV21SunlightViewModel(
    handle: SavedStateHandle,
    parentState: ObjectInfoV21GuideState,
    guideRepository: IGuideRepository,
) : BaseObjectInfoV21ViewModel(handle, parentState) {

    // Maps the guide data to the article's sunlight description, keeping the result state
    val description: Flow<DataResult<Article.Description>> = parentState.guideDataFlow.map { result ->
        try {
            // Each result is rewrapped with the description type, and Loading carries the
            // description only when it already holds data.
            when (result) {
                is DataResult.Error -> DataResult.Error<Article.Description>(result.error)
                is DataResult.Success -> DataResult.Success<Article.Description>(
                    (result.data.objectInfo.article as PlantArticle).sunlightDesc
                )
                is DataResult.Loading -> DataResult.Loading<Article.Description>(
                    result.data?.let { data -> (data.objectInfo.article as PlantArticle).sunlightDesc }
                )
            }
        } catch (e: Exception) {
            // A failure here, such as an article that is not a PlantArticle, is logged with
            // DataResult's simple class name as the tag.
            Log.e(DataResult::class.java.simpleName, "exception in DataResult.map method", e)
            DataResult.Error<Article.Description>(e)
        }
    }

    /**
     * This map has no try/catch, so an exception from toModelUi reaches the collector.
     */
    val sunlightGuide: Flow<SunlightUi> = guideRepository.sunlightGuideFlow
            .map { value -> value.toModelUi() }
}
