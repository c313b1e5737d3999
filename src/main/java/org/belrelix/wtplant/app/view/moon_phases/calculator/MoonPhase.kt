/*
 * Lists the eight lunar phases in cycle order, from new moon to waning crescent.
 */
package org.belrelix.wtplant.app.view.moon_phases.calculator

enum class MoonPhase {
    NEW_MOON,
    WAXING_CRESCENT,
    FIRST_QUARTER,
    WAXING_GIBBOUS,
    FULL_MOON,
    WANING_GIBBOUS,
    LAST_QUARTER,
    WANING_CRESCENT,
}
