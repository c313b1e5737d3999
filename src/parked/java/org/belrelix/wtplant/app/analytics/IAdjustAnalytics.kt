package org.belrelix.wtplant.app.analytics

/**
 * The tracker defaults to ADJUST, and implementations add the two Adjust-specific calls.
 */
interface IAdjustAnalytics :
    IEventTracker {

    override fun getTracker(): IEventTracker.Tracker = IEventTracker.Tracker.ADJUST

    fun trackEventTest()
    fun trackEventSubscription()
}
