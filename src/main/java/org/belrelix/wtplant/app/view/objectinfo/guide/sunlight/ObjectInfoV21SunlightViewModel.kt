/*
 * Builds the item list for the sunlight guide screen. At init a coroutine combines the shared
 * guide data with the repository's sunlight guide data, skipping nulls from both, and rebuilds the
 * list whenever either one emits. The result goes out through a read-only state flow that starts
 * as null. Building turns the dynamic guide data into items with sunlight header art and appends a
 * learn-more footer. It then puts the plant's description first or drops every header, and it
 * drops light meter entries when the device has no light meter.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.sunlight

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.model.guides.GuideEmbedded
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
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
import org.belrelix.wtplant.app.view.objectinfo.guide.model.LightMeter
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ObjectInfoV21SunlightViewModel(
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    guideRepository: IGuideRepository,
    private val deviceInfoRepository: IDeviceInfoRepository,
) : BaseObjectInfoV21ViewModel(objectInfoV21GuideState) {

    /**
     * Stays null until both sources have emitted a non-null value, and the fragment draws nothing
     * while it is null.
     */
    private val _guideDynamicUiState = MutableStateFlow<DynamicGuideUi?>(null)
    val guideDynamicUiState = _guideDynamicUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // combine waits for a first value from each flow, then emits again with the latest
            // pair whenever either one changes. The collection is cancelled along with
            // viewModelScope.
            combine(
                objectInfoV21GuideState.guideData.filterNotNull(),
                guideRepository.getGuideSunlightFlow().filterNotNull()
            ) { guide, sunlightGuideData ->
                buildDynamicGuideUi(guide, sunlightGuideData)
            }.collect {
                _guideDynamicUiState.value = it
            }
        }
    }

    private fun buildDynamicGuideUi(
        guideData: Guide,
        sunlightGuideData: GuideEmbedded.SunlightGuide,
    ): DynamicGuideUi {
        val items = mutableListOf<IGuideItemUi>()
        // Each title in the dynamic data becomes a Header that carries the sunlight icon and the
        // title background.
        dynamicGuideDataToGuideItemUi(sunlightGuideData.dynamicGuideData, items) { title: String ->
            Header(
                title.toTextUi(),
                R.drawable.ic_guide_sunlight_sun,
                R.drawable.ic_guide_sunlight_title_background
            )
        }
        // The footer is added after all dynamic items, so it comes last unless a later removal
        // shortens the list.
        items.add(
            GuideFooterUi(
                R.string.guide_learn_more_sunlight_title.toTextUi(),
                R.string.guide_learn_more_sunlight_btn.toTextUi()
            )
        )
        if (guideData is Guide.GuideWithPlant) {
            guideData.extractDescriptionModelUi { plantArticle: PlantArticle ->
                plantArticle.sunlightDesc?.text
            }?.let {
                // Index 0 puts the plant's sunlight description ahead of every other item. Nothing
                // is added when extraction returns null.
                items.add(0, it)
            }
        } else {
            // Guides without a plant show no header items
            items.removeIf { item -> item is Header }
        }
        if (!deviceInfoRepository.hasLightMeter) {
            // Hide the light meter entry on devices without one
            items.removeIf { item -> item is LightMeter }
        }
        return DynamicGuideUi(items)
    }

    /**
     * The fragment calls this on a light meter click, and it passes navigation on to the base
     * class.
     */
    fun onLightMeterClicked() {
        navigateToLightMeter()
    }
}
