/*
 * Maps watering calendar values to Android resource ids and to UI models. The view model's
 * Position and Season enums are turned into drawable and color resources. The data layer's Season,
 * a different type from the view model's Season, is turned into a SeasonHeader with a name text
 * and a color. Month cells that arrive as one list per season column are reordered into a single
 * list, row by row. That reordering relies on the two constants here and so expects four columns
 * of three months each.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering

import org.belrelix.wtplant.app.data.datasources.model.Season
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarUi
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarUi.SeasonHeader
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringCalendarUi.WateringMonth
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Months in one season column
 */
private const val MONTHS_IN_COLUMN = 3

/**
 * Number of season columns (winter, spring, summer, fall)
 */
private const val MONTHS_OF_SEASON = 4

/**
 * A month cell's background depends on its Position in its column. Because each when is an
 * expression, adding a Position value requires a new branch in all three mapping functions below.
 */
fun ObjectInfoV21WateringViewModel.Position.toBgCalendarMonth() = when (this) {
    ObjectInfoV21WateringViewModel.Position.Top -> R.drawable.bg_calendar_watering_month_top
    ObjectInfoV21WateringViewModel.Position.Center -> R.drawable.bg_calendar_watering_month_center
    ObjectInfoV21WateringViewModel.Position.Bottom -> R.drawable.bg_calendar_watering_month_bottom
}

/**
 * This uses the same three positions, but picks the normal month-in-season drawables.
 */
fun ObjectInfoV21WateringViewModel.Position.toBgCalendarMonthInSeason() = when (this) {
    ObjectInfoV21WateringViewModel.Position.Top -> R.drawable.bg_calendar_watering_season_month_normal_top
    ObjectInfoV21WateringViewModel.Position.Center -> R.drawable.bg_calendar_watering_season_month_normal_center
    ObjectInfoV21WateringViewModel.Position.Bottom -> R.drawable.bg_calendar_watering_season_month_normal_bottom
}

/**
 * This uses the same positions again, but picks the current-month-in-season drawables.
 */
fun ObjectInfoV21WateringViewModel.Position.toBgCalendarCurrentMonthInSeason() = when (this) {
    ObjectInfoV21WateringViewModel.Position.Top -> R.drawable.bg_calendar_watering_season_month_current_top
    ObjectInfoV21WateringViewModel.Position.Center -> R.drawable.bg_calendar_watering_season_month_current_center
    ObjectInfoV21WateringViewModel.Position.Bottom -> R.drawable.bg_calendar_watering_season_month_current_bottom
}

/**
 * This returns the season's main calendar color. These are the same color ids that
 * toSeasonHeaderUi assigns as header colors, so headers and this mapping agree.
 */
fun ObjectInfoV21WateringViewModel.Season.toColorSeason() = when (this) {
    ObjectInfoV21WateringViewModel.Season.Winter -> R.color.calendar_winter
    ObjectInfoV21WateringViewModel.Season.Spring -> R.color.calendar_spring
    ObjectInfoV21WateringViewModel.Season.Summer -> R.color.calendar_summer
    ObjectInfoV21WateringViewModel.Season.Fall -> R.color.calendar_fall
}

/**
 * This returns the lighter month background colors, the *_month_bg set, rather than the main
 * season colors.
 */
fun ObjectInfoV21WateringViewModel.Season.toBgColorSeason() = when (this) {
    ObjectInfoV21WateringViewModel.Season.Winter -> R.color.calendar_winter_month_bg
    ObjectInfoV21WateringViewModel.Season.Spring -> R.color.calendar_spring_month_bg
    ObjectInfoV21WateringViewModel.Season.Summer -> R.color.calendar_summer_month_bg
    ObjectInfoV21WateringViewModel.Season.Fall -> R.color.calendar_fall_month_bg
}

/**
 * Each branch pairs a season name string, wrapped by toTextUi, with that season's calendar color.
 */
private fun Season.toSeasonHeaderUi() = when (this) {
    Season.Winter -> {
        SeasonHeader(
                seasonName = R.string.guide_watering_calendar_winter.toTextUi(),
                headerColor = R.color.calendar_winter
        )
    }
    Season.Spring -> {
        SeasonHeader(
                seasonName = R.string.guide_watering_calendar_spring.toTextUi(),
                headerColor = R.color.calendar_spring
        )
    }
    Season.Summer -> {
        SeasonHeader(
                seasonName = R.string.guide_watering_calendar_summer.toTextUi(),
                headerColor = R.color.calendar_summer
        )
    }
    Season.Fall -> {
        SeasonHeader(
                seasonName = R.string.guide_watering_calendar_fall.toTextUi(),
                headerColor = R.color.calendar_fall
        )
    }
}

/**
 * Reads a column-major grid and returns a row-major list. With columns W=[w0,w1,w2], S=[s0,s1,s2],
 * U=[u0,u1,u2] and F=[f0,f1,f2], the result is w0,s0,u0,f0,w1,s1,u1,f1,w2,s2,u2,f2, which is
 * twelve items. The list needs at least four columns, each with at least three months, or indexing
 * throws IndexOutOfBoundsException. Any extra columns or months are silently dropped.
 */
internal fun List<List<WateringMonth>>.toMonthsUi(): List<WateringMonth> {
    val months = mutableListOf<WateringMonth>()

    // Row by row, take the month at that row from every season column
    for (row in 0 until MONTHS_IN_COLUMN) {
        for (col in 0 until MONTHS_OF_SEASON) {
            // The index order this[col][row] is what transposes the grid. Swapping it would read
            // rows as columns and go out of bounds on the three-month inner lists.
            months += this[col][row]
        }
    }

    return months
}

/**
 * The output keeps the input's season order, and an empty list gives an empty list.
 */
internal fun List<Season>.toSeasonsUi() = map { it.toSeasonHeaderUi() }
