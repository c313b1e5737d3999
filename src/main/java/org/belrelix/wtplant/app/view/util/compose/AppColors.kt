package org.belrelix.wtplant.app.view.util.compose

import t2.d0_2
import t2.o_2
import y1.e_2

/**
 * Every member has a default in both implementations except materialThemeColors, which callers
 * must always supply.
 */
interface AppColors {
    val materialThemeColors: e_2
    val guideTextColor: o_2
    val guideTitleColor: o_2
    val linkColor: o_2
    val guideWarningTextHeaderColor: o_2
    val guideWarningTextColor: o_2
    val guideWarningTextBackgroundColor: o_2
    val wateringCalendarMonthTextColor: o_2
    val wateringCalendarDescriptionTextNormal: o_2

    /**
     * Being a data class, copy() can replace single colors and equality compares every field.
     */
    data class LightThemeColors(
        override val materialThemeColors: e_2,
        override val guideTextColor: o_2 = d0_2.c(0xFF00695C),
        override val guideTitleColor: o_2 = d0_2.c(0xFF63B68E),
        override val linkColor: o_2 = d0_2.c(0xFFFF983E),
        override val guideWarningTextHeaderColor: o_2 = d0_2.c(0xFFFF7379),
        override val guideWarningTextColor: o_2 = d0_2.c(0xFFFF7379),
        override val guideWarningTextBackgroundColor: o_2 = d0_2.b(0x33FE858A),
        override val wateringCalendarMonthTextColor: o_2 = d0_2.c(0xFF356849),
        override val wateringCalendarDescriptionTextNormal: o_2 = d0_2.c(0xFFA3A3A3),
    ) : AppColors

    /**
     * The defaults match LightThemeColors value for value, so the two differ only by the
     * materialThemeColors passed in or by explicit overrides.
     */
    data class DarkThemeColors(
        override val materialThemeColors: e_2,
        override val guideTextColor: o_2 = d0_2.c(0xFF00695C),
        override val guideTitleColor: o_2 = d0_2.c(0xFF63B68E),
        override val linkColor: o_2 = d0_2.c(0xFFFF983E),
        override val guideWarningTextHeaderColor: o_2 = d0_2.c(0xFFFF7379),
        override val guideWarningTextColor: o_2 = d0_2.c(0xFFFF7379),
        override val guideWarningTextBackgroundColor: o_2 = d0_2.b(0x33FE858A),
        override val wateringCalendarMonthTextColor: o_2 = d0_2.c(0xFF356849),
        override val wateringCalendarDescriptionTextNormal: o_2 = d0_2.c(0xFFA3A3A3),
    ) : AppColors
}
