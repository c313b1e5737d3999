/*
 * Builds the soil guide's UI model by combining the shared guide state with the soil guide content
 * from the repository. Null values are filtered out of both flows, so nothing is emitted until
 * each flow has a value. After that, a new emission from either flow rebuilds the whole list and
 * replaces the exposed state. The list holds the dynamic guide items with soil-themed headers and
 * then a footer.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.soil

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.model.guides.GuideEmbedded
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.view.objectinfo.guide.BaseObjectInfoV21ViewModel
import org.belrelix.wtplant.app.view.objectinfo.guide.ObjectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.common.dynamicGuideDataToGuideItemUi
import org.belrelix.wtplant.app.view.objectinfo.guide.common.extractDescriptionModelUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DynamicGuideUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Guide
import org.belrelix.wtplant.app.view.objectinfo.guide.model.GuideFooterUi
import org.belrelix.wtplant.app.view.objectinfo.guide.model.Header
import org.belrelix.wtplant.app.view.objectinfo.guide.model.IGuideItemUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ObjectInfoV21SoilViewModel(
    private val objectInfoV21GuideState: ObjectInfoV21GuideState,
    guideRepository: IGuideRepository
) : BaseObjectInfoV21ViewModel(objectInfoV21GuideState) {

    /**
     * This stays null until the first combined emission, and the fragment draws nothing until
     * then.
     */
    private val _guideDynamicUiState = MutableStateFlow<DynamicGuideUi?>(null)
    val guideDynamicUiState: StateFlow<DynamicGuideUi?> = _guideDynamicUiState.asStateFlow()

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            combine(
                objectInfoV21GuideState.guideData.filterNotNull(),
                guideRepository.getGuideSoilFlow().filterNotNull()
            ) { guideData, guideContent: GuideEmbedded.SoilGuide ->
                buildDynamicGuideUi(guideData, guideContent)
            }.collect {
                _guideDynamicUiState.value = it
            }
        }
    }

    private fun buildDynamicGuideUi(
        guideData: Guide,
        humidityGuide: GuideEmbedded.SoilGuide
    ): DynamicGuideUi {
        val list = mutableListOf<IGuideItemUi>().apply {
            // The lambda is used as a header factory. For each title it gets, it returns a Header
            // with the soil background image.
            dynamicGuideDataToGuideItemUi(humidityGuide.dynamicGuideData, this) { title: String ->
                Header(
                    title = title.toTextUi(),
                    bgImageRes = R.drawable.ic_guide_soil_title_background
                )
            }
            // The footer is added after all dynamic items, so it comes last unless something is
            // later inserted at index 0.
            add(
                GuideFooterUi(
                    title = R.string.guide_learn_more_soil_title.toTextUi(),
                    btn = R.string.guide_learn_more_soil_btn.toTextUi()
                )
            )
        }
        // For a plant guide, the plant's soil description is put at index 0 if one exists. For
        // example, [Header, X, Footer] becomes [Desc, Header, X, Footer]. For any other guide,
        // every Header is removed, so the same list becomes [X, Footer].
        when (guideData) {
            is Guide.GuideWithPlant ->
                guideData.extractDescriptionModelUi { plantArticle: PlantArticle ->
                    plantArticle.soilDesc?.text
                }
                    ?.let { description ->
                        list.add(0, description)
                    }

            else ->
                list.removeIf { item -> item is Header }
        }
        // The same list instance is wrapped, so it holds the insertion or removals done above.
        return DynamicGuideUi(list)
    }
}
