/*
 * Declares the analytics contract for launch-time reporting. It mixes one-off events, such as
 * first launch, session start and first main view, with reports of user and configuration state:
 * experiment values, model ids, weather access, premium status, reminder limits, night mode and
 * the moon calendar setting. Each method takes at most one value, typed by app data or analytic
 * model classes rather than raw strings.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.model.UserPremiumStatusAnalytic
import org.belrelix.wtplant.app.data.model.ConsultationPriceAbTest
import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility

interface IAppLaunchEventsTracker {

    fun trackControlGroup(controlGroup: Int)

    fun trackOnboardingAbTest(value: OnboardingAbTest)

    fun trackMlId(mlId: MlId)

    fun trackDiagnoseMlId(mlId: MlId)

    fun trackLaunchCounter()

    fun trackWeatherAccessibility(accessibility: WeatherAccessibility)

    fun trackConsultationPriceAbTest(value: ConsultationPriceAbTest)

    fun trackFirstLaunch()

    fun trackViewMainFirstly()

    fun trackStartSession()

    fun trackMoonCalendarEnabled(enabled: Boolean)

    fun trackNightMode(isNightMode: Boolean)

    fun trackUserPremiumStatus(status: UserPremiumStatusAnalytic)

    fun trackReminderSpecialLimit(limitType: RemindersSpecialLimit)
}
