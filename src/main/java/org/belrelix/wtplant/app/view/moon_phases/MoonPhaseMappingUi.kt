/*
 * Maps moon-phase types between layers: the screen source becomes an analytics origin, and a
 * calculated phase becomes its UI phase. Both are stateless one-to-one `when` expressions.
 */
package org.belrelix.wtplant.app.view.moon_phases

import org.belrelix.wtplant.app.analytics.trackers.IMoonPhaseEventsTracker
import org.belrelix.wtplant.app.view.moon_phases.calculator.MoonPhase

/**
 * There is no `else` branch, so a new MoonPhasesSource constant breaks compilation until it gets
 * an analytics value.
 */
fun MoonPhasesSource.toAnalytic(): IMoonPhaseEventsTracker.From = when (this) {
    MoonPhasesSource.TOOLS -> IMoonPhaseEventsTracker.From.TOOLS
    MoonPhasesSource.DESCR -> IMoonPhaseEventsTracker.From.DESCR
}

/**
 * Covers all eight calculated phases by name. It is exhaustive without `else`, so adding a phase
 * forces a matching MoonPhaseUi entry.
 */
fun MoonPhase.toModelUi(): MoonPhaseUi {
    return when (this) {
        MoonPhase.NEW_MOON -> MoonPhaseUi.NEW_MOON
        MoonPhase.WAXING_CRESCENT -> MoonPhaseUi.WAXING_CRESCENT
        MoonPhase.FIRST_QUARTER -> MoonPhaseUi.FIRST_QUARTER
        MoonPhase.WAXING_GIBBOUS -> MoonPhaseUi.WAXING_GIBBOUS
        MoonPhase.FULL_MOON -> MoonPhaseUi.FULL_MOON
        MoonPhase.WANING_GIBBOUS -> MoonPhaseUi.WANING_GIBBOUS
        MoonPhase.LAST_QUARTER -> MoonPhaseUi.LAST_QUARTER
        MoonPhase.WANING_CRESCENT -> MoonPhaseUi.WANING_CRESCENT
    }
}
