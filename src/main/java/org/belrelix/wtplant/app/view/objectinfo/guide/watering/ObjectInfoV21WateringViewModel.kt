/*
 * Turns the guide data held in a shared ObjectInfoV21GuideState into two UI streams: a dynamic
 * watering guide and a month-by-month watering calendar. Both streams are built in init from
 * objectInfoV21GuideState.guideData and start at once in viewModelScope. The guide stream picks a
 * water guide type from the guide variant, asks guideRepository for that guide and arranges the
 * result into a description, items and a footer. The calendar stream reads the plant's per-month
 * water frequency, remaps months by season position when the device looks southern, then styles
 * each month cell against today's month. The hemisphere flag is computed once in init, before
 * either stream is set up.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.util.Calendar
import org.belrelix.wtplant.app.data.datasources.model.Month
import org.belrelix.wtplant.app.data.datasources.model.Season
import org.belrelix.wtplant.app.data.datasources.model.guides.GuideEmbedded
import org.belrelix.wtplant.app.data.model.ObjectGuideType
import org.belrelix.wtplant.app.data.model.object_info.PlantArticle
import org.belrelix.wtplant.app.repository.IDateRepository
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
import org.belrelix.wtplant.app.view.objectinfo.guide.model.WateringHeader
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi.CellContent
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi.CellContentStyle
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarCellUi.CellStyle
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.toMonthCellPosition
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.toMonthsUi
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.toNameUi
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.toSeasonBgColor
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.toSeasonColor
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.toSeasonDividerColor
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.toSeasonsUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import timber.log.Timber

/**
 * Takes its source guide data from the state passed to the base class and keeps no mutable fields
 * of its own after init.
 */
class ObjectInfoV21WateringViewModel(
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    deviceInfoRepository: IDeviceInfoRepository,
    private val guideRepository: IGuideRepository,
    private val dateRepository: IDateRepository,
) : BaseObjectInfoV21ViewModel(objectInfoV21GuideState) {

    /**
     * Stays null until the first non-null guide data yields a non-null watering guide from the
     * repository.
     */
    val guideDynamicUiState: StateFlow<DynamicGuideUi?>
    /**
     * Empty whenever the guide has no plant or the plant has no water frequency.
     */
    val wateringCalendarUiState: StateFlow<List<WateringCalendarCellUi>>

    /**
     * Fixed for the lifetime of the view model, so a later change of SIM or locale is not picked
     * up.
     */
    private val isSouthernSeasons: Boolean

    init {
        val cellularCountryCode = deviceInfoRepository.cellularCountryCode
        val localeCountryCode = deviceInfoRepository.localeCountryCode
        // Either code is enough: a southern cellular code with a northern locale, or the reverse,
        // still gives true.
        val isSouthernSeasons = listOf(cellularCountryCode, localeCountryCode)
            .any { SOUTHERN_HEMISPHERE_COUNTRY_CODES.contains(it) }

        // Timber applies this tag only to the next log call made on the same thread, so it has to
        // come right before the log below.
        Timber.tag("WateringGuideCalendar")
        Timber.d(
            "cellularCountryCode=$cellularCountryCode localeCountryCode=$localeCountryCode " +
                    "isSouthernSeasons=$isSouthernSeasons"
        )

        this.isSouthernSeasons = isSouthernSeasons

        // flatMapLatest cancels the repository flow for the previous guide when new guide data
        // arrives, so only the newest guide is mapped; null guide data and null watering guides
        // are dropped by the two filterNotNull calls.
        guideDynamicUiState = objectInfoV21GuideState.guideData.filterNotNull()
            .flatMapLatest { guideData ->
                guideRepository
                    .getGuideWateringFlowByType(
                        when (guideData) {
                            is Guide.GuideWithPlant -> {
                                // A plant whose article has no waterGuide falls through to
                                // UNKNOWN.
                                guideData.objectInfo.article.waterGuide
                            }

                            is Guide.GuideWithoutPlant -> {
                                (guideData.guideType as? ObjectGuideType.Watering)?.toWateringGuideType()
                            }

                            else -> {
                                // Any other Guide variant also ends up as UNKNOWN.
                                null
                            }

                        } ?: PlantArticle.WaterGuideType.UNKNOWN
                    ).filterNotNull().map {
                        guideData.buildDynamicGuideUi(it)
                    }
            }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // Unlike the guide stream this one does not filter nulls: null guide data fails the
        // GuideWithPlant check and maps to an empty calendar.
        wateringCalendarUiState = objectInfoV21GuideState.guideData
            .map { guideData ->
                if (guideData !is Guide.GuideWithPlant) return@map emptyList()
                // A missing frequency map gives an empty calendar rather than a calendar with
                // blank cells.
                val waterFrequency = guideData.objectInfo.article.waterFrequency ?: return@map emptyList()

                // The same season list sets both the order of the calendar and the months used for
                // lookups, so it must match the prepared frequency map.
                val seasons = Season.getSeasons(isSouthernSeasons)

                // The southern remap is applied only here; northern devices use the article map
                // unchanged.
                val waterFrequencyPreparedForCalendar = if (isSouthernSeasons) {
                    buildSouthernWateringFrequency(
                        waterFrequency = waterFrequency,
                        regularSeasons = Season.getSeasons(false),
                        southernSeasons = seasons
                    )
                } else {
                    waterFrequency
                }

                // Today is read once per guide emission, so a month change while the screen is
                // open only shows after new guide data arrives.
                val calendarToday = Calendar.getInstance()
                val todayMonth = Month.from(calendarToday)

                buildWateringCalendarUi(waterFrequencyPreparedForCalendar, seasons, todayMonth)
            }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    // Region build UI models
    private fun Guide.buildDynamicGuideUi(
        wateringGuide: GuideEmbedded.WateringGuide,
    ): DynamicGuideUi {
        // Used below to decide whether headers and the description may appear.
        val withPlant = this is Guide.GuideWithPlant
        // Null without a plant, or when extractDescriptionModelUi yields nothing for the article's
        // waterDesc text.
        val headerSunlightUi = (this as? Guide.GuideWithPlant)?.extractDescriptionModelUi { plantArticle ->
            plantArticle.waterDesc?.text
        }
        return when (wateringGuide) {
            is GuideEmbedded.WateringGuide.UnknownWatering -> {
                // With an unknown watering type the guide holds at most the single description
                // item, or nothing.
                DynamicGuideUi(headerSunlightUi?.let { listOf(it) } ?: emptyList())
            }

            is GuideEmbedded.WateringGuide.Guide -> {
                DynamicGuideUi(
                    items = ArrayList<IGuideItemUi>().apply {
                        // dynamicGuideDataToGuideItemUi appends into this list; the lambda gives a
                        // WateringHeader, with TextUi.NoText standing in for missing text, only
                        // when a plant is present.
                        dynamicGuideDataToGuideItemUi(wateringGuide.dynamicGuideData, this) { text ->
                            if (withPlant) {
                                WateringHeader(
                                    R.string.guide_watering_type_title.toTextUi(),
                                    text?.toTextUi() ?: TextUi.NoText
                                )
                            } else {
                                null
                            }
                        }
                        // Appended after the dynamic items, so the footer stays last in both
                        // cases.
                        add(
                            GuideFooterUi(
                                title = R.string.guide_learn_more_watering_title.toTextUi(),
                                btn = R.string.guide_learn_more_watering_btn.toTextUi()
                            )
                        )
                        if (withPlant) {
                            // Inserted at index 0 after everything else is added, so the final
                            // order is description, dynamic items, footer.
                            if (headerSunlightUi != null) add(0, headerSunlightUi)
                        } else {
                            // Without a plant the guide shows no headers
                            removeIf { item -> item is Header }
                        }
                    }
                )
            }
        }
    }

    private fun buildCalendarItemCell(
        content: WateringCalendarCellUi.CellContent,
        isCurrentMonth: Boolean,
        isMonthInSeason: Boolean,
        season: Season,
        monthUi: Month,
    ): WateringCalendarCellUi.WateringMonth {
        // Computed up front but passed only to the in-season cells; out-of-season cells carry no
        // position.
        val monthCellPositionUi = monthUi.toMonthCellPosition()

        // isMonthInSeason is true for every month of the season that holds today, so that whole
        // season is highlighted, not just one cell.
        return if (isMonthInSeason) {
            val seasonColor = season.toSeasonColor()
            val bgSeason = season.toSeasonDividerColor()
            val bgCell = season.toSeasonBgColor()
            // Today's month gets white text on a badge in the season color, or in the not-needed
            // color when the cell is ValueEmpty.
            if (isCurrentMonth) {
                WateringCalendarCellUi.WateringMonth.CurrentMonthInSeason(
                    content = content,
                    cellStyle = CellStyle(dividerColorRes = bgSeason, bgColorRes = bgCell),
                    contentStyle = CellContentStyle(
                        textColor = R.color.white,
                        textBackground = when (content) {
                            is WateringCalendarCellUi.CellContent.ValueEmpty -> {
                                R.color.calendar_text_not_needed
                            }

                            else -> seasonColor
                        }
                    ),
                    positionInCalendar = monthCellPositionUi
                )
            } else {
                // Other months of the current season keep a transparent text background and put
                // the season color, or the not-needed color, on the text itself.
                WateringCalendarCellUi.WateringMonth.MonthInSeason(
                    content = content,
                    cellStyle = CellStyle(dividerColorRes = bgSeason, bgColorRes = bgCell),
                    contentStyle = CellContentStyle(
                        textColor = when (content) {
                            is WateringCalendarCellUi.CellContent.ValueEmpty -> {
                                R.color.calendar_text_not_needed
                            }

                            else -> seasonColor
                        },
                        textBackground = R.color.transparent
                    ),
                    positionInCalendar = monthCellPositionUi
                )
            }
        } else {
            // Months outside the current season share one neutral color for both divider and
            // background, with no content style.
            val bgColor = R.color.calendar_divider
            WateringCalendarCellUi.WateringMonth.Month(
                content = content,
                cellStyle = CellStyle(bgColor, bgColor)
            )
        }
    }
    // endregion build UI models

    // Region processing
    private fun buildSouthernWateringFrequency(
        waterFrequency: Map<PlantArticle.Month, String>,
        regularSeasons: List<Season>,
        southernSeasons: List<Season>,
    ): Map<PlantArticle.Month, String?> {
        // Keyed by regular-season months; a linked map keeps the insertion order of the southern
        // season list.
        val betweenUsaAndSouthern = linkedMapOf<PlantArticle.Month, String?>()
        // For each southern season, find the regular season of the same class and pair months by
        // their index within the season; with no match requireNotNull throws
        // IllegalArgumentException.
        southernSeasons.forEach { season ->
            season.months.forEachIndexed { southernMonthIndex, southernMonth ->
                val targetUsaSeason = requireNotNull(regularSeasons.find { usaSeason ->
                    usaSeason.javaClass == season.javaClass
                })
                // Assumes each regular season has at least as many months as its southern match; a
                // shorter list throws IndexOutOfBoundsException.
                val targetUsaMonthInSeason = targetUsaSeason.months[southernMonthIndex]

                // Example: if index 0 of the southern summer is month A and index 0 of the regular
                // summer is month B, the article's value for A is stored under B, and a month
                // absent from the article stores null.
                betweenUsaAndSouthern[PlantArticle.Month.fromString(targetUsaMonthInSeason.shortName)] =
                    waterFrequency[PlantArticle.Month.fromString(southernMonth.shortName)]
            }
        }
        return betweenUsaAndSouthern
    }

    /**
     * Suspends on the repository call for the watering indicators, then returns the season header
     * entries followed by the month cells, grouped by season.
     */
    private suspend fun buildWateringCalendarUi(
        waterFrequency: Map<PlantArticle.Month, String?>,
        seasons: List<Season>,
        currentMonth: Month,
    ): List<WateringCalendarCellUi> =
        guideRepository.getGuideIndicators().watering.let { wateringElement ->
            seasons
                .map { season ->
                    season.months.map { month ->
                        val isCurrentMonth = month == currentMonth
                        // Depends only on the season, not on month, so all cells of one season
                        // share the same value.
                        val isMonthInSeason = season.months.contains(currentMonth)

                        val monthNameUi = month.toNameUi()
                        // A month whose value is in the indicator collection shows the not-needed
                        // text; any other value is shown as given.
                        val content =
                            waterFrequency[PlantArticle.Month.fromString(month.shortName)].let { monthValue ->
                                if (wateringElement.contains(monthValue)) {
                                    CellContent.ValueEmpty(
                                        month = monthNameUi,
                                        value = R.string.guide_watering_calendar_description_not_needed.toTextUi()
                                    )
                                } else {
                                    CellContent.ValueSet(
                                        month = monthNameUi,
                                        value = monthValue.toTextUi()
                                    )
                                }
                            }

                        // Each month is styled separately and keeps its position inside its
                        // season's list.
                        buildCalendarItemCell(content, isCurrentMonth, isMonthInSeason, season, month)
                    }
                }
                .let {
                    // Season headers come first and month cells follow, which is the order
                    // toSeasonsUi and toMonthsUi output is added in.
                    buildList(seasons.size + it.size) {
                        addAll(seasons.toSeasonsUi())
                        addAll(it.toMonthsUi())
                    }
                }
        }

    /**
     * Maps each watering category one to one; as a when expression without else, a new Watering
     * case stops compilation until a branch is added here.
     */
    private fun ObjectGuideType.Watering.toWateringGuideType(): PlantArticle.WaterGuideType =
        when (this) {
            ObjectGuideType.Watering.Flowering -> PlantArticle.WaterGuideType.FLOWERING
            ObjectGuideType.Watering.Foliage -> PlantArticle.WaterGuideType.FOLIAGE
            ObjectGuideType.Watering.Herbs -> PlantArticle.WaterGuideType.HERBS
            ObjectGuideType.Watering.Shrubs -> PlantArticle.WaterGuideType.SHRUBS
            ObjectGuideType.Watering.Succulents -> PlantArticle.WaterGuideType.SUCCULENTS
            ObjectGuideType.Watering.Trees -> PlantArticle.WaterGuideType.TREES
            ObjectGuideType.Watering.Vegetables -> PlantArticle.WaterGuideType.VEGETABLES
        }
    // endregion processing

    companion object {

        /**
         * Compared exactly and case-sensitively against the device codes, so only uppercase
         * two-letter codes match.
         */
        private val SOUTHERN_HEMISPHERE_COUNTRY_CODES = setOf(
            "AO", // Angola
            "AU", // Australia
            "BW", // Botswana
            "SZ", // Eswatini
            "LS", // Lesotho
            "MW", // Malawi
            "MU", // Mauritius
            "NA", // Namibia
            "NZ", // New Zealand
            "PY", // Paraguay
            "WS", // Samoa
            "SC", // Seychelles
            "TZ", // Tanzania
            "TV", // Tuvalu
            "UY", // Uruguay
            "ZM", // Zambia
            "AR", // Argentina
            "BO", // Bolivia
            "CL", // Chile
            "KM", // Comoros
            "GQ", // Equatorial Guinea
            "FJ", // Fiji
            "MG", // Madagascar
            "MZ", // Mozambique
            "NR", // Nauru
            "PG", // Papua New Guinea
            "PE", // Peru
            "RW", // Rwanda
            "SB", // Solomon Islands
            "ZA", // South Africa
            "TO", // Tonga
            "VU", // Vanuatu
            "ZW"  // Zimbabwe
        )
    }
}
