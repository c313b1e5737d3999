/*
 * Turns the shared guide state and the repository's temperature guide into one list of guide items
 * for the temperature screen, and exposes that list as a state flow. When either source emits a
 * non-null value, the list is rebuilt in order: dynamic items and headers first, then a footer,
 * then either a plant description at the top or no headers at all. Last, every info row is folded
 * into a single temperature zone table. Plant clicks are tracked before navigation.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.temperature

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IGuideScreenEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.guides.GuideEmbedded
import org.belrelix.wtplant.app.data.datasources.model.guides.TemperatureZone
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
import org.belrelix.wtplant.app.view.objectinfo.guide.model.InfoRow
import org.belrelix.wtplant.app.view.objectinfo.guide.model.TemperatureZoneUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ObjectInfoV21TemperatureViewModel(
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    guideRepository: IGuideRepository,
    private val trackerGuideScreen: IGuideScreenEventsTracker
) : BaseObjectInfoV21ViewModel(objectInfoV21GuideState) {

    /**
     * Stays null until both sources have emitted at least once, then holds the most recently built
     * UI.
     */
    private val _guideDynamicUiState = MutableStateFlow<DynamicGuideUi?>(null)
    val guideDynamicUiState: StateFlow<DynamicGuideUi?> = _guideDynamicUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // combine waits for a first value from each flow, then rebuilds on every later
            // emission of either one, reusing the latest value of the other.
            objectInfoV21GuideState.guideData.filterNotNull()
                .combine(guideRepository.getGuideTemperatureFlow().filterNotNull()) { guideData, guideTemperature ->
                    buildDynamicGuideUi(guideData, guideTemperature)
                }.collect {
                    _guideDynamicUiState.value = it
                }
        }
    }

    private fun buildDynamicGuideUi(
        guideData: Guide,
        guideTemperature: GuideEmbedded.TemperatureGuide
    ) = DynamicGuideUi(
        items = mutableListOf<IGuideItemUi>().apply {
            // Fills this list in place and uses createHeader for each title that the helper turns
            // into a header.
            dynamicGuideDataToGuideItemUi(guideTemperature.dynamicGuideData, this) { title -> createHeader(title) }

            // add footer
            add(
                GuideFooterUi(
                    title = R.string.guide_learn_more_temperature_title.toTextUi(),
                    btn = R.string.guide_learn_more_temperature_btn.toTextUi()
                )
            )

            when (guideData) {
                is Guide.GuideWithPlant -> {
                    // The description goes to index 0, above everything built so far, and only
                    // when the article yields one.
                    guideData.extractDescriptionModelUi { plantArticle -> plantArticle.getTemperatureText() }?.let {
                        // add description
                        add(0, it)
                    }
                }

                else -> {
                    // Without a plant, every header is dropped from the list.
                    removeIf { item -> item is Header }
                }
            }
        }.run {
            // Runs last, so the table's position is found after the description is inserted or the
            // headers are removed.
            joinInfoRowToTemperatureUi(
                zones = guideTemperature.zones,
                mutableItems = this
            )
        }
    )

    private fun PlantArticle.getTemperatureText(): String? {
        return temperatureDesc?.text
    }

    /**
     * Builds a header for a dynamic guide title, with the thermometer icon and its background.
     */
    private fun createHeader(title: String): Header {
        return Header(
            title = title.toTextUi(),
            imageRes = R.drawable.ic_guide_temperature_thermometer,
            bgImageRes = R.drawable.ic_guide_temperature_title_background
        )
    }

    // The first info row becomes the table header; each following one is paired with a zone, counting down from the last.
    private fun joinInfoRowToTemperatureUi(
        zones: List<TemperatureZone>,
        mutableItems: List<IGuideItemUi>
    ): List<IGuideItemUi> {
        val temperatureUi = mutableListOf<ZoneUi>()
        val list = mutableListOf<IGuideItemUi>()

        // The table header takes the first info row and drops this to 12. Later rows are then
        // paired with zones[11], zones[10] and so on, and each is labelled with zoneCount as its
        // zone number.
        var zoneCount = 13
        var infoRowIndex = -1

        mutableItems.forEachIndexed { index, iGuideItemUi ->
            if (iGuideItemUi is InfoRow) {
                if (infoRowIndex == -1) {
                    infoRowIndex = index
                    temperatureUi.add(
                        ZoneUi.Header(
                            tempF = R.string.guide_temperature_head_f.toTextUi(),
                            tempC = R.string.guide_temperature_head_c.toTextUi(),
                            zone = iGuideItemUi.title,
                            lineColor = R.color.temperature_zone_line_hot
                        )
                    )
                } else {
                    // With 14 info rows, the 14th finds zoneCount at 0 and is dropped, so at most
                    // 12 zone rows follow the header.
                    if (zoneCount > 0) {
                        temperatureUi.add(
                            zones[zoneCount - 1].toModelUi(
                                zoneNumber = zoneCount,
                                zone = iGuideItemUi.title
                            )
                        )
                    }
                }
                // Decrements for every info row, including the one used as the table header.
                zoneCount -= 1
            } else {
                // Non-info items keep their order, and info rows never enter this list.
                list.add(iGuideItemUi)
            }
        }
        // All items before the first info row are already in list, so infoRowIndex equals their
        // count and the table lands where that row stood. For example, [A, Row, B, Row] becomes
        // [A, table, B]. When there is no info row, no table is added.
        if (infoRowIndex != -1) list.add(index = infoRowIndex, element = TemperatureZoneUi(zones = temperatureUi))

        return list.toMutableList()
    }

    /**
     * Records the plant button event first, then navigates to the plant with this server id.
     */
    fun onPlantItemClicked(serverObjectId: String){
        trackerGuideScreen.trackGuideScreenBtnPlant()
        navigateToPlant(serverObjectId)
    }
}
