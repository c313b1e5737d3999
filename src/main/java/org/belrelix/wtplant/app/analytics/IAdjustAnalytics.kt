/*
 * Adjust tracker contract that fixes the tracker to ADJUST and adds two tracking calls.
 */
package org.belrelix.wtplant.app.analytics

interface IAdjustAnalytics :
    IEventTracker {

    override val tracker: IEventTracker.Tracker get() = IEventTracker.Tracker.ADJUST

    fun trackEventTest()
    fun trackEventSubscription()
}
