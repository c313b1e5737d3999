/*
 * One class implements both the weather widget and the weather screen tracker interfaces, sending
 * one event per call to the injected IAnalyticEventTracker. Most calls send a parameterless event
 * object. Only the widget click carries data, which is the permission state as a string.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.CloseWtAlertEvent
import org.belrelix.wtplant.app.analytics.model.event.GeoAlertSuccessEvent
import org.belrelix.wtplant.app.analytics.model.event.TapInOutEvent
import org.belrelix.wtplant.app.analytics.model.event.TapWtMainEvent
import org.belrelix.wtplant.app.analytics.model.event.TapWtPlants
import org.belrelix.wtplant.app.analytics.model.event.TapWtSettings

internal class WeatherEventsTracker(
    private val tracker: IAnalyticEventTracker,
) :
    IWeatherWidgetEventsTracker,
    IWeatherScreenEventsTracker {

    override fun trackCloseAlert() {
        tracker.trackEvent(CloseWtAlertEvent)
    }

    override fun trackLocationAccessGranted() {
        tracker.trackEvent(GeoAlertSuccessEvent)
    }

    /**
     * This sends TapInOutEvent and not TapWtPlants; TapWtPlants is sent by
     * trackOpenWeatherFromPlants below.
     */
    override fun trackOpenPlants() {
        tracker.trackEvent(TapInOutEvent)
    }

    override fun trackOpenSettings() {
        tracker.trackEvent(TapWtSettings)
    }

    override fun trackOpenWeatherFromPlants() {
        tracker.trackEvent(TapWtPlants)
    }

    override fun trackWidgetClicked(
        permissionGranted: Boolean,
    ) {
        tracker.trackEvent(TapWtMainEvent(permissionGranted.toData()))
    }

    /**
     * A granted permission gives "Allow" and a refused one gives "notAllow", taken from the
     * companion constants.
     */
    private fun Boolean.toData() =
        if (this) VALUE_PERMISSIONS_GRANTED else VALUE_PERMISSIONS_NOT_GRANTED

    companion object {
        private const val VALUE_PERMISSIONS_GRANTED = "Allow"
        private const val VALUE_PERMISSIONS_NOT_GRANTED = "notAllow"
    }
}
