/*
 * Builds the repotting guide's list of UI items by combining the shared guide data with the
 * repotting guide from the repository, and exposes the result as a state flow that the fragment
 * collects. Both sources are filtered for null, so nothing is published until each has emitted at
 * least once, and every later emission from either rebuilds the whole list. The list holds the
 * converted guide items and a learn-more footer, and then either gains a plant description at the
 * front or loses its headers.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.repotting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.model.guides.GuideEmbedded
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

class ObjectInfoV21RepottingViewModel(
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    guideRepository: IGuideRepository,
) : BaseObjectInfoV21ViewModel(objectInfoV21GuideState = objectInfoV21GuideState) {
    /**
     * Starts as null, so the screen draws nothing until the first combined value arrives.
     */
    private val _guideDynamicUiState = MutableStateFlow<DynamicGuideUi?>(null)
    val guideDynamicUiState: StateFlow<DynamicGuideUi?> = _guideDynamicUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // combine re-runs the builder with the latest value of each flow whenever either one
            // emits; collection lasts as long as viewModelScope.
            combine(
                objectInfoV21GuideState.guideData.filterNotNull(),
                guideRepository.getGuideRepottingFlow().filterNotNull()
            ) { guideData, guide: GuideEmbedded.RepottingGuide ->
                buildDynamicGuideUi(guideData = guideData, guide)
            }.collect {
                _guideDynamicUiState.value = it
            }
        }
    }

    private fun buildDynamicGuideUi(
        guideData: Guide?,
        repottingGuide: GuideEmbedded.RepottingGuide,
    ): DynamicGuideUi {
        val uiList: MutableList<IGuideItemUi> = mutableListOf()

        // Appends the guide's dynamic data to uiList as items; the lambda turns a title into a
        // Header with the repotting icon and title background.
        dynamicGuideDataToGuideItemUi(
            repottingGuide.dynamicGuideData,
            uiList
        ) { title ->
            Header(
                toTextUi(title),
                R.drawable.ic_guide_repotting_process,
                R.drawable.ic_guide_repotting_title_background
            )
        }
        uiList.add(
            GuideFooterUi(
                title = toTextUi(R.string.guide_learn_more_repotting_title),
                btn = toTextUi(R.string.guide_learn_more_repotting_btn)
            )
        )
        // Example: with plant data and description text, the list becomes description, guide
        // items, footer; if extraction yields null, nothing is inserted and the headers stay.
        if (guideData is Guide.GuideWithPlant) {
            val descriptionItemUi = guideData.extractDescriptionModelUi { plantArticle ->
                plantArticle.repottingDesc?.text
            }
            if (descriptionItemUi != null) {
                // Index 0 puts the description ahead of every guide item and the footer.
                uiList.add(index = 0, descriptionItemUi)
            }
        } else {
            // Without plant data, all headers are removed from the list.
            val isHeader: (IGuideItemUi) -> Boolean = { item -> item is Header }
            uiList.removeIf(isHeader)
        }

        return DynamicGuideUi(items = uiList)
    }
}
