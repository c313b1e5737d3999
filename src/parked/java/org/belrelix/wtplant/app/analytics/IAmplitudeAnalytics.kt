package org.belrelix.wtplant.app.analytics

import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility

/**
 * This adds Amplitude-only calls on top of generic events. The fixed tracker value decides which
 * events BpAnalytics routes here.
 */
interface IAmplitudeAnalytics : IEventTracker {

    override val tracker: Tracker
        get() = Tracker.AMPLITUDE

    fun setUserId(userId: String, startNewSession: Boolean)

    fun trackLaunchCounter()

    fun trackAbTestPropertyNightMode(isNightMode: Boolean)

    fun trackWeatherAccessibility(accessibility: WeatherAccessibility)

    fun trackAbTestPropertyReminderSpecialLimit(limitType: RemindersSpecialLimit)

    fun trackMlId(mlId: MlId)

    fun trackDiagnoseMlId(mlId: MlId)

    fun trackAbTestPropertyOnboarding(onboardingAbTest: OnboardingAbTest)
}
