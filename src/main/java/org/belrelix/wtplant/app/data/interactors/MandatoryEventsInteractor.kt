package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.IDynamicSubscriptionRepository
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.billing.Subscription
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IInterviewRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.repository.IWeatherRepository
import org.belrelix.wtplant.app.repository.IWhatsNewRepository

/**
 * Gathers what the main screen must show before anything else (onboarding, consent request, deep
 * link, GDPR, special offer, what's new, interview, location request, login) and sends it as one
 * MandatoryEvents on every check. init() checks again whenever a deep link arrives; the main screen
 * asks for the first check once the app setup (premium state, consent, remote config) is done, as
 * the special offer and the interview depend on the premium state.
 */
class MandatoryEventsInteractor(
    private val coroutineScope: CoroutineScope,
    private val imageRepository: IImageRepository,
    private val authRepository: IAuthRepository,
    private val mainFirstLaunchRepository: IMainFirstLaunchRepository,
    private val userConsentInteractor: IUserConsentStatusInteractor,
    private val dynamicSubscriptionRepository: IDynamicSubscriptionRepository,
    private val deepLinkInteractor: IDeepLinkInteractor,
    private val whatsNewRepository: IWhatsNewRepository,
    private val interviewRepository: IInterviewRepository,
    private val weatherRepository: IWeatherRepository,
    private val screenNavigationTracker: IScreenNavigationTracker,
) : IMandatoryEventsInteractor {

    private val _events = MutableSharedFlow<IMandatoryEventsInteractor.MandatoryEvents>(replay = 1)
    override val events: SharedFlow<IMandatoryEventsInteractor.MandatoryEvents> = _events.asSharedFlow()

    override fun init() {
        deepLinkInteractor.deepLinkNavigation
            .drop(1)
            .onEach { doCheckMandatoryEvents() }
            .launchIn(coroutineScope)
    }

    override fun doCheckMandatoryEvents() {
        coroutineScope.launch {
            val onboardingShown = mainFirstLaunchRepository.isOnboardingShown()
            // The login screen is offered once to an anonymous user after the onboarding, until the
            // count is cleared again.
            val showLoginScreen = onboardingShown &&
                authRepository.activeUser.value is ActiveUser.Anonymous &&
                mainFirstLaunchRepository.getLoginScreenSessionCount() == 0
            if (showLoginScreen) mainFirstLaunchRepository.incrementLoginScreenSessionCount()
            _events.emit(
                IMandatoryEventsInteractor.MandatoryEvents(
                    hasOnboarding = !onboardingShown,
                    hasUserConsentRequest = userConsentInteractor.isUserConsentRequestRequired(),
                    hasDeepLinkNavigation = deepLinkInteractor.deepLinkNavigation.value != null,
                    hasGdpr = !mainFirstLaunchRepository.isGdprShown(),
                    hasDynamicSubscription = onboardingShown &&
                        dynamicSubscriptionRepository.getCurrentlyAvailableSubscriptionInApp() is Subscription.Offer,
                    hasWhatsNew = onboardingShown && whatsNewRepository.hasWhatsNewAndMark(),
                    hasInterview = onboardingShown && interviewRepository.canAskForInterview(),
                    shouldAskLocationPermissions = onboardingShown && weatherRepository.canAskLocationPermissions(),
                    showLoginScreen = showLoginScreen,
                )
            )
        }
    }
}
