/*
 * Reports user properties to the app-launch analytics tracker at startup. init starts a background
 * coroutine that waits for remote config to be ready. It then reads each A/B test value from
 * remote config, stores the weather and reminder values in their repositories, and tracks each
 * value in a fixed order. Only after that does it start a child coroutine that reports a premium
 * status for every non-null subscription value the billing repository emits.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.belrelix.wtplant.analytic.model.UserPremiumStatusAnalytic
import org.belrelix.wtplant.app.analytics.trackers.IAppLaunchEventsTracker
import org.belrelix.wtplant.app.data.model.billing.GoogleBillingSubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.NoSubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.SubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.UserSubscriptionInfo
import org.belrelix.wtplant.app.repository.IAbTestLimitsRepository
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.repository.IWeatherRepository

class AppLaunchUserPropertiesInteractor(
    private val scope: CoroutineScope,
    private val trackerAppLaunch: IAppLaunchEventsTracker,
    private val billingProductsRepository: IBillingProductsRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val weatherRepository: IWeatherRepository,
    private val limitsRepository: IAbTestLimitsRepository
) : IAppLaunchUserPropertiesInteractor {

    override fun init() {
        // Each call starts a new coroutine and, later, another subscription collector, so repeated
        // calls repeat every tracking event.
        scope.launch(Dispatchers.Default) {
            trackUserProperties()
            // This child starts only after trackUserProperties returns, so subscription status is
            // reported only once remote config has initialized.
            launch {
                billingProductsRepository.activeSubscriptionInfo.filterNotNull().collect { trackUserSubscriptionStatus(it) }
            }
        }
    }

    /**
     * Suspends until isInitialized emits true; if it never does, neither these values nor the
     * subscription status are tracked.
     */
    private suspend fun trackUserProperties() {
        // Ab tests
        remoteConfigRepository.isInitialized.filter { isInitialized -> isInitialized }.first()
        // 1. Weather Accessibility Ab Test
        with(remoteConfigRepository) {
            val weatherAccessibility = getWeatherAccessibility()
            weatherRepository.saveAccessibility(weatherAccessibility)
            trackerAppLaunch.trackWeatherAccessibility(weatherAccessibility)
        }
        // 2. Special Reminder Limit Ab Test
        if (!limitsRepository.wasSavedRemindersSpecialLimit()) {
            val specialRemindersLimit = remoteConfigRepository.getRemindersSpecialLimit()
            limitsRepository.updateRemindersSpecialLimit(specialRemindersLimit)
        }
        // Runs in both branches, so the limit is tracked whether it was just saved or saved
        // earlier.
        trackerAppLaunch.trackReminderSpecialLimit(limitsRepository.currentRemindersSpecialLimit())
        // 3. AI networks Ab Tests
        with(remoteConfigRepository) {
            trackerAppLaunch.trackMlId(getAiNetwork())
            trackerAppLaunch.trackDiagnoseMlId(getDiagnoseAiNetwork())
        }
        // 4. Onboarding Experiment
        with(remoteConfigRepository) {
            trackerAppLaunch.trackOnboardingAbTest(getOnboardingAbTest())
        }
        // 5. Consultation price Ab Test
        with(remoteConfigRepository) {
            trackerAppLaunch.trackConsultationPriceAbTest(getConsultationPriceAbTest())
        }

        with(remoteConfigRepository) {
            // 6. Control Group Experiment
            trackerAppLaunch.trackControlGroup(getControlGroup())

            // 7. Moon calendar Experiment
            trackerAppLaunch.trackMoonCalendarEnabled(getMoonCalendar())
        }
    }

    private fun trackUserSubscriptionStatus(subscriptionInfo: SubscriptionInfo) {
        // NoSubscriptionInfo is matched by equality and the others by type, each mapped to a
        // separate premium status.
        val userStatus = when (subscriptionInfo) {
            NoSubscriptionInfo -> UserPremiumStatusAnalytic.FREE_USER
            is UserSubscriptionInfo -> UserPremiumStatusAnalytic.PAY_LANDING
            is GoogleBillingSubscriptionInfo -> UserPremiumStatusAnalytic.PAY_STORE
        }
        // Called on every emitted value, so the same status can be tracked more than once.
        trackerAppLaunch.trackUserPremiumStatus(userStatus)
    }
}
