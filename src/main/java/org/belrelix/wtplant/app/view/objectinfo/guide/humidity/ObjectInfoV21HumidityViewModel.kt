/*
 * Builds the humidity guide's list of UI items and publishes it as a read-only StateFlow that
 * starts as null. Collection begins in init on viewModelScope. It merges the shared guide data
 * with the repository's humidity guide. buildDynamicGuideUi puts the plant description first when
 * there is one. The dynamic items come next and a fixed footer comes last.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.humidity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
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

class ObjectInfoV21HumidityViewModel(
    private val objectInfoV21GuideState: ObjectInfoV21GuideState,
    guideRepository: IGuideRepository,
) : BaseObjectInfoV21ViewModel(objectInfoV21GuideState) {

    /**
     * Stays null until both sources have sent a non-null value.
     */
    internal val _guideDynamicUiState: MutableStateFlow<DynamicGuideUi?> = MutableStateFlow(null)
    val guideDynamicUiState = _guideDynamicUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Because both flows are filtered for nulls, combine waits for a value from each side.
            // After that, each new value from either side rebuilds the list with the latest value
            // of the other.
            objectInfoV21GuideState.guideData.filterNotNull()
                .combine(guideRepository.getGuideHumidityFlow().filterNotNull(), ::buildDynamicGuideUi)
                .collect { build ->
                    _guideDynamicUiState.value = build
                }
        }
    }

    /**
     * Suppose the dynamic data gives [Header, A, B]. A plant guide with a description then gives
     * [Description, Header, A, B, Footer]. A guide without a plant gives [A, B, Footer].
     */
    internal fun buildDynamicGuideUi(guideData: Guide, humidityGuide: GuideEmbedded.HumidityGuide): DynamicGuideUi {
        val items = mutableListOf<IGuideItemUi>().apply {
            // Appends the dynamic items to this list, with createHeader passed in as the factory
            // for headers.
            dynamicGuideDataToGuideItemUi(humidityGuide.dynamicGuideData, this, ::createHeader)
            add(
                GuideFooterUi(
                    title = R.string.guide_learn_more_humidity_title.toTextUi(),
                    btn = R.string.guide_learn_more_humidity_btn.toTextUi(),
                )
            )
            if (guideData is Guide.GuideWithPlant) {
                // Index 0 puts the description above every header. A null result inserts nothing.
                guideData.extractDescriptionModelUi(::extractHumidityText)?.also { guideDescription ->
                    add(0, guideDescription)
                }
            } else {
                // Without a plant the guide shows no headers
                removeIf(::isHeaderItem)
            }
        }

        return DynamicGuideUi(items)
    }

    companion object {
        /**
         * Every header gets the same humidity icon and background, and only its title varies.
         */
        private fun createHeader(title: String) = Header(
            title = title.toTextUi(),
            imageRes = R.drawable.ic_guide_humidity_plants,
            bgImageRes = R.drawable.ic_guide_humidity_title_background
        )

        private fun isHeaderItem(item: IGuideItemUi) = item is Header

        /**
         * Null when the article has no humidity description.
         */
        private fun extractHumidityText(plantArticle: PlantArticle) = plantArticle.humidityDesc?.text
    }
}
