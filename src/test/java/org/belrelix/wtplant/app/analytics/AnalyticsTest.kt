/*
 * Tests analytics routing in the Koin graph of the Robolectric-started Application. Screen-level
 * trackers resolved from Koin forward events to per-SDK trackers, which here resolve to Recorder
 * instances bound by loadAnalyticsOver. loadAnalyticsOver must run before any tracker is fetched,
 * because only trackers built after it receive the recorders. The first two tests read what each
 * recorder collected. The third binds no recorders and instead reads what the real start-up left
 * in the Amplitude connector's identity store.
 */
package org.belrelix.wtplant.app.analytics

import android.app.Activity
import com.amplitude.analytics.connector.AnalyticsConnector
import org.belrelix.wtplant.analytic.model.AnalyticEvent
import org.belrelix.wtplant.analytic.model.AnalyticTrackerType
import org.belrelix.wtplant.analytic.model.CmpStatusAnalytic
import org.belrelix.wtplant.analytic.model.UserPremiumStatusAnalytic
import org.belrelix.wtplant.analytic.qonversion.IQonversionAnalytics
import org.belrelix.wtplant.analytic.tracker.ISpecificAnalyticEventTracker
import org.belrelix.wtplant.analytic.tracker.IUserIdAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.trackers.IMainScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IScreenEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.onboarding.IOnboardingEventsTracker
import org.belrelix.wtplant.app.data.model.ConsultationPriceAbTest
import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.stopApp
import org.json.JSONObject
import org.belrelix.wtplant.app.analytics.di.analyticsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * Analytics as the Application starts it: screen trackers -> aggregator -> SDK trackers.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @After
    fun tearDown() = stopApp()

    /** Keeps what the aggregator hands to one SDK tracker. */
    private class Recorder(override val type: AnalyticTrackerType) : IAmplitudeAnalytics,
        IAppsflyerAnalytics, IGoogleFirebaseAnalytics {
        // Event names in the order trackEvent received them; params holds each event's parameter
        // map at the same index, so params[i] belongs to events[i].
        val events = mutableListOf<String>()
        val params = mutableListOf<Map<String, Any>>()
        // Filled only by the two-argument setUserId; the single-argument overload and every later
        // override do nothing or return a constant, so only event and user-id routing can be
        // observed.
        val userIds = mutableListOf<String?>()
        override val deviceId: String? = null
        override val specificEventProcessors = emptyList<ISpecificAnalyticEventTracker.SpecificTrackEventProcessor>()
        override fun trackEvent(event: AnalyticEvent) { events += event.name; params += event.params }
        override fun setUserId(userId: String?, startNewSession: Boolean) { userIds += userId }
        override fun setUserId(userId: String) = Unit
        override fun updateConsentStatus() = Unit
        override fun trackLaunchCounter() = Unit
        override fun trackAbTestPropertyNightMode(isNightMode: Boolean) = Unit
        override fun trackWeatherAccessibility(accessibility: WeatherAccessibility) = Unit
        override fun trackAbTestPropertyReminderSpecialLimit(limitType: RemindersSpecialLimit) = Unit
        override fun trackMlId(mlId: MlId) = Unit
        override fun trackDiagnoseMlId(mlId: MlId) = Unit
        override fun trackAbTestPropertyOnboarding(onboardingAbTest: OnboardingAbTest) = Unit
        override fun trackUserPremiumStatus(status: UserPremiumStatusAnalytic) = Unit
        override fun trackMoonCalendarEnabled(enabled: Boolean) = Unit
        override fun trackControlGroup(controlGroup: Int) = Unit
        override fun trackConsultationPriceAbTest(value: ConsultationPriceAbTest) = Unit
        override fun trackCmpShow(isRepeated: Boolean) = Unit
        override fun trackCmpStatus(status: CmpStatusAnalytic) = Unit
        override fun setLimited(limited: Boolean) = Unit
        override fun isAnalyticLimited() = false
        override fun start(activity: Activity) = Unit
        override suspend fun getDeepLinkDataJson() = JSONObject()
        override fun onDeepLinkHandled() = Unit
    }

    /**
     * The started app has already built the trackers (its start-up uses analytics); loading the
     * module again gives fresh ones, built over these recorders.
     */
    private fun loadAnalyticsOver(
        amplitude: Recorder,
        appsflyer: Recorder = Recorder(AnalyticTrackerType.APPSFLYER),
        firebase: Recorder = Recorder(AnalyticTrackerType.FIREBASE),
        qonversionIds: MutableList<String?> = mutableListOf(),
    ) {
        // analyticsModule is loaded first and the override module second, so the later definitions
        // of the four SDK interfaces take effect and every tracker built afterwards receives these
        // objects.
        loadKoinModules(analyticsModule)
        loadKoinModules(module {
            single<IAmplitudeAnalytics> { amplitude }
            single<IAppsflyerAnalytics> { appsflyer }
            single<IGoogleFirebaseAnalytics> { firebase }
            // IQonversionAnalytics is not one of Recorder's interfaces, so an anonymous object
            // implements it, appending each user id, null included, to qonversionIds;
            // syncPurchases does nothing.
            single<IQonversionAnalytics> {
                object : IQonversionAnalytics {
                    override fun setUserId(userId: String?) { qonversionIds += userId }
                    override fun syncPurchases() = Unit
                }
            }
        })
    }

    @Test
    fun `a tracker's event reaches each SDK tracker of its types, and the user id reaches all`() {
        val amplitude = Recorder(AnalyticTrackerType.AMPLITUDE)
        val appsflyer = Recorder(AnalyticTrackerType.APPSFLYER)
        val firebase = Recorder(AnalyticTrackerType.FIREBASE)
        val qonversionIds = mutableListOf<String?>()
        loadAnalyticsOver(amplitude, appsflyer, firebase, qonversionIds)
        val koin = GlobalContext.get()

        // Three events and one user id. The asserts expect the account button only at Amplitude,
        // the screen name only at Firebase (as screen_view) and the photo crop at all three.
        koin.get<IMainScreenEventsTracker>().trackAccountBtnClicked()
        koin.get<IScreenEventsTracker>().trackScreenName("main")
        koin.get<IPhotoEventsTracker>().trackActionPhotoDoneIdentificationCrop(fromGallery = true, fromWidget = false)
        koin.get<IUserIdAnalyticEventTracker>().setUserId("42", true)

        assertEquals(listOf("action_account_btn", "action_photo_done"), amplitude.events)
        assertEquals(listOf("action_photo_done"), appsflyer.events)
        assertEquals(listOf("screen_view", "action_photo_done"), firebase.events)
        // The two-argument setUserId must reach every recorder exactly once, and the Qonversion
        // list must get the same id.
        listOf(amplitude, appsflyer, firebase).forEach { assertEquals(listOf("42"), it.userIds) }
        assertEquals(listOf<String?>("42"), qonversionIds)
    }

    @Test
    fun `the onboarding's continue reports the news choice the user made`() {
        // Only Amplitude is checked; the default Appsflyer and Firebase recorders still take
        // whatever is routed to them.
        val amplitude = Recorder(AnalyticTrackerType.AMPLITUDE)
        loadAnalyticsOver(amplitude)
        val tracker = GlobalContext.get().get<IOnboardingEventsTracker>()

        tracker.trackContinue(newsEnabled = true)
        tracker.trackContinue(newsEnabled = false)

        assertEquals(listOf("action_reg_continue", "action_reg_continue"), amplitude.events)
        // The choice travels in the box parameter, in call order: true gives onBox and false gives
        // offBox.
        assertEquals(listOf<Any?>("onBox", "offBox"), amplitude.params.map { it["box"] })
    }

    @Test
    fun `the user properties the launch sets, and the user id, are kept by Amplitude`() {
        // The started app's launch step tracks them once remote config is ready (here its defaults).
        GlobalContext.get().get<IUserIdAnalyticEventTracker>().setUserId("42", true)

        // Reads the connector's instance by the literal name in DEFAULT_INSTANCE; its identity
        // store holds the user id and the user properties set through Amplitude.
        val identity = AnalyticsConnector.getInstance(DEFAULT_INSTANCE).identityStore
        // These are the values expected from the remote config defaults. control_group is the
        // integer 0, not a string, so the map comparison checks the type as well.
        val expected = mapOf("weather_accessibility" to "on", "ml_id" to "plant.id", "diagnose_ml_id" to "plant.id", "control_group" to 0)
        // Only the expected keys are compared, so other user properties set during launch cannot
        // break the equality.
        fun kept() = identity.getIdentity().let { it.userId to it.userProperties.filterKeys { key -> key in expected } }
        // the remote config's fetch completes on the main looper, which runs as the test waits
        runCatching { awaitUntil("Amplitude keeps them", 20_000) { kept() == ("42" to expected) } }
        assertEquals("42" to expected, kept())
    }

    private companion object {
        /**
         * The backslash stops Kotlin from reading the text as a string template, so the value is
         * the literal name beginning with a dollar sign.
         */
        const val DEFAULT_INSTANCE = "\$default_instance"
    }
}
