/*
 * Reports settings screen views and taps on the policy, rate, share, support and terms buttons to
 * the injected IAnalyticEventTracker. Each method sends one parameterless shared event object, so
 * the content of an event never depends on the call.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionPolicyBtnEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionRateBtnEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionShareBtnEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionSupportBtnEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionTermsBtnEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewSettingsScrEvent

class SettingsScreenEventsTracker(
    private val tracker: IAnalyticEventTracker
) : ISettingsScreenEventsTracker {

    override fun trackActionPolicyBtnEvent() {
        tracker.trackEvent(ActionPolicyBtnEvent)
    }

    override fun trackActionRateBtnEvent() {
        tracker.trackEvent(ActionRateBtnEvent)
    }

    override fun trackActionShareBtnEvent() {
        tracker.trackEvent(ActionShareBtnEvent)
    }

    override fun trackActionSupportBtnEvent() {
        tracker.trackEvent(ActionSupportBtnEvent)
    }

    override fun trackActionTermsBtnEvent() {
        tracker.trackEvent(ActionTermsBtnEvent)
    }

    /**
     * Nothing here filters repeated calls, so each call is sent as another view event.
     */
    override fun trackSettingsShown() {
        tracker.trackEvent(ViewSettingsScrEvent)
    }


}
