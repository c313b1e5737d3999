/*
 * Turns account-screen UI callbacks into analytics events by sending one fixed event object per
 * method to the injected tracker. No method takes arguments, reads state or depends on call order,
 * so each callback maps straight to a single trackEvent call.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionDoneProfile
import org.belrelix.wtplant.app.analytics.model.event.ActionEditProfileBtn
import org.belrelix.wtplant.app.analytics.model.event.ActionRegBtnEvent
import org.belrelix.wtplant.app.analytics.model.event.ActionSettingsBtn
import org.belrelix.wtplant.app.analytics.model.event.ViewAccountScrEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewRegistrationScrEvent

class AccountScreenEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IAccountScreenEventsTracker {

    override fun trackAccountShown() {
        tracker.trackEvent(ViewAccountScrEvent)
    }

    /**
     * The Google and Facebook buttons share one ActionRegBtnEvent type and differ only by variant.
     */
    override fun trackActionRegGoogleBtnClicked() {
        tracker.trackEvent(ActionRegBtnEvent.Google)
    }

    override fun trackActionRegFacebookBtnClicked() {
        tracker.trackEvent(ActionRegBtnEvent.Facebook)
    }

    /**
     * Sign-in screen display is reported as the registration-screen view event, not a separate
     * sign-in event.
     */
    override fun trackSignInShown() {
        tracker.trackEvent(ViewRegistrationScrEvent)
    }

    override fun trackActionSettingsBtnClicked() {
        tracker.trackEvent(ActionSettingsBtn)
    }

    override fun trackActionEditBtnClicked() {
        tracker.trackEvent(ActionEditProfileBtn)
    }

    override fun trackActionDoneClicked() {
        tracker.trackEvent(ActionDoneProfile)
    }
}
