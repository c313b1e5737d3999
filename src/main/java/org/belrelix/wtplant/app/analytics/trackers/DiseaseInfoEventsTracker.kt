/*
 * Reports disease-info card actions to the injected analytic tracker. Ask-experts reuses the
 * shared ask event with its Card variant, so it sits beside ask clicks from other screens.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionDiseaseMore
import org.belrelix.wtplant.app.analytics.model.event.ActionDiseasesAskEvent

class DiseaseInfoEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IDiseaseInfoEventsTracker {

    override fun trackReadMoreDiseaseClicked() {
        tracker.trackEvent(ActionDiseaseMore)
    }

    override fun trackAskExpertsDiseaseClicked() {
        tracker.trackEvent(ActionDiseasesAskEvent.Card)
    }
}
