/*
 * Turns a plant's object info and favorite status into the ordered list of care cards shown on the
 * how-to-care tab, and passes card taps on to the screen's actions. Each successful info state is
 * combined with the current favorite id. Older-format info yields at most a moon-calendar card,
 * while newer-format articles yield a full card list. The watering guide type remembered while
 * building the list is read later when a watering card is tapped.
 */
package org.belrelix.wtplant.app.view.objectinfo.howtocare

import android.util.Range
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import java.util.Calendar
import org.belrelix.wtplant.app.data.datasources.model.UnitSystem
import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.data.model.object_info.ObjectInfoV1
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.data.model.object_info.PlantObjectInfoV2
import org.belrelix.wtplant.app.data.model.object_info.asFloatRange
import org.belrelix.wtplant.app.data.model.object_info.showFertilizingBlock
import org.belrelix.wtplant.app.data.model.object_info.showHowToCareBlock
import org.belrelix.wtplant.app.data.model.object_info.showHumidityBlock
import org.belrelix.wtplant.app.data.model.object_info.showPestsAndDiseasesBlock
import org.belrelix.wtplant.app.data.model.object_info.showRepottingBlock
import org.belrelix.wtplant.app.data.model.object_info.showSoilBlock
import org.belrelix.wtplant.app.data.model.object_info.showSunlightBlock
import org.belrelix.wtplant.app.data.model.object_info.showTemperatureBlock
import org.belrelix.wtplant.app.data.model.object_info.showWateringBlock
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.moon_phases.calculator.Moon
import org.belrelix.wtplant.app.view.moon_phases.toModelUi
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IHowToCareActions
import org.belrelix.wtplant.app.view.objectinfo.item.plant.IPlantDataStateProvider
import org.belrelix.wtplant.app.view.objectinfo.model.DiagnoseItemUi
import org.belrelix.wtplant.app.view.objectinfo.model.HowToCareDataTypeUi
import org.belrelix.wtplant.app.view.objectinfo.model.HowToCareUi
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.PlantObjectInfoContainer
import org.belrelix.wtplant.app.view.util.convertFahrenheitToCelsius
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class HowToCareViewModel(
    private val plantDataProvider: IPlantDataStateProvider,
    private val howToCareActions: IHowToCareActions,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
) : ViewModel() {

    /**
     * Set only while a newer-format article is processed in the flow below. It stays null until
     * then and for a MUSHROOMS guide type, in which case onItemClicked falls back to Flowering.
     */
    private var objectGuideTypeWatering: ObjectGuideType.Watering? = null

    /**
     * Recomputes on every successful info emission and every favorite change; loading and error
     * states are dropped by filterIsInstance. Eagerly starts collecting when the ViewModel is
     * created, and replay = 1 gives late collectors the last built list.
     */
    val howToCareInfo: SharedFlow<List<HowToCareUi>> = combine(
        plantDataProvider.objectInfoState
            .filterIsInstance<ObjectInfoState.Success<PlantObjectInfoContainer>>()
            .map { it.container },
        plantDataProvider.plantInFavoriteState.map { it?.id },
    ) { container, plantFavoriteId ->

        return@combine when (container.objectInfo) {
            is ObjectInfoV1 -> buildHowToCareV1(plantFavoriteId, container.inIdentifyResult)
            is PlantObjectInfoV2 -> {
                // A missing dynamicData or guideType leaves the stored watering type null, so taps
                // use the default.
                val dynamicData = container.objectInfo.dynamicData
                objectGuideTypeWatering = dynamicData?.guideType?.toObjectGuideTypeWatering()
                buildHowToCareV2(container.objectInfo.article, plantFavoriteId, container.inIdentifyResult)
            }
        }
    }
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * Older-format info has no care article, so the only possible card is the moon calendar. That
     * card needs the remote flag, a favorite plant and a screen that is not the identify result;
     * otherwise the list is empty.
     */
    private fun buildHowToCareV1(plantFavoriteId: Long?, inIdentifyResult: Boolean): List<HowToCareUi> {
        val inFavorite = plantFavoriteId != null
        if (remoteConfigRepository.getMoonCalendar() && inFavorite && !inIdentifyResult) {
            val moonCalendarItem = buildMoonCalendarItemUi()
            return listOf(moonCalendarItem)
        }
        return emptyList()
    }

    private suspend fun buildHowToCareV2(
        plantArticle: PlantArticle,
        plantFavoriteId: Long?,
        inIdentifyResult: Boolean,
    ): List<HowToCareUi> {
        // When the article has nothing to show, no cards are emitted, not even the header or moon
        // calendar.
        val hasData = plantArticle.showHowToCareBlock()
        if (!hasData) return emptyList()
        val inFavorite = plantFavoriteId != null

        // Cards are added in this fixed order, which is the order they are displayed.
        return buildList {
            if (inFavorite) {
                // The section header appears only for plants saved as favorites.
                add(HowToCareUi.HeaderUi(R.string.layout_article_plant_tab_how_to_care.toTextUi()))
            }
            if (plantArticle.showWateringBlock()) {
                // Each non-null assertion on an article field follows its matching show check, so
                // the code expects that check to pass only when the field is present.
                add(
                    HowToCareUi.ContentUi.SimpleUi(
                        itemType = HowToCareDataTypeUi.Watering,
                        description = plantArticle.waterPeriod!!.toTextUi()
                    )
                )
            }
            if (plantArticle.showTemperatureBlock()) {
                // Only the US imperial system keeps Fahrenheit; every other unit system gets
                // Celsius.
                val isFahrenheit = deviceInfoRepository.getCurrentUnitSystem() == UnitSystem.IMPERIAL_US
                add(
                    HowToCareUi.ContentUi.TemperatureUi(
                        interval = plantArticle.temperature!!.interval.asActualFloatRange(isFahrenheit),
                        isFahrenheit = isFahrenheit
                    )
                )
            }
            if (plantArticle.showSunlightBlock()) add(
                HowToCareUi.ContentUi.SimpleUi(
                    itemType = HowToCareDataTypeUi.Sunlight,
                    description = plantArticle.sunlight!!.toTextUi()
                )
            )
            // Depends only on the device having a light meter, not on the article, so it can
            // appear between the sunlight and soil cards even when the article has no sunlight
            // data.
            if (deviceInfoRepository.hasLightMeter) add(HowToCareUi.LightMeterUi)

            if (plantArticle.showSoilBlock()) {
                // Missing soil type or drainage is shown as the NO_INFO dash rather than hiding
                // the card. A missing soil interval is passed on as null.
                val soilDesc = plantArticle.soilItemsDesc!!
                add(
                    HowToCareUi.ContentUi.SoilUi(
                        soilType = soilDesc.type?.toTextUi() ?: NO_INFO.toTextUi(),
                        drainage = soilDesc.drainage?.toTextUi() ?: NO_INFO.toTextUi(),
                        interval = plantArticle.soil?.interval?.asFloatRange()
                    )
                )
            }
            if (plantArticle.showPestsAndDiseasesBlock()) {
                // A null list becomes a single dash, and an existing list is formatted line by
                // line.
                val pests = plantArticle.pestsDesc?.format() ?: NO_INFO
                val diseases = plantArticle.diseasesDesc?.format() ?: NO_INFO
                add(
                    HowToCareUi.ContentUi.PestsAndDiseasesUi(
                        pests = pests.toTextUi(),
                        diseases = diseases.toTextUi()
                    )
                )
            }
            // The diagnose entry follows the pests card and appears only when that card does, the
            // plant is a favorite and the provider allows it in my plants.
            if (inFavorite && plantDataProvider.allowInMyPlantsState && plantArticle.showPestsAndDiseasesBlock()) {
                add(DiagnoseItemUi)
            }

            if (plantArticle.showHumidityBlock()) {
                add(
                    HowToCareUi.ContentUi.SimpleUi(
                        itemType = HowToCareDataTypeUi.Humidity,
                        description = plantArticle.humidityShortDesc!!.text.toTextUi(),
                        warning = plantArticle.humidityShortDesc.attentionText.toTextUi()
                    )
                )
            }
            if (plantArticle.showFertilizingBlock()) {
                add(
                    HowToCareUi.ContentUi.SimpleUi(
                        itemType = HowToCareDataTypeUi.Fertilizing,
                        description = plantArticle.fertilizingShortDesc!!.text.toTextUi(),
                        warning = plantArticle.fertilizingShortDesc.attentionText.toTextUi()
                    )
                )
            }
            if (plantArticle.showRepottingBlock()) {
                add(
                    HowToCareUi.ContentUi.SimpleUi(
                        itemType = HowToCareDataTypeUi.Repotting,
                        description = plantArticle.repottingShortDesc!!.text.toTextUi()
                    )
                )
            }

            // Uses the same gate as the older format, so the moon card always comes last in the
            // list.
            if (remoteConfigRepository.getMoonCalendar() && inFavorite && !inIdentifyResult) {
                add(buildMoonCalendarItemUi())
            }
        }
    }

    // Stored values are in Fahrenheit; converted to Celsius for non-imperial unit systems
    private fun PlantArticle.Interval.asActualFloatRange(isFahrenheit: Boolean): Range<Float> {
        // For example, with isFahrenheit true the interval is passed through unchanged. Otherwise
        // both bounds go through convertFahrenheitToCelsius.
        return when {
            isFahrenheit -> Range(from, to)
            else -> Range(from.convertFahrenheitToCelsius(), to.convertFahrenheitToCelsius())
        }
    }


    /**
     * Reads the current clock each time a list is built. The shown date and phase stay fixed until
     * the flow emits again.
     */
    private fun buildMoonCalendarItemUi(): HowToCareUi.MoonCalendarUi {
        val calendar = Calendar.getInstance()
        val date = calendar.time.toTextUi()
        val dayPhase = Moon(date = calendar).phase.toModelUi()
        return HowToCareUi.MoonCalendarUi(date, dayPhase)
    }

    private fun PlantArticle.DiseaseList.format(): String {
        // Each item becomes "- title", joined by newlines. For titles Aphids and null the result
        // is "- Aphids\n", because an untitled item still adds an empty line.
        return items.joinToString("\n") { item -> item.title?.let { "- $it" } ?: "" }
    }

    /**
     * Maps the article's guide category to its watering guide. MUSHROOMS has no watering guide, so
     * it maps to null.
     */
    private fun GuideType.toObjectGuideTypeWatering(): ObjectGuideType.Watering? {
        return when (this) {
            GuideType.SUCCULENTS -> ObjectGuideType.Watering.Succulents
            GuideType.FLOWERING -> ObjectGuideType.Watering.Flowering
            GuideType.FOLIAGE -> ObjectGuideType.Watering.Foliage
            GuideType.TREES -> ObjectGuideType.Watering.Trees
            GuideType.SHRUBS -> ObjectGuideType.Watering.Shrubs
            GuideType.VEGETABLES -> ObjectGuideType.Watering.Vegetables
            GuideType.HERBS -> ObjectGuideType.Watering.Herbs
            GuideType.MUSHROOMS -> null
        }
    }

    fun onDiagnosingClicked() {
        howToCareActions.onDiagnosingStartClicked()
    }

    fun onItemClicked(dataType: HowToCareDataTypeUi) {
        // Temperature and Watering map to guides even though their cards are built as different UI
        // types. Watering uses the remembered plant-specific guide when there is one.
        val openType = when (dataType) {
            HowToCareDataTypeUi.Temperature -> ObjectGuideType.Temperature
            HowToCareDataTypeUi.Watering -> objectGuideTypeWatering ?: ObjectGuideType.Watering.Flowering
            HowToCareDataTypeUi.Sunlight -> ObjectGuideType.Sunlight
            HowToCareDataTypeUi.Soil -> ObjectGuideType.Soil
            HowToCareDataTypeUi.PestsAndDiseases -> ObjectGuideType.PestsAndDiseases
            HowToCareDataTypeUi.Humidity -> ObjectGuideType.Humidity
            HowToCareDataTypeUi.Fertilizing -> ObjectGuideType.Fertilizing
            HowToCareDataTypeUi.Repotting -> ObjectGuideType.Repotting
        }
        howToCareActions.onGuideCardClicked(openType)
    }

    fun onLightMeterClicked() {
        howToCareActions.onLightMeterClicked()
    }

    fun onMoonCalendarClicked() {
        howToCareActions.onMoonCalendarClicked()
    }

    fun onWateringCalculatorClicked() {
        howToCareActions.onWateringCalculatorClicked()
    }

    companion object {
        /**
         * Placeholder shown for care fields that have no data.
         */
        private const val NO_INFO = "-"
    }
}
