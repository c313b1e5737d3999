/*
 * Sends vacation-mode events to the injected IAnalyticEventTracker. Turning the mode on and
 * sharing use parameterless event objects, while a shown step is recorded through
 * VacationModeStepShown.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.VacationModeActionOn
import org.belrelix.wtplant.app.analytics.model.event.VacationModeActionShare
import org.belrelix.wtplant.app.analytics.model.event.VacationModeStepShown

internal class VacationModeEventsTracker(
    private val tracker: IAnalyticEventTracker,
): IVacationModeEventsTracker {

    override fun trackVacationModeActionOn() {
        tracker.trackEvent(VacationModeActionOn)
    }

    override fun trackVacationModeActionShare() {
        tracker.trackEvent(VacationModeActionShare)
    }

    /**
     * The step is recorded by its value property and not by a mapping in this class, so whatever
     * Step exposes as value is what gets sent.
     */
    override fun trackVacationModeStepShown(step: IVacationModeEventsTracker.Step) {
        tracker.trackEvent(VacationModeStepShown(step = step.value))
    }
}
