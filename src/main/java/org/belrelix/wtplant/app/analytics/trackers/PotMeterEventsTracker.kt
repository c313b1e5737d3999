/*
 * Turns pot-meter interactions into analytics events and sends each one to the injected
 * IAnalyticEventTracker. Enum arguments are first mapped to fixed strings and placed in event
 * parameters, while the other calls send shared event objects that have no parameters. The class
 * keeps no state between calls.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionPotMeterTipsShowEvent
import org.belrelix.wtplant.app.analytics.model.event.PotMeterMeasureEvent
import org.belrelix.wtplant.app.analytics.model.event.PotMeterMeasureResultViewEvent
import org.belrelix.wtplant.app.analytics.model.event.PotMeterRemeasureEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewPotMeterScrEvent
import org.belrelix.wtplant.app.analytics.trackers.IPotMeterEventsTracker.From
import org.belrelix.wtplant.app.analytics.trackers.IPotMeterEventsTracker.MeasurementType

class PotMeterEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IPotMeterEventsTracker {

    override fun trackMeasurementCompleteEvent(type: MeasurementType) {
        // A new event is built on each call because it carries a per-call parameter.
        tracker.trackEvent(PotMeterMeasureEvent(type.toData()))
    }

    override fun trackMeasurementResultEvent() {
        tracker.trackEvent(PotMeterMeasureResultViewEvent)
    }

    override fun trackRemeasureEvent() {
        tracker.trackEvent(PotMeterRemeasureEvent)
    }

    override fun trackTipsClickEvent() {
        tracker.trackEvent(ActionPotMeterTipsShowEvent)
    }

    override fun trackViewPotMeterScrEvent(from: From) {
        tracker.trackEvent(ViewPotMeterScrEvent(from.toData()))
    }

    /**
     * The when is an expression without an else branch, so a new From value will not compile until
     * it gets a string here; note the mixed styles, e.g. HOME is sent as mainScreen and PLANT_CARD
     * as plant_card.
     */
    private fun From.toData(): String = when (this) {
        From.HOME -> "mainScreen"
        From.CAROUSEL -> "carousel"
        From.SNAP_HISTORY -> "snapHistory"
        From.DESCRIPTION -> "description"
        From.PLANT_CARD -> "plant_card"
        From.WATER_CALCULATOR -> "water_calculator"
    }

    /**
     * Width and height are the only two strings this class sends as the measure type.
     */
    private fun MeasurementType.toData() = when (this) {
        MeasurementType.WIDTH -> WIDTH
        MeasurementType.HEIGHT -> HEIGHT
    }

    companion object {
        private const val WIDTH = "width"
        private const val HEIGHT = "height"
    }
}
