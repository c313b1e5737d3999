/*
 * Reports which bottom tab was viewed by sending one of the fixed ViewTabBarEvent values to the
 * injected IAnalyticEventTracker. Each method takes no arguments and sends exactly one event.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ViewTabBarEvent

internal class TabNavigationEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : ITabNavigationEventsTracker {

    override fun trackViewTabDiagnose() {
        tracker.trackEvent(ViewTabBarEvent.Diagnose)
    }

    override fun trackViewTabExplore() {
        tracker.trackEvent(ViewTabBarEvent.Explore)
    }

    override fun trackViewTabHome() {
        tracker.trackEvent(ViewTabBarEvent.Home)
    }

    override fun trackViewTabMyPlants() {
        tracker.trackEvent(ViewTabBarEvent.MyPlants)
    }

    /**
     * Sends its own ViewTabBarEvent value, so an entry through the shortcut is recorded apart from
     * trackViewTabMyPlants.
     */
    override fun trackViewTabMyPlantsShortcut() {
        tracker.trackEvent(ViewTabBarEvent.MyPlantsShortcut)
    }
}
