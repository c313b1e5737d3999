/*
 * Reports guide-screen button clicks. Each public method passes its own fixed type string to a
 * single private helper, which wraps that string in the guide button event and hands it to the
 * injected tracker.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionGuideScreenBtnEvent

class GuideScreenEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IGuideScreenEventsTracker {

    override fun trackGuideScreenBtnPlant() {
        eventGuideScreenBtn(DATA_TYPE_PLANT)
    }

    override fun trackGuideScreenBtnDisease() {
        eventGuideScreenBtn(DATA_TYPE_DISEASE)
    }

    override fun trackGuideScreenBtnLink() {
        eventGuideScreenBtn(DATA_TYPE_LINK)
    }

    private fun eventGuideScreenBtn(type: String) {
        tracker.trackEvent(ActionGuideScreenBtnEvent(type = type))
    }

    /**
     * These are the only type values this class sends, so renaming one changes the reported data.
     */
    private companion object {
        const val DATA_TYPE_PLANT = "plant"
        const val DATA_TYPE_DISEASE= "disease"
        const val DATA_TYPE_LINK = "link"
    }
}
