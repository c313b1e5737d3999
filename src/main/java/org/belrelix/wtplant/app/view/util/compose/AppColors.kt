/*
 * Defines a theme color contract that pairs a Material Colors set with extra colors for guide
 * text, links, warning blocks and the watering calendar. Both data-class implementations need only
 * the Material colors and fill every other property from constructor defaults, which callers can
 * override by name.
 */
package org.belrelix.wtplant.app.view.util.compose

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * Code that holds an AppColors can read any property without checking which variant it has.
 */
interface AppColors {
    val materialThemeColors: Colors
    val guideTextColor: Color
    val guideTitleColor: Color
    val linkColor: Color
    val guideWarningTextHeaderColor: Color
    val guideWarningTextColor: Color
    val guideWarningTextBackgroundColor: Color
    val wateringCalendarMonthTextColor: Color
    val wateringCalendarDescriptionTextNormal: Color

    /**
     * These defaults match those of DarkThemeColors value for value, so the two variants differ
     * only in the Colors passed in unless a caller overrides a field.
     */
    data class LightThemeColors(
        override val materialThemeColors: Colors,
        override val guideTextColor: Color = Color(0xFF00695C),
        override val guideTitleColor: Color = Color(0xFF63B68E),
        override val linkColor: Color = Color(0xFFFF983E),
        override val guideWarningTextHeaderColor: Color = Color(0xFFFF7379),
        override val guideWarningTextColor: Color = Color(0xFFFF7379),
        override val guideWarningTextBackgroundColor: Color = Color(0x33FE858A),
        override val wateringCalendarMonthTextColor: Color = Color(0xFF356849),
        override val wateringCalendarDescriptionTextNormal: Color = Color(0xFFA3A3A3),
    ) : AppColors

    /**
     * As a data class, its copy covers all nine properties, so one color can be swapped while the
     * rest stay the same.
     */
    data class DarkThemeColors(
        override val materialThemeColors: Colors,
        override val guideTextColor: Color = Color(0xFF00695C),
        override val guideTitleColor: Color = Color(0xFF63B68E),
        override val linkColor: Color = Color(0xFFFF983E),
        override val guideWarningTextHeaderColor: Color = Color(0xFFFF7379),
        override val guideWarningTextColor: Color = Color(0xFFFF7379),
        override val guideWarningTextBackgroundColor: Color = Color(0x33FE858A),
        override val wateringCalendarMonthTextColor: Color = Color(0xFF356849),
        override val wateringCalendarDescriptionTextNormal: Color = Color(0xFFA3A3A3),
    ) : AppColors
}
