/*
 * Holds the Moon's age split into whole days, hours and minutes.
 */
package org.belrelix.wtplant.app.view.moon_phases.calculator

data class MoonAge(
    val days: Int,
    val hours: Int,
    val minutes: Int,
)
