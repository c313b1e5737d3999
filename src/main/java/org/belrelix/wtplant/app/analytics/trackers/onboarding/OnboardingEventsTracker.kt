/*
 * Turns onboarding and registration steps into analytics event objects and hands each one to the
 * injected IAnalyticEventTracker, with at most one trackEvent call per method. Steps without data
 * send fixed event objects. The other steps wrap their arguments, turning AuthProvider and the
 * news flag into the event's own enum values. Sign-in calls for providers other than GOOGLE and
 * FACEBOOK send nothing.
 */
package org.belrelix.wtplant.app.analytics.trackers.onboarding

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.OnboardingCloseRegistrationEvent
import org.belrelix.wtplant.app.analytics.model.event.OnboardingFeatureViewEvent
import org.belrelix.wtplant.app.analytics.model.event.OnboardingRegistrationContinueEvent
import org.belrelix.wtplant.app.analytics.model.event.OnboardingRegistrationSignInEvent
import org.belrelix.wtplant.app.analytics.model.event.OnboardingRegistrationSignInSuccessEvent
import org.belrelix.wtplant.app.analytics.model.event.OnboardingShowPushEvent
import org.belrelix.wtplant.app.analytics.model.event.OnboardingShowRegistrationEvent
import org.belrelix.wtplant.app.analytics.model.event.OnboardingTapPushEvent
import org.belrelix.wtplant.app.data.model.AuthProvider

class OnboardingEventsTracker(
    private val tracker: IAnalyticEventTracker
) : IOnboardingEventsTracker {

    /**
     * Page index and type are passed through unchanged, and no range check happens here.
     */
    override fun trackFeatureDisplayed(featurePageIndex: Int, type: Int) {
        tracker.trackEvent(
            OnboardingFeatureViewEvent(featurePageIndex, type)
        )
    }

    override fun trackShowRegistration(type: Int) {
        tracker.trackEvent(OnboardingShowRegistrationEvent(type))
    }

    override fun trackSignIn(provider: AuthProvider) {
        // The when is evaluated as the argument, so its else branch returns from trackSignIn
        // itself before trackEvent runs. For example, any provider other than GOOGLE or FACEBOOK
        // records no event.
        tracker.trackEvent(
            when(provider) {
                AuthProvider.GOOGLE -> OnboardingRegistrationSignInEvent(
                    OnboardingRegistrationSignInEvent.Provider.Google
                )
                AuthProvider.FACEBOOK -> OnboardingRegistrationSignInEvent(
                    OnboardingRegistrationSignInEvent.Provider.Facebook
                )
                else -> return
            }
        )
    }

    override fun trackSignInSuccess(provider: AuthProvider) {
        // This uses the same mapping as trackSignIn, so a success with any other provider is
        // dropped as well.
        tracker.trackEvent(
            when(provider) {
                AuthProvider.GOOGLE -> OnboardingRegistrationSignInSuccessEvent(
                    OnboardingRegistrationSignInSuccessEvent.Provider.Google
                )
                AuthProvider.FACEBOOK -> OnboardingRegistrationSignInSuccessEvent(
                    OnboardingRegistrationSignInSuccessEvent.Provider.Facebook
                )
                else -> return
            }
        )
    }

    override fun trackContinue(newsEnabled: Boolean) {
        // The Boolean becomes the event's On/Off value, so true is sent as NewsEnabled.On.
        tracker.trackEvent(
            OnboardingRegistrationContinueEvent(
                newsEnabled = if(newsEnabled) {
                    OnboardingRegistrationContinueEvent.NewsEnabled.On
                } else {
                    OnboardingRegistrationContinueEvent.NewsEnabled.Off
                }
            )
        )
    }

    /**
     * Closing registration carries no data, and neither do the two push events below, so each
     * sends one fixed event object.
     */
    override fun trackCloseRegistration() {
        tracker.trackEvent(OnboardingCloseRegistrationEvent)
    }

    override fun trackOnboardingShowPush() {
        tracker.trackEvent(OnboardingShowPushEvent)
    }

    override fun trackOnboardingTapPush() {
        tracker.trackEvent(OnboardingTapPushEvent)
    }
}
