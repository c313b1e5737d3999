/*
 * Reports app-launch facts through two sinks. Session start and first launch go to the general
 * event tracker, while user properties, A/B test groups, ML model ids and the first main-screen
 * view go to the Amplitude-specific analytics object. Apart from trackFirstLaunch, each method
 * forwards its argument unchanged. trackFirstLaunch is the only one that reads device state.
 */
package org.belrelix.wtplant.app.analytics.trackers

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.analytic.model.UserPremiumStatusAnalytic
import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.AppStartSessionEvent
import org.belrelix.wtplant.app.analytics.model.event.FirstLaunchEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewMainScrFirstlyEvent
import org.belrelix.wtplant.app.data.model.ConsultationPriceAbTest
import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility
import timber.log.Timber

/**
 * The context is used only to query the advertising id info on first launch.
 */
class AppLaunchEventsTracker(
    private val context: Context,
    private val tracker: IAnalyticEventTracker,
    private val amplitudeAnalytics: IAmplitudeAnalytics,
) : IAppLaunchEventsTracker {

    override fun trackStartSession() {
        tracker.trackEvent(AppStartSessionEvent)
    }

    override fun trackUserPremiumStatus(status: UserPremiumStatusAnalytic) {
        amplitudeAnalytics.trackUserPremiumStatus(status)
    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and throws when called on the main thread,
     * so this must run on a background thread.
     */
    override fun trackFirstLaunch() {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // The event carries availability, so the platform's limit-ad-tracking flag is
            // inverted: limited tracking is sent as false.
            val isAdTrackingAvailable = !adInfo.isLimitAdTrackingEnabled
            tracker.trackEvent(FirstLaunchEvent(isAdTrackingAvailable))
        } catch (e: Exception) {
            Timber.e(e, "Can't get AdvertisingIdInfo")
        }
    }

    override fun trackWeatherAccessibility(accessibility: WeatherAccessibility) {
        // The Amplitude tracker sends the wrapper as its value.
        amplitudeAnalytics.trackWeatherAccessibility(accessibility)
    }

    override fun trackLaunchCounter() {
        amplitudeAnalytics.trackLaunchCounter()
    }

    override fun trackDiagnoseMlId(mlId: MlId) {
        amplitudeAnalytics.trackDiagnoseMlId(mlId)
    }

    override fun trackMlId(mlId: MlId) {
        amplitudeAnalytics.trackMlId(mlId)
    }

    override fun trackMoonCalendarEnabled(enabled: Boolean) {
        amplitudeAnalytics.trackMoonCalendarEnabled(enabled)
    }

    /**
     * This and the next two methods forward to the A/B-test property setters on the Amplitude
     * object.
     */
    override fun trackOnboardingAbTest(value: OnboardingAbTest) {
        amplitudeAnalytics.trackAbTestPropertyOnboarding(value)
    }

    override fun trackNightMode(isNightMode: Boolean) {
        amplitudeAnalytics.trackAbTestPropertyNightMode(isNightMode)
    }

    override fun trackReminderSpecialLimit(limitType: RemindersSpecialLimit) {
        amplitudeAnalytics.trackAbTestPropertyReminderSpecialLimit(limitType)
    }

    override fun trackControlGroup(controlGroup: Int) {
        amplitudeAnalytics.trackControlGroup(controlGroup)
    }

    override fun trackConsultationPriceAbTest(value: ConsultationPriceAbTest) {
        amplitudeAnalytics.trackConsultationPriceAbTest(value)
    }

    /**
     * This event is sent through the Amplitude object rather than the general tracker used by
     * trackStartSession.
     */
    override fun trackViewMainFirstly() {
        amplitudeAnalytics.trackEvent(ViewMainScrFirstlyEvent)
    }
}
