/*
 * Sends water-calculator events to the injected IAnalyticEventTracker. These are a parameterless
 * button event, a yes/no choice about watering frequency, and the screen the calculator was opened
 * from, with each argument mapped to a string first.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionCalculateWaterBtn
import org.belrelix.wtplant.app.analytics.model.event.UseWaterFrequencyEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewWaterCalculatorSrcEvent

internal class WaterCalculatorTracker(
    private val tracker: IAnalyticEventTracker
): IWaterCalculatorTracker {

    override fun trackActionCalculateWaterBtn() {
        tracker.trackEvent(ActionCalculateWaterBtn)
    }

    override fun trackUseWaterFrequency(use: Boolean) {
        tracker.trackEvent(UseWaterFrequencyEvent(use.toData()))
    }

    override fun trackViewWaterCalculatorSrc(from: IWaterCalculatorTracker.From) {
        tracker.trackEvent(ViewWaterCalculatorSrcEvent(from.toData()))
    }

    /**
     * true becomes "yes" and false becomes "no". The extension is private to this class, so it
     * does not clash with the Boolean mapping in WeatherEventsTracker.
     */
    private fun Boolean.toData() = if (this) "yes" else "no"

    /**
     * The first three strings are capitalized and the reminder and amount ones are snake case;
     * they are sent exactly as written.
     */
    private fun IWaterCalculatorTracker.From.toData() = when (this) {
        IWaterCalculatorTracker.From.DESCRIPTION -> "Description"
        IWaterCalculatorTracker.From.PLANT_CARD -> "PlantCard"
        IWaterCalculatorTracker.From.CAROUSEL -> "Carousel"
        IWaterCalculatorTracker.From.WATER_REMINDER -> "water_reminder_scr"
        IWaterCalculatorTracker.From.AMOUNT_OF_WATER -> "amount_of_water"
    }
}
