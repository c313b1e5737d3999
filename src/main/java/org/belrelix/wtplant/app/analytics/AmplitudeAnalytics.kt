/*
 * Sends analytic events and user properties to Amplitude through one client built from the app and
 * API key. Events go through track with their name and params. Settings such as A/B test groups,
 * ML ids, premium status and consent status are stored as user properties through identify.
 * specificEventProcessors supplies a processor that rewrites subscription purchase events before
 * sending them along the same track path. The SDK's opt-out flag turns collection off and on.
 */
package org.belrelix.wtplant.app.analytics

import android.app.Application

import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.android.events.Identify

import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.BaseSubsPurchaseCompletedEvent
import org.belrelix.wtplant.analytic.model.CmpStatusAnalytic
import org.belrelix.wtplant.analytic.model.UserPremiumStatusAnalytic
import org.belrelix.wtplant.analytic.tracker.ISpecificAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.AnalyticsEventParams
import org.belrelix.wtplant.app.data.model.ConsultationPriceAbTest
import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility
import org.json.JSONObject

class AmplitudeAnalytics(app: Application, key: String) : IAmplitudeAnalytics {

    /**
     * Created during construction; every method below uses this single client.
     */
    private val amplitude = Amplitude(Configuration(apiKey = key, context = app))

    private fun toJson(map: Map<String, Any>): JSONObject {
        val json = JSONObject()
        map.entries.forEach {
            json.put(it.key, it.value)
        }
        return json
    }

    override val deviceId: String?
        get() = amplitude.getDeviceId()

    override fun trackEvent(event: AnalyticEvent) {
        amplitude.track(event.name, event.params)
    }

    override fun setUserId(userId: String?, startNewSession: Boolean) {
        amplitude.setUserId(userId)
    }

    override fun trackLaunchCounter() {
        // Identify.add adds 1 to the stored numeric property, so after the third launch it reads
        // 3.
        amplitude.identify(Identify().add(AnalyticsEventParams.LAUNCH_COUNTER, 1))
    }

    override fun trackAbTestPropertyNightMode(isNightMode: Boolean) {
        // Identify.set replaces the property, so Amplitude keeps only the latest value.
        amplitude.identify(Identify().set(PROPERTY_NIGHT_MODE, isNightMode))
    }

    override fun trackWeatherAccessibility(accessibility: WeatherAccessibility) {
        amplitude.identify(Identify().set(PROPERTY_WEATHER_ACCESSIBILITY, accessibility.value))
    }

    override fun trackAbTestPropertyReminderSpecialLimit(limitType: RemindersSpecialLimit) {
        amplitude.identify(Identify().set(PROPERTY_REMINDERS_SPECIAL_LIMIT, limitType.value))
    }

    override fun trackMlId(mlId: MlId) {
        amplitude.identify(Identify().set(PROPERTY_ML_ID, mlId.value))
    }

    override fun trackDiagnoseMlId(mlId: MlId) {
        amplitude.identify(Identify().set(PROPERTY_DIAGNOSE_ML_ID, mlId.value))
    }

    override fun trackAbTestPropertyOnboarding(onboardingAbTest: OnboardingAbTest) {
        amplitude.identify(Identify().set(PROPERTY_ONBOARDING, onboardingAbTest.value))
    }

    override fun trackUserPremiumStatus(status: UserPremiumStatusAnalytic) {
        // Sends the enum constant's name in lower case, so renaming a constant changes the value
        // Amplitude records.
        amplitude.identify(Identify().set(PROPERTY_PREMIUM_STATUS, status.name.lowercase()))
    }

    override fun trackMoonCalendarEnabled(enabled: Boolean) {
        amplitude.identify(Identify().set(PROPERTY_MOON_CALENDAR, enabled))
    }

    override fun trackControlGroup(controlGroup: Int) {
        amplitude.identify(Identify().set(PROPERTY_CONTROL_GROUP, controlGroup))
    }

    override fun trackConsultationPriceAbTest(value: ConsultationPriceAbTest) {
        amplitude.identify(Identify().set(PROPERTY_CONSULTATION_PRICE, value.value))
    }

    override fun trackCmpShow(isRepeated: Boolean) {
        // Sent as an event rather than a user property, so each show is counted, with a flag for
        // repeats.
        amplitude.track(EVENT_CMP_SHOW, mapOf(PARAM_REPEATED to isRepeated))
    }

    override fun trackCmpStatus(status: CmpStatusAnalytic) {
        amplitude.identify(Identify().set(PROPERTY_CMP_STATUS, status.name.lowercase()))
    }

    /**
     * A limited Amplitude keeps nothing and sends nothing until it is unlimited again.
     */
    override fun setLimited(limited: Boolean) {
        amplitude.configuration.optOut = limited
    }

    /**
     * Reads back the same opt-out flag that setLimited writes.
     */
    override fun isAnalyticLimited(): Boolean = amplitude.configuration.optOut

    /**
     * Each read builds a new list and a new processor.
     */
    override val specificEventProcessors: List<ISpecificAnalyticEventTracker.SpecificTrackEventProcessor>
        get() = listOf(PurchaseEventProcessor())

    interface AmplitudeSpecificEventProcessor : ISpecificAnalyticEventTracker.SpecificTrackEventProcessor

    /**
     * An inner class, so it can reach the outer trackEvent, which sends directly to Amplitude and
     * does not run the processors again.
     */
    inner class PurchaseEventProcessor : AmplitudeSpecificEventProcessor {

        override fun canHandle(event: AnalyticEvent): Boolean = event is BaseSubsPurchaseCompletedEvent

        override fun trackEvent(event: AnalyticEvent) {
            // The copy keeps the event name; sub_id is set first, so an original param also named
            // sub_id would overwrite the product id.
            this@AmplitudeAnalytics.trackEvent(object : AnalyticEvent(name = event.name) {
                init {
                    // The cast relies on canHandle; calling trackEvent with any other event type
                    // throws ClassCastException.
                    params["sub_id"] = (event as BaseSubsPurchaseCompletedEvent).productInfo.productId
                    params.putAll(event.params)
                }
            })
        }

    }

    /**
     * These keys are the property and event names stored in Amplitude, so changing one splits the
     * data under a new name.
     */
    private companion object {
        const val PROPERTY_NIGHT_MODE = "ab_night_mode"
        const val PROPERTY_WEATHER_ACCESSIBILITY = "weather_accessibility"
        const val PROPERTY_REMINDERS_SPECIAL_LIMIT = "ab_reminders_special_limit"
        const val PROPERTY_ML_ID = "ml_id"
        const val PROPERTY_DIAGNOSE_ML_ID = "diagnose_ml_id"
        const val PROPERTY_ONBOARDING = "ab_onboarding"
        const val PROPERTY_PREMIUM_STATUS = "premium_status"
        const val PROPERTY_MOON_CALENDAR = "moon_calendar_enabled"
        const val PROPERTY_CONTROL_GROUP = "control_group"
        const val PROPERTY_CONSULTATION_PRICE = "ab_consultation_price"
        const val PROPERTY_CMP_STATUS = "cmp_status"
        const val EVENT_CMP_SHOW = "cmp_show"
        const val PARAM_REPEATED = "repeated"
    }
}
