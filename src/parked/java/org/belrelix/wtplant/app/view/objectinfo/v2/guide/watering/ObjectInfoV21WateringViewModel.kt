/*
 * Builds the watering section of the object info guide from the shared guide data flow: a watering
 * description, a watering guide looked up by the article's guide type, and a month-by-month
 * watering calendar. All three public flows are derived from objectInfoV21GuideState.guideDataFlow
 * and cast its article to PlantArticle. The calendar joins the guide data with the seasons, the
 * current month and a not-needed text. It turns each month into a styled cell through toParamsUi
 * and buildCalendarItemCell, then puts those cells after the season entries.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.datasources.model.Month
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.data.model.PlantArticle
import org.belrelix.wtplant.app.data.model.ResTextName
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.IGuideRepository
import org.belrelix.wtplant.app.repository.IResourcesRepository
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.BaseObjectInfoV21ViewModel
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.ObjectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering.model.WateringCalendarUi
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ObjectInfoV21WateringViewModel(
    state: SavedStateHandle,
    objectInfoV21GuideState: ObjectInfoV21GuideState,
    private val guideRepository: IGuideRepository,
    private val dateRepository: IDateRepository,
    private val resourcesRepository: IResourcesRepository,
) : BaseObjectInfoV21ViewModel(state, objectInfoV21GuideState) {

    /**
     * Keeps the DataResult wrapper and maps its data to the article's waterDesc; the cast requires
     * the article to be a PlantArticle.
     */
    val description: Flow<DataResult<Article.Description?>> = objectInfoV21GuideState.guideDataFlow
        .map { guideDataResult ->
            guideDataResult.map {
                (it.objectInfo.article as PlantArticle)
                    .waterDesc
            }
        }

    val wateringGuide: Flow<WateringUi?> = objectInfoV21GuideState.guideDataFlow
        .flatMapLatest {
            // Nothing is emitted until the guide data is a Success. flatMapLatest drops the
            // previous guide subscription whenever new guide data arrives.
            if (it !is DataResult.Success) return@flatMapLatest emptyFlow<WateringUi?>()
            // The article's waterGuide picks which watering guide the repository streams for this
            // object.
            val guideDescriptionType = ((it as DataResult.Success)
                .data.objectInfo.article as PlantArticle)
                .waterGuide
            guideRepository.getGuideWateringFlowByType(guideDescriptionType)
                .map { guideWatering ->
                    guideWatering.toModelUi()
                }
        }

    /**
     * combine emits only after every source has emitted once. The three single-value flows each
     * emit once and complete, and combine keeps their last value, so after the first result the
     * calendar is rebuilt only when new guide data arrives.
     */
    val calendarFlow: Flow<DataResult<List<WateringCalendarUi>?>> = combine(
        objectInfoV21GuideState.guideDataFlow,
        flow {
            emit(dateRepository.getSeasons())
        },
        flow {
            emit(dateRepository.getCurrentMonth())
        },
        flow {
            emit(resourcesRepository.getResourceText(ResTextName.WATERING_NOT_NEEDED))
        }
    ) { guideDataResult, seasons, currentMonth, wateringNotNeededString ->
        guideDataResult.map {
            // Without a waterFrequency table the mapped data becomes null, and no calendar cells
            // are built.
            val waterFrequency = (it.objectInfo.article as PlantArticle)
                .waterFrequency ?: return@map null

            val seasonsForMonth = seasons
                .map { season ->
                    season.months.map { month ->
                        val isCurrentMonth = month == currentMonth
                        // This depends on the season, not on the month itself: every month of the
                        // season that holds the current month is flagged. For example, with
                        // current month APR and a season of MAR, APR, MAY, all three are flagged,
                        // and only APR is also the current month.
                        val isMonthInSeason = season.months.contains(currentMonth)
                        // params holds the month's season and position; monthNameRes is the label
                        // used as the cell description.
                        val (params, monthNameRes) = month.toParamsUi()
                        // The data-source month is matched to the article's month key by its short
                        // name. A missing entry gives null and is shown the same way as NoContent.
                        waterFrequency[PlantArticle.Month.fromString(month.shortName)].let { monthContent ->
                            val content =
                                when (monthContent) {
                                    is PlantArticle.MonthContent.Content -> WateringCalendarUi.Content.ValueSet(
                                        description = monthNameRes.toTextUi(),
                                        value = monthContent.value.toTextUi()
                                    )
                                    // Months with no watering value show the WATERING_NOT_NEEDED
                                    // text as their value.
                                    PlantArticle.MonthContent.NoContent, null -> WateringCalendarUi.Content.ValueEmpty(
                                        description = monthNameRes.toTextUi(),
                                        value = wateringNotNeededString.toTextUi()
                                    )
                                }
                            buildCalendarItemCell(
                                content = content,
                                isCurrentMonth = isCurrentMonth,
                                isMonthInSeason = isMonthInSeason,
                                params = params,
                            )
                        }
                    }
                }

            // All season entries are added before the month cells, so the list starts with the
            // seasons.
            mutableListOf<WateringCalendarUi>().apply {
                addAll(seasons.toSeasonsUi())
                addAll(seasonsForMonth.toMonthsUi())
            }
        }
    }

    /**
     * Place of a month within its three-month season; buildCalendarItemCell passes it to the
     * toBgCalendar mappings to pick the cell background.
     */
    sealed class Position {
        object Top : Position()
        object Center : Position()
        object Bottom : Position()
    }

    /**
     * Season of a month; in-season cells take their text, border and background colors from it.
     */
    sealed class Season {
        object Winter : Season()
        object Spring : Season()
        object Summer : Season()
        object Fall : Season()
    }

    /** Maps a month to its season, its position within the season and its calendar label. */
    private fun Month.toParamsUi(): Pair<Pair<Season, Position>, Int> = when (this) {
        // Winter starts at DEC and so spans the year boundary: DEC is Top, JAN is Center and FEB
        // is Bottom.
        Month.DEC -> (Season.Winter to Position.Top) to R.string.guide_watering_calendar_dec
        Month.JAN -> (Season.Winter to Position.Center) to R.string.guide_watering_calendar_jan
        Month.FEB -> (Season.Winter to Position.Bottom) to R.string.guide_watering_calendar_feb
        Month.MAR -> (Season.Spring to Position.Top) to R.string.guide_watering_calendar_mar
        Month.APR -> (Season.Spring to Position.Center) to R.string.guide_watering_calendar_apr
        Month.MAY -> (Season.Spring to Position.Bottom) to R.string.guide_watering_calendar_may
        Month.JUN -> (Season.Summer to Position.Top) to R.string.guide_watering_calendar_jun
        Month.JUL -> (Season.Summer to Position.Center) to R.string.guide_watering_calendar_jul
        Month.AUG -> (Season.Summer to Position.Bottom) to R.string.guide_watering_calendar_aug
        Month.SEP -> (Season.Fall to Position.Top) to R.string.guide_watering_calendar_sep
        Month.OCT -> (Season.Fall to Position.Center) to R.string.guide_watering_calendar_oct
        Month.NOV -> (Season.Fall to Position.Bottom) to R.string.guide_watering_calendar_nov
    }

    private fun buildCalendarItemCell(
        content: WateringCalendarUi.Content,
        isCurrentMonth: Boolean,
        isMonthInSeason: Boolean,
        params: Pair<Season, Position>,
    ): WateringCalendarUi.WateringMonth {
        // Only months of the season holding the current month get season colors. All other months
        // fall through to the divider style below.
        return if (isMonthInSeason) {
            val (season, position) = params
            val seasonColorRes = season.toColorSeason()
            val backgroundRes = season.toBgColorSeason()
            val notCheckedTextColorRes = R.color.calendar_text_not_needed
            // The current month gets a white top and a season-colored center, or the not-needed
            // color in the center when it has no value.
            if (isCurrentMonth) {
                WateringCalendarUi.WateringMonth.CurrentMonthInSeason(
                    content = content,
                    cellStyle = WateringCalendarUi.CellStyle(
                        textColor = seasonColorRes,
                        borderColor = backgroundRes,
                        backgroundColor = position.toBgCalendarCurrentMonthInSeason()
                    ),
                    contentStyle = WateringCalendarUi.ContentStyle(
                        colorTop = R.color.white,
                        colorCenter = if (content is WateringCalendarUi.Content.ValueEmpty) {
                            notCheckedTextColorRes
                        } else {
                            seasonColorRes
                        },
                    )
                )
            } else {
                // Other months in the current season color their top by season, or with the
                // not-needed color when empty, and leave the center transparent.
                WateringCalendarUi.WateringMonth.MonthInSeason(
                    content = content,
                    cellStyle = WateringCalendarUi.CellStyle(
                        textColor = seasonColorRes,
                        borderColor = backgroundRes,
                        backgroundColor = position.toBgCalendarMonthInSeason()
                    ),
                    contentStyle = WateringCalendarUi.ContentStyle(
                        colorTop = if (content is WateringCalendarUi.Content.ValueEmpty) {
                            notCheckedTextColorRes
                        } else {
                            seasonColorRes
                        },
                        colorCenter = R.color.transparent,
                    )
                )
            }
        } else {
            // Months outside the current season use the divider color for both text and border,
            // and only their position picks the background; no content style is passed here.
            WateringCalendarUi.WateringMonth.Month(
                content = content,
                cellStyle = WateringCalendarUi.CellStyle(
                    textColor = R.color.calendar_divider,
                    borderColor = R.color.calendar_divider,
                    backgroundColor = params.second.toBgCalendarMonth()
                )
            )
        }
    }

}
