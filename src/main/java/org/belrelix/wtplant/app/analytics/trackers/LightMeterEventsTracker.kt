/*
 * Records light meter screen analytics: where the screen was opened from, the back action, and a
 * start or restart of measuring. Both enum parameters go through private toData extensions that
 * turn them into the string labels carried by ViewLightMeterScrEvent and
 * ActionLightMeterStartEvent. The back action sends a fixed event value.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionLightMeterBackEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionLightMeterStartEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewLightMeterScrEvent

internal class LightMeterEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : ILightMeterScreenEventsTracker {

    override fun trackViewLightMeter(from: ILightMeterScreenEventsTracker.From) {
        tracker.trackEvent(ViewLightMeterScrEvent(from.toData()))
    }

    override fun trackLightMeterBack() {
        tracker.trackEvent(ActionLightMeterBackEvent)
    }

    override fun trackLightMeterStart(mode: ILightMeterScreenEventsTracker.Mode) {
        tracker.trackEvent(ActionLightMeterStartEvent(mode.toData()))
    }

    /**
     * The when over From is exhaustive. For example, HOME is recorded as "mainScreen" and
     * PLANT_CARD as "plant_card", so the labels mix styles and renaming one alters the recorded
     * data.
     */
    private fun ILightMeterScreenEventsTracker.From.toData(): String {
        return when (this) {
            ILightMeterScreenEventsTracker.From.HOME -> "mainScreen"
            ILightMeterScreenEventsTracker.From.CAROUSEL -> "carousel"
            ILightMeterScreenEventsTracker.From.SNAP_HISTORY -> "snapHistory"
            ILightMeterScreenEventsTracker.From.DESCRIPTION -> "description"
            ILightMeterScreenEventsTracker.From.PLANT_CARD -> "plant_card"
            ILightMeterScreenEventsTracker.From.GUIDE -> "guide"
        }
    }

    /**
     * Mode has two labels: START maps to "start" and RESTART to "restart". A new constant will not
     * compile until it is added here.
     */
    private fun ILightMeterScreenEventsTracker.Mode.toData(): String {
        return when (this) {
            ILightMeterScreenEventsTracker.Mode.START -> "start"
            ILightMeterScreenEventsTracker.Mode.RESTART -> "restart"
        }
    }

}
