/*
 * Turns the shared guide data and the repository's fertilizing guide into the list of items the
 * fertilizing screen shows. In init, a coroutine in viewModelScope combines both flows after
 * dropping nulls. Nothing is published until each flow has emitted a non-null value, and every
 * later emission from either one rebuilds the whole list. The result goes into a state flow that
 * starts as null.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.fertilizing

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

class ObjectInfoV21FertilizingViewModel(
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    guideRepository: IGuideRepository,
) : BaseObjectInfoV21ViewModel(
    objectInfoV21GuideState
) {
    /**
     * Stays null until the first combined emission, so observers must handle the empty state.
     */
    private val _guideDynamicUiState = MutableStateFlow<DynamicGuideUi?>(null)
    val guideDynamicUiState: StateFlow<DynamicGuideUi?> = _guideDynamicUiState.asStateFlow()

    init {
        viewModelScope.launch {
            combine(
                objectInfoV21GuideState.guideData.filterNotNull(),
                guideRepository.getGuideFertilizingFlow().filterNotNull()
            ) { guideData, fertilizingGuide ->
                buildDynamicGuideUi(
                    guideData = guideData,
                    fertilizingGuide = fertilizingGuide
                )
            }.collect {
                _guideDynamicUiState.value = it
            }
        }
    }

    /**
     * Fixes the item order: dynamic items first, then the footer. For a plant guide, a description
     * is placed ahead of them when present. Otherwise every Header is removed.
     */
    private fun buildDynamicGuideUi(
        guideData: Guide,
        fertilizingGuide: GuideEmbedded.FertilizingGuide,
    ): DynamicGuideUi {
        val guideItems = mutableListOf<IGuideItemUi>().apply {
            // This list is passed as the target, and the lambda maps a text to a Header carrying
            // the fertilizing hand and background images.
            dynamicGuideDataToGuideItemUi(fertilizingGuide.dynamicGuideData, this) { text ->
                Header(
                    title = text.toTextUi(),
                    imageRes = R.drawable.ic_guide_fertilizing_hand,
                    bgImageRes = R.drawable.ic_guide_fertilizing_title_background
                )
            }
            // Added after the dynamic items, so the footer comes after them.
            add(
                GuideFooterUi(
                    title = R.string.guide_learn_more_fertilizing_title.toTextUi(),
                    btn = R.string.guide_learn_more_fertilizing_btn.toTextUi(),
                )
            )
        }

        // Only GuideWithPlant carries the plant article that the description is read from.
        if (guideData is Guide.GuideWithPlant) {
            // Reads the fertilizingDesc text of the plant article, which may be null.
            val descriptionUi = guideData.extractDescriptionModelUi { plantArticle ->
                plantArticle.fertilizingDesc?.text
            }
            if (descriptionUi != null) {
                // Index 0 puts the description before everything else, so [header, tip, footer]
                // becomes [description, header, tip, footer].
                guideItems.add(0, descriptionUi)
            }
        } else {
            // Without plant data the header items are not shown
            guideItems.removeIf { item -> item is Header }
        }

        return DynamicGuideUi(items = guideItems)
    }
}
