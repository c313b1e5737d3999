/*
 * Runs the main activity's start-up: once the app setup is done, onAppSetupDone waits for a fresh
 * check of the mandatory events and sends a navigation command for the first event that applies.
 * The app-setup waiting itself is delegated to AppSetupWaitingBehaviourImpl, built from the
 * first-launch, premium, remote config and consent dependencies. Commands go through
 * BaseViewModel's queue, so a command sent while another waits is kept until the collecting
 * fragment handles the earlier one.
 */
package org.belrelix.wtplant.app.view.activity.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.trackers.IAppLaunchEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPresentEventsTracker
import org.belrelix.wtplant.app.data.interactors.IAnalyticsInteractor
import org.belrelix.wtplant.app.data.interactors.IMandatoryEventsInteractor
import org.belrelix.wtplant.app.data.interactors.IUserConsentStatusInteractor
import org.belrelix.wtplant.app.data.interactors.IUserSubsInteractor
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.activity.main.behaviour.AppSetupWaitingBehaviour
import org.belrelix.wtplant.app.view.activity.main.behaviour.AppSetupWaitingBehaviourImpl
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionFragment
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The main activity's start-up view model: it holds the splash screen until the app setup is done
 * (createMainActivityStartViewModel gives its constructor).
 */
class MainActivityStartViewModel(
    private val mandatoryEventsInteractor: IMandatoryEventsInteractor,
    private val mainFirstLaunchRepository: IMainFirstLaunchRepository,
    private val authRepository: IAuthRepository,
    private val userSubsInteractor: IUserSubsInteractor,
    private val deviceInfoRepository: IDeviceInfoRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val userConsentStatusInteractor: IUserConsentStatusInteractor,
    private val freeRecognitionRepository: IFreeRecognitionRepository,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val appLaunchEventsTracker: IAppLaunchEventsTracker,
    private val presentEventsTracker: IPresentEventsTracker,
    private val screenTracker: IScreenNavigationTracker,
    private val amplitudeAnalytics: IAmplitudeAnalytics,
) : BaseViewModel(), AppSetupWaitingBehaviour by AppSetupWaitingBehaviourImpl(
    firstLaunchRepository = mainFirstLaunchRepository,
    premiumStateRepository = premiumStateRepository,
    remoteConfigRepository = remoteConfigRepository,
    userConsentStatusInteractor = userConsentStatusInteractor,
) {

    /**
     * After the app setup the main screen opens the first start-up event, in the order the events
     * are listed (MainFragment runs these commands); consent, GDPR, deep links and location are
     * handled elsewhere.
     */
    fun onAppSetupDone() {
        // viewModelScope cancels this wait when the view model is cleared, so no navigation is
        // sent afterwards.
        viewModelScope.launch {
            // Checked now that the setup is done; a check made before it (for a deep link) is skipped.
            val checkedBefore = mandatoryEventsInteractor.events.replayCache.size
            // The check is started in onSubscription, after the collector is registered, so its
            // result cannot be emitted before anyone listens; the replay cache delivers its
            // checkedBefore old values first, and drop skips them. Example: one replayed result
            // from a deep-link check gives checkedBefore 1, so that result is dropped and first()
            // returns the one produced here.
            val events = mandatoryEventsInteractor.events
                .onSubscription { mandatoryEventsInteractor.doCheckMandatoryEvents() }
                .drop(checkedBefore)
                .first()
            // Only the first true flag, in this order, navigates, so one screen opens at most;
            // with every flag false nothing is sent. If hasWhatsNew and hasInterview are both
            // true, only the what's-new sheet opens.
            when {
                events.hasOnboarding -> navigateTo(R.id.action_mainFragment_to_onboardingSplashFragment)
                // Uses a global action with arguments naming the main screen as the source of the
                // subscription screen.
                events.hasDynamicSubscription -> navigateTo(
                    R.id.action_global_dynamicSubscriptionFragment,
                    DynamicSubscriptionFragment.buildArgs(source = DynamicSubscriptionArg.Source.MAIN),
                )
                events.hasWhatsNew -> navigateTo(R.id.action_mainFragment_to_whatsNewBottomSheetDialogFragment)
                events.hasInterview -> navigateTo(R.id.action_mainFragment_to_interviewBottomSheetDialogFragment)
                // The login screen opens only when no earlier event applies.
                events.showLoginScreen -> navigateTo(R.id.action_mainFragment_to_onboardingLoginFragment)
            }
        }
    }
}
