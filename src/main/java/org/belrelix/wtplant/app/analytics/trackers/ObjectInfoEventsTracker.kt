/*
 * Tracks taps on an object's info screen: read-more, article, tag, share, guide and back. Buttons
 * with no context send a singleton event. Share and guide-open also report the From section where
 * the tap happened, and guide-open adds the guide type as a second label. Each call hands one
 * event to the injected tracker and keeps no state.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionArticleIBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionBackDescriptionBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionGuideOpenBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionIconBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionReadMore
import org.belrelix.wtplant.app.analytics.model.event.ActionShareBtn

class ObjectInfoEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IObjectInfoEventsTracker {
    override fun trackReadMoreDescriptionClicked() {
        tracker.trackEvent(ActionReadMore)
    }

    override fun trackArticleClicked() {
        tracker.trackEvent(ActionArticleIBtn)
    }

    override fun trackTagClicked() {
        tracker.trackEvent(ActionIconBtn)
    }

    /**
     * Both labels are computed before the event is built. The guide type goes through its own
     * toData() extension, not the From mapping below.
     */
    override fun trackActionGuideOpen(
        from: IObjectInfoEventsTracker.From,
        type: IGuideEventsTracker.GuideType
    ) {
        tracker.trackEvent(ActionGuideOpenBtn(from.toData(), type.toData()))
    }

    override fun trackShareClicked(from: IObjectInfoEventsTracker.From) {
        tracker.trackEvent(ActionShareBtn(from.toData()))
    }

    override fun trackBackClicked() {
        tracker.trackEvent(ActionBackDescriptionBtn)
    }

    /**
     * Share and guide-open both use this mapping, so a section yields the same label in both
     * events; for example, OBJECT_INFO_STATE_PLANT_CARD gives "plantCard".
     */
    private fun IObjectInfoEventsTracker.From.toData() = when(this) {
        IObjectInfoEventsTracker.From.CAROUSEL -> DATA_FROM_CAROUSEL
        IObjectInfoEventsTracker.From.OBJECT_INFO_STATE_DESCRIPTION -> DATA_FROM_DESCRIPTION
        IObjectInfoEventsTracker.From.OBJECT_INFO_STATE_PLANT_CARD -> DATA_FROM_PLANT_CARD
    }

    companion object {
        private const val DATA_FROM_CAROUSEL = "carousel"
        private const val DATA_FROM_DESCRIPTION = "description"
        private const val DATA_FROM_PLANT_CARD = "plantCard"
    }
}
