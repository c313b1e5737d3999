package org.belrelix.wtplant.app.analytics

/**
 * This adds no calls. It only fixes the tracker to APPSFLYER for routing.
 */
interface IAppsflyerAnalytics : IEventTracker {

    override val tracker: Tracker
        get() = Tracker.APPSFLYER

}
