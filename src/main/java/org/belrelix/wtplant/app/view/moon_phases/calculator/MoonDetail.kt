/*
 * Bundles one instant's Julian Day with the Moon's age, illumination, distance and phase fraction.
 */
package org.belrelix.wtplant.app.view.moon_phases.calculator

data class MoonDetail(
    val julianDay: Double,
    val daysElapsedInCycle: Double,
    val ageOfMoon: MoonAge,
    val illuminatedFraction: Double,
    val distanceFromCenterOfEarth: Double,
    val phase: Double,
)
