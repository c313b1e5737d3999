/*
 * Classifies the Moon's phase for a Calendar day. On construction it computes the Julian Day and
 * MoonDetail for the exact instant in date. It then compares phase fractions taken at the start
 * and end of that day. If the day crosses a major phase, that phase is reported; otherwise the
 * instant's fraction picks one of the four intermediate phases.
 */
package org.belrelix.wtplant.app.view.moon_phases.calculator

import java.util.Calendar

import org.belrelix.wtplant.app.utils.toDayEndTime
import org.belrelix.wtplant.app.utils.toDayStartTime

internal class Moon(val date: Calendar) {

    /**
     * Properties initialize from top to bottom, and phase reads detail, so detail must stay
     * declared above phase.
     */
    val julianDay: Double = AstronomicalCalculator.getJulianDay(date)

    val detail: MoonDetail = AstronomicalCalculator.getMoonDetail(julianDay)

    val phase: MoonPhase = moonPhase(detail.phase, date)

    private fun dayIncludesMajorMoonPhase(date: Calendar): MoonPhase? {
        // A day can include a major moon phase
        // (NEW_MOON, FIRST_QUARTER, FULL_MOON, LAST_QUARTER) or no major phase at all.
        val (startOfDayJulian, endOfDayJulian) = julianStartAndEndOfDay(date)
        // These are phase fractions in [0, 1), taken from fresh calculations at the day's two
        // bounds.
        val beginningMoonPhase = AstronomicalCalculator.getMoonDetail(startOfDayJulian).phase
        val endingMoonPhase = AstronomicalCalculator.getMoonDetail(endOfDayJulian).phase
        return majorMoonPhaseInRange(beginningMoonPhase, endingMoonPhase)
    }

    private fun julianStartAndEndOfDay(date: Calendar): Pair<Double, Double> {
        val calendarStartOfDay = date.toDayStartTime()
        val calendarEndOfDay = calendarStartOfDay.toDayEndTime()
        val startOfDayJulianDay = AstronomicalCalculator.getJulianDay(calendarStartOfDay)
        val endOfDayJulianDay = AstronomicalCalculator.getJulianDay(calendarEndOfDay)
        return Pair(startOfDayJulianDay, endOfDayJulianDay)
    }

    /**
     * New moon is checked first, then first quarter, full and last quarter in that order. Example:
     * start 0.48 and end 0.51 contain 0.5, giving FULL_MOON. Start 0.60 and end 0.63 contain no
     * major value, giving null. Start 0.98 and end 0.01 take the wrap branch, giving NEW_MOON.
     */
    private fun majorMoonPhaseInRange(start: Double, end: Double): MoonPhase? {
        val newMoonPhase = 0.000
        when {
            newMoonPhase in start..end -> return MoonPhase.NEW_MOON
            // the phase wrapped around past 1.0 during the day
            start > end && (start <= 0.99 || end >= 0.0) -> return MoonPhase.NEW_MOON
        }
        val firstQuarterPhase = 0.250
        val fullMoon = 0.5000
        val lastQuarterPhase = 0.750
        when {
            firstQuarterPhase in start..end -> return MoonPhase.FIRST_QUARTER
            fullMoon in start..end -> return MoonPhase.FULL_MOON
            lastQuarterPhase in start..end -> return MoonPhase.LAST_QUARTER
        }
        return null
    }

    /**
     * Example bins: 0.1 gives WAXING_CRESCENT, 0.3 gives WAXING_GIBBOUS, 0.6 gives WANING_GIBBOUS,
     * and 0.75 or higher gives WANING_CRESCENT.
     */
    private fun minorMoonPhase(phaseFraction: Double): MoonPhase {
        return when {
            phaseFraction < 0.25 -> MoonPhase.WAXING_CRESCENT
            phaseFraction < 0.5 -> MoonPhase.WAXING_GIBBOUS
            phaseFraction < 0.75 -> MoonPhase.WANING_GIBBOUS
            else -> MoonPhase.WANING_CRESCENT
        }
    }

    private fun moonPhase(phaseFraction: Double, date: Calendar): MoonPhase {
        val majorPhase = dayIncludesMajorMoonPhase(date)
        return when (majorPhase) {
            null -> minorMoonPhase(phaseFraction)
            else -> majorPhase
        }
    }

}
