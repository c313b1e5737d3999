/*
 * Maps watering-calendar seasons and row positions to Android color and drawable resource IDs,
 * builds season header models, and reorders per-season month lists into one flat list. The
 * view-model Season and Position enums go through the to... extensions, while the data-layer
 * Season goes through toSeasonsUi; these are two distinct Season types, each with its own when.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering

import org.belrelix.wtplant.app.data.datasources.model.Season
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering.model.WateringCalendarUi
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering.model.WateringCalendarUi.WateringMonth
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Used by toMonthsUi as the count of outer lists read, so it bounds the j index, not the month
 * index within a list.
 */
private const val MONTHS_OF_SEASON = 4
/**
 * Used by toMonthsUi as the count of months read from each outer list, bounding the i index.
 */
private const val MONTHS_IN_COLUMN = 3

/**
 * Gives the lighter month background color for a season; toColorSeason gives the season's main
 * color.
 */
fun ObjectInfoV21WateringViewModel.Season.toBgColorSeason(): Int = when (this) {
    ObjectInfoV21WateringViewModel.Season.Winter -> R.color.calendar_winter_month_bg
    ObjectInfoV21WateringViewModel.Season.Spring -> R.color.calendar_spring_month_bg
    ObjectInfoV21WateringViewModel.Season.Summer -> R.color.calendar_summer_month_bg
    ObjectInfoV21WateringViewModel.Season.Fall -> R.color.calendar_fall_month_bg
}

fun ObjectInfoV21WateringViewModel.Season.toColorSeason(): Int = when (this) {
    ObjectInfoV21WateringViewModel.Season.Winter -> R.color.calendar_winter
    ObjectInfoV21WateringViewModel.Season.Spring -> R.color.calendar_spring
    ObjectInfoV21WateringViewModel.Season.Summer -> R.color.calendar_summer
    ObjectInfoV21WateringViewModel.Season.Fall -> R.color.calendar_fall
}

/**
 * The three Position variants pick from three drawable families: plain months here, months in a
 * season below, and the current month in a season after that.
 */
fun ObjectInfoV21WateringViewModel.Position.toBgCalendarMonth(): Int = when (this) {
    ObjectInfoV21WateringViewModel.Position.Top -> R.drawable.bg_calendar_watering_month_top
    ObjectInfoV21WateringViewModel.Position.Center -> R.drawable.bg_calendar_watering_month_center
    ObjectInfoV21WateringViewModel.Position.Bottom -> R.drawable.bg_calendar_watering_month_bottom
}

fun ObjectInfoV21WateringViewModel.Position.toBgCalendarMonthInSeason(): Int = when (this) {
    ObjectInfoV21WateringViewModel.Position.Top -> R.drawable.bg_calendar_watering_season_month_normal_top
    ObjectInfoV21WateringViewModel.Position.Center -> R.drawable.bg_calendar_watering_season_month_normal_center
    ObjectInfoV21WateringViewModel.Position.Bottom -> R.drawable.bg_calendar_watering_season_month_normal_bottom
}

fun ObjectInfoV21WateringViewModel.Position.toBgCalendarCurrentMonthInSeason(): Int = when (this) {
    ObjectInfoV21WateringViewModel.Position.Top -> R.drawable.bg_calendar_watering_season_month_current_top
    ObjectInfoV21WateringViewModel.Position.Center -> R.drawable.bg_calendar_watering_season_month_current_center
    ObjectInfoV21WateringViewModel.Position.Bottom -> R.drawable.bg_calendar_watering_season_month_current_bottom
}

/**
 * Keeps input order and size, one header per Season, duplicates included.
 */
fun List<Season>.toSeasonsUi() = map { it.toSeasonHeaderUi() }

/**
 * Colors match toColorSeason for the same season, so changing one palette means changing both.
 */
private fun Season.toSeasonHeaderUi(
) = when (this) {
    Season.Winter -> WateringCalendarUi.SeasonHeader(
        seasonTitle = R.string.guide_watering_calendar_winter.toTextUi(),
        colorSeason = R.color.calendar_winter
    )

    Season.Spring -> WateringCalendarUi.SeasonHeader(
        seasonTitle = R.string.guide_watering_calendar_spring.toTextUi(),
        colorSeason = R.color.calendar_spring
    )

    Season.Summer -> WateringCalendarUi.SeasonHeader(
        seasonTitle = R.string.guide_watering_calendar_summer.toTextUi(),
        colorSeason = R.color.calendar_summer
    )

    Season.Fall -> WateringCalendarUi.SeasonHeader(
        seasonTitle = R.string.guide_watering_calendar_fall.toTextUi(),
        colorSeason = R.color.calendar_fall
    )
}

/**
 * In this function, we create months from seasons by combining them.
 *
 * Example:
 *  _ _ _
 * |_|_|_|
 *
 * Example of seasons:
 *
 *  _ _ _     _ _ _
 * |_|_|_|   |_|_|_|
 *  _ _ _     _ _ _
 * |_|_|_|   |_|_|_|
 *
 * After this function, we get row of months:
 *  _ _ _ _ _ _ _ _ _ _ _ _
 * |_|_|_|_|_|_|_|_|_|_|_|_|
 */
fun List<List<WateringMonth>>.toMonthsUi(): List<WateringMonth> =
    ArrayList<WateringMonth>().apply {
        // Reads column by column: with lists W=[w0,w1,w2], S, U, F the result is
        // w0,s0,u0,f0,w1,s1,u1,f1,w2,s2,u2,f2, twelve items. The receiver needs at least four
        // lists of at least three months each or the indexing throws IndexOutOfBoundsException;
        // extra lists or months are ignored.
        for (i in 0 until MONTHS_IN_COLUMN) {
            for (j in 0 until MONTHS_OF_SEASON) {
                add(this@toMonthsUi[j][i])
            }
        }
    }
