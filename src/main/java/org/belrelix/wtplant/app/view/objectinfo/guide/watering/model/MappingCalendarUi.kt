/*
 * Maps calendar domain values (`Month`, `Season`) to UI data for the watering calendar. The
 * mappings cover a month's vertical position within its season column, its display name, the
 * season color resources and the season headers. `toMonthsUi` turns a grid of four season columns
 * of three months each into one row-ordered list. Every `when` names each constant or subtype and
 * has no fallback branch.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.model

import org.belrelix.wtplant.app.data.datasources.model.Month
import org.belrelix.wtplant.app.data.datasources.model.Season
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

private const val MONTHS_IN_COLUMN = 3
private const val MONTHS_OF_SEASON = 4

/**
 * Each season spans three consecutive months, starting from December. The first month of a season
 * maps to Top, the second to Center and the third to Bottom.
 */
fun Month.toMonthCellPosition(): WateringCalendarCellUi.MonthPosition {
    return when (this) {
        Month.DEC -> WateringCalendarCellUi.MonthPosition.Top
        Month.JAN -> WateringCalendarCellUi.MonthPosition.Center
        Month.FEB -> WateringCalendarCellUi.MonthPosition.Bottom

        Month.MAR -> WateringCalendarCellUi.MonthPosition.Top
        Month.APR -> WateringCalendarCellUi.MonthPosition.Center
        Month.MAY -> WateringCalendarCellUi.MonthPosition.Bottom

        Month.JUN -> WateringCalendarCellUi.MonthPosition.Top
        Month.JUL -> WateringCalendarCellUi.MonthPosition.Center
        Month.AUG -> WateringCalendarCellUi.MonthPosition.Bottom

        Month.SEP -> WateringCalendarCellUi.MonthPosition.Top
        Month.OCT -> WateringCalendarCellUi.MonthPosition.Center
        Month.NOV -> WateringCalendarCellUi.MonthPosition.Bottom
    }
}

// Flattens the per-season month columns row by row
fun List<List<WateringCalendarCellUi.WateringMonth>>.toMonthsUi(): List<WateringCalendarCellUi.WateringMonth> {
    // The outer list is read as four columns and each inner list as rows. Output goes row by row:
    // this[0][0], this[1][0], this[2][0], this[3][0], then this[0][1], and so on, for 12 cells in
    // all. The outer list needs at least four entries and each of those at least three, or
    // indexing throws; extra entries are ignored. Example: columns [DEC,JAN,FEB], [MAR,APR,MAY],
    // ... produce DEC, MAR, JUN, SEP, JAN, and so on.
    val result = mutableListOf<WateringCalendarCellUi.WateringMonth>()
    (0 until MONTHS_IN_COLUMN).forEach {
        (0 until MONTHS_OF_SEASON).forEach { column ->
            result.add(this[column][it])
        }
    }
    return result
}

/**
 * Picks the month's string resource and wraps it with `toTextUi`, so resolving the text is left to
 * whoever renders the `TextUi`.
 */
fun Month.toNameUi(): TextUi {
    val text = when (this) {
        Month.DEC -> R.string.guide_watering_calendar_dec
        Month.JAN -> R.string.guide_watering_calendar_jan
        Month.FEB -> R.string.guide_watering_calendar_feb
        Month.MAR -> R.string.guide_watering_calendar_mar
        Month.APR -> R.string.guide_watering_calendar_apr
        Month.MAY -> R.string.guide_watering_calendar_may
        Month.JUN -> R.string.guide_watering_calendar_jun
        Month.JUL -> R.string.guide_watering_calendar_jul
        Month.AUG -> R.string.guide_watering_calendar_aug
        Month.SEP -> R.string.guide_watering_calendar_sep
        Month.OCT -> R.string.guide_watering_calendar_oct
        Month.NOV -> R.string.guide_watering_calendar_nov
    }

    return text.toTextUi()
}

/**
 * This and the next two mappers return color resource ids from R.color, not resolved color values.
 */
fun Season.toSeasonBgColor(): Int {
    return when (this) {
        is Season.Winter -> R.color.calendar_winter_month_bg
        is Season.Spring -> R.color.calendar_spring_month_bg
        is Season.Summer -> R.color.calendar_summer_month_bg
        is Season.Fall -> R.color.calendar_fall_month_bg
    }
}

fun Season.toSeasonColor(): Int {
    return when (this) {
        is Season.Winter -> R.color.calendar_winter
        is Season.Spring -> R.color.calendar_spring
        is Season.Summer -> R.color.calendar_summer
        is Season.Fall -> R.color.calendar_fall
    }
}

fun Season.toSeasonDividerColor(): Int {
    return when (this) {
        is Season.Winter -> R.color.calendar_winter_month_divider
        is Season.Spring -> R.color.calendar_spring_month_divider
        is Season.Summer -> R.color.calendar_summer_month_divider
        is Season.Fall -> R.color.calendar_fall_month_divider
    }
}

/**
 * Each header uses the same color resource that `toSeasonColor` returns. Keep the two mappings in
 * step if they are meant to match.
 */
private fun Season.toSeasonHeaderUi(): WateringCalendarCellUi.SeasonHeader {
    return when (this) {
        is Season.Winter -> WateringCalendarCellUi.SeasonHeader(
            seasonName = R.string.guide_watering_calendar_winter.toTextUi(),
            headerColor = R.color.calendar_winter,
        )
        is Season.Spring -> WateringCalendarCellUi.SeasonHeader(
            seasonName = R.string.guide_watering_calendar_spring.toTextUi(),
            headerColor = R.color.calendar_spring,
        )
        is Season.Summer -> WateringCalendarCellUi.SeasonHeader(
            seasonName = R.string.guide_watering_calendar_summer.toTextUi(),
            headerColor = R.color.calendar_summer,
        )
        is Season.Fall -> WateringCalendarCellUi.SeasonHeader(
            seasonName = R.string.guide_watering_calendar_fall.toTextUi(),
            headerColor = R.color.calendar_fall,
        )
    }
}

/**
 * Produces one header per season, keeping the input's order and size. Duplicate seasons give
 * duplicate headers, and an empty list gives an empty list.
 */
fun List<Season>.toSeasonsUi(): List<WateringCalendarCellUi.SeasonHeader> {
    return map { season ->
        season.toSeasonHeaderUi()
    }
}
