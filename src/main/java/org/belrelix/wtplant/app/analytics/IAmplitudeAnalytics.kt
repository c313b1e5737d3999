package org.belrelix.wtplant.app.analytics

import org.belrelix.wtplant.analytic.model.AnalyticTrackerType
import org.belrelix.wtplant.analytic.model.CmpStatusAnalytic
import org.belrelix.wtplant.analytic.model.UserPremiumStatusAnalytic
import org.belrelix.wtplant.analytic.tracker.ISpecificAnalyticEventTracker
import org.belrelix.wtplant.app.data.model.ConsultationPriceAbTest
import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility

/**
 * This adds Amplitude-only calls on top of generic events. The fixed tracker type decides which
 * events the aggregator routes here.
 */
interface IAmplitudeAnalytics : ISpecificAnalyticEventTracker {

    override val type: AnalyticTrackerType
        get() = AnalyticTrackerType.AMPLITUDE

    /**
     * Amplitude's device id; null while Amplitude has none.
     */
    val deviceId: String?

    override fun setUserId(userId: String?, startNewSession: Boolean)

    fun trackLaunchCounter()

    fun trackAbTestPropertyNightMode(isNightMode: Boolean)

    fun trackWeatherAccessibility(accessibility: WeatherAccessibility)

    fun trackAbTestPropertyReminderSpecialLimit(limitType: RemindersSpecialLimit)

    fun trackMlId(mlId: MlId)

    fun trackDiagnoseMlId(mlId: MlId)

    fun trackAbTestPropertyOnboarding(onboardingAbTest: OnboardingAbTest)

    fun trackUserPremiumStatus(status: UserPremiumStatusAnalytic)

    fun trackMoonCalendarEnabled(enabled: Boolean)

    fun trackControlGroup(controlGroup: Int)

    fun trackConsultationPriceAbTest(value: ConsultationPriceAbTest)

    fun trackCmpShow(isRepeated: Boolean)

    fun trackCmpStatus(status: CmpStatusAnalytic)

    fun setLimited(limited: Boolean)

    fun isAnalyticLimited(): Boolean

    /** A consultation purchase as Amplitude gets it: the number of consultations bought. */
    data class ConsultationData(val count: String)
}
