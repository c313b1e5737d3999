/*
 * Turns a social-media button tap into an ActionSocialMediaBtnEvent and hands it to the injected
 * IAnalyticEventTracker. The tap is described by two interface enums, the screen it came from and
 * the button pressed. Each enum goes through a private extension that maps it to a fixed string,
 * so the event carries plain strings rather than enum values.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionSocialMediaBtnEvent

internal class SocialNetworkEventsTracker(
    private val tracker: IAnalyticEventTracker
): ISocialNetworkEventsTracker {

    /**
     * These strings are the values the event records, so renaming one changes what is sent for
     * that screen or button.
     */
    companion object {
        private const val DATA_FROM_ACCOUNT = "account"
        private const val DATA_FROM_EXPLORE = "explore"
        private const val DATA_BTN_TIKTOK = "tiktok"
        private const val DATA_BTN_INSTAGRAM = "instagram"
    }

    override fun trackActionSocialMediaBtnClicked(
        from: ISocialNetworkEventsTracker.From,
        btn: ISocialNetworkEventsTracker.Btn
    ) {
        val event = ActionSocialMediaBtnEvent(from.toData(), btn.toData())
        tracker.trackEvent(event)
    }

    private fun ISocialNetworkEventsTracker.From.toData() = when (this) {
        ISocialNetworkEventsTracker.From.ACCOUNT -> DATA_FROM_ACCOUNT
        ISocialNetworkEventsTracker.From.EXPLORE -> DATA_FROM_EXPLORE
    }

    private fun ISocialNetworkEventsTracker.Btn.toData() = when (this) {
        ISocialNetworkEventsTracker.Btn.TIKTOK -> DATA_BTN_TIKTOK
        ISocialNetworkEventsTracker.Btn.INSTAGRAM -> DATA_BTN_INSTAGRAM
    }
}
