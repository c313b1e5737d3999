/*
 * Drives the onboarding login screen: it tracks how the screen is shown and used, runs a Facebook
 * or Google sign-in followed by authentication, and closes the screen. Sign-in progress is
 * published through signInState, which moves from Idle to SignInProcess and then to SignInSuccess,
 * Error or back to Idle. The firstLaunchMode flag, fixed at construction, selects how the screen
 * closes and what back does. In registration mode a user consent form may also be shown shortly
 * after the screen opens.
 */
package org.belrelix.wtplant.app.view.onboarding.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.onboarding.IOnboardingEventsTracker
import org.belrelix.wtplant.app.data.interactors.IAuthProviderInteractor
import org.belrelix.wtplant.app.data.interactors.IUserConsentStatusInteractor
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.data.model.AuthUserData
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.data.model.error.UserCancelAuthException
import org.belrelix.wtplant.app.data.usecases.auth.IAuthenticateUserUseCase
import org.belrelix.wtplant.app.navigation.IScreenSystemBarsTracker
import org.belrelix.wtplant.app.navigation.RequestedSystemBarsStyleUi
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.activity.model.SystemBarStyleUi
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.onboarding.login.OnboardingSignInStateUi.Error
import org.belrelix.wtplant.app.view.onboarding.login.OnboardingSignInStateUi.Idle
import org.belrelix.wtplant.app.view.onboarding.login.OnboardingSignInStateUi.SignInProcess
import org.belrelix.wtplant.app.view.onboarding.login.OnboardingSignInStateUi.SignInSuccess
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class OnboardingLoginViewModel(
    isRegistration: Boolean,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val authProviderInteractor: IAuthProviderInteractor,
    private val authenticateUserUseCase: IAuthenticateUserUseCase,
    private val userConsentStatusInteractor: IUserConsentStatusInteractor,
    private val screenSystemBarsTracker: IScreenSystemBarsTracker,
    private val onboardingEventsTracker: IOnboardingEventsTracker,
) : BaseViewModel() {

    /**
     * When true, closing moves forward to the onboarding screen and back hides the app; when
     * false, both simply navigate back.
     */
    private val firstLaunchMode: Boolean = isRegistration

    /**
     * Error stays set until onSignInErrorHandled resets it to Idle, so the UI must acknowledge an
     * error before another sign-in can start.
     */
    private val _signInState = MutableStateFlow<OnboardingSignInStateUi>(Idle)
    val signInState = _signInState.asStateFlow()

    private var isNewsAllowed = true

    /**
     * The getter reads the repository on every access instead of caching
     * the value.
     */
    val onboardingAbTest: OnboardingAbTest get() = remoteConfigRepository.getOnboardingAbTest()

    init {
        trackOpening()

        // The value is read through the getter, so the repository is queried here and again later
        // by the delayed opening event.
        if (onboardingAbTest == OnboardingAbTest.VERSION_3) {
            screenSystemBarsTracker.requestSystemBarsStyle(
                RequestedSystemBarsStyleUi(
                    statusBar = SystemBarStyleUi.DARK,
                )
            )
        }

        // The form only opens in registration mode and when the interactor reports that consent is
        // still required; the 600 ms delay is cancelled if the view model is cleared first.
        if (isRegistration && userConsentStatusInteractor.isUserConsentRequestRequired()) {
            viewModelScope.launch {
                delay(600)
                userConsentStatusInteractor.showUserConsentForm()
            }
        }
    }

    fun onSkipClicked() {
        onboardingEventsTracker.trackCloseRegistration()
        closeScreen()
    }

    fun onContinueClicked() {
        viewModelScope.launch {
            trackContinueClick()
            closeScreen()
        }
    }

    fun onSignInSuccess() = closeScreen()

    fun onSignInWithFacebookClicked() {
        // Any state other than Idle, including Error and SignInSuccess, ignores the tap, which
        // prevents two sign-in flows from running in parallel.
        if (_signInState.value != Idle) {
            return
        }

        onboardingEventsTracker.trackSignIn(provider = AuthProvider.FACEBOOK)

        viewModelScope.launch {
            _signInState.value = SignInProcess
            val signInResult = authProviderInteractor.signInWithFacebook()
            // The state stays SignInProcess until both the provider sign-in and the authentication
            // have finished, because authenticateUser suspends inside the success branch.
            _signInState.value = signInResult.fold(
                onSuccess = { authenticateUser(it) },
                onFailure = ::handleSignInErrorState
            )
        }
    }

    fun onSignInWithGoogleClicked() {
        if (_signInState.value != Idle) {
            return
        }

        onboardingEventsTracker.trackSignIn(provider = AuthProvider.GOOGLE)

        viewModelScope.launch {
            _signInState.value = SignInProcess
            val signInResult = authProviderInteractor.signInWithGoogle()
            _signInState.value = signInResult.fold(
                onSuccess = { authenticateUser(it) },
                onFailure = ::handleSignInErrorState
            )
        }
    }

    /**
     * Returns to Idle so that the sign-in buttons respond again.
     */
    fun onSignInErrorHandled() {
        _signInState.value = Idle
    }

    fun onTermsOfUseClick() {
        navigateOpenUrlInApp("http://company.example/app_android/terms/en/index.html")
    }

    fun onNewsCheckboxChanged(isChecked: Boolean) {
        isNewsAllowed = !isChecked
    }

    fun onPrivacyClick() {
        navigateOpenUrlInApp("http://company.example/app_android/privacy/en/index.html")
    }

    /**
     * In first-launch mode back leaves the app rather than popping this screen.
     */
    override fun onBackPressed() {
        if (firstLaunchMode) {
            navigateHideApp()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Popping up to the login destination inclusively removes it from the back stack, so back from
     * the onboarding screen cannot return here.
     */
    private fun closeScreen() {
        if (firstLaunchMode) {
            navigateTo(
                R.id.action_onboardingLoginFragment_to_onboardingFragment,
                popUpTo = R.id.onboardingLoginFragment,
                inclusive = true,
            )
        } else {
            navigateBack()
        }
    }

    /**
     * The 500 ms delay postpones the show event; if the view model is cleared before then, the
     * event is never sent.
     */
    private fun trackOpening() = viewModelScope.launch {
        delay(500)
        onboardingEventsTracker.trackShowRegistration(onboardingAbTest.value)
    }

    /**
     * Only the first-launch flow records this event, together with the current news preference.
     */
    private fun trackContinueClick() {
        if (firstLaunchMode) {
            onboardingEventsTracker.trackContinue(isNewsAllowed)
        }
    }

    /**
     * If authentication fails, the user is signed out of the same provider before the error is
     * mapped. The success event is sent only after authentication succeeds.
     */
    private suspend fun authenticateUser(
        authUserData: AuthUserData,
    ): OnboardingSignInStateUi {
        return authenticateUserUseCase(authUserData)
            .map {
                onboardingEventsTracker.trackSignInSuccess(authUserData.provider)
                SignInSuccess
            }
            .onFailure {
                authProviderInteractor.signOut(authUserData.provider)
            }
            .getOrElse(::handleSignInErrorState)
    }

    /**
     * A user cancellation returns the screen to Idle without showing an error; every other failure
     * becomes Error carrying the throwable.
     */
    private fun handleSignInErrorState(it: Throwable): OnboardingSignInStateUi {
        return if (it is UserCancelAuthException) {
            Idle
        } else {
            Error(it)
        }
    }
}
