/*
 * Forwards common-problems screen actions to the injected analytic tracker. Each method sends
 * exactly one event. Only the disease card click carries data: its number, wrapped in the List
 * variant of the card event.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionBackCommonProblemsEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionSearchDiseasesEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewDiseasesCardEvent

class DiagnosingCommonProblemsEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IDiagnosingCommonProblemsEventsTracker {

    override fun trackDiseaseCardClicked(number: Int) {
        tracker.trackEvent(ViewDiseasesCardEvent.List(number))
    }

    override fun trackCloseCommonProblemsClicked() {
        tracker.trackEvent(ActionBackCommonProblemsEvent)
    }

    override fun trackSearchDiseaseClicked() {
        tracker.trackEvent(ActionSearchDiseasesEvent)
    }
}
