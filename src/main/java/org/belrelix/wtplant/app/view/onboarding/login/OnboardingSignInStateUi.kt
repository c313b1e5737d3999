package org.belrelix.wtplant.app.view.onboarding.login

/**
 * The sign-in state of the onboarding login screen: Idle lets a sign-in start, SignInProcess shows
 * the progress, SignInSuccess closes the screen and Error shows the failure until it is handled.
 */
sealed interface OnboardingSignInStateUi {
    data object Idle : OnboardingSignInStateUi
    data object SignInProcess : OnboardingSignInStateUi
    data object SignInSuccess : OnboardingSignInStateUi
    data class Error(val throwable: Throwable) : OnboardingSignInStateUi
}
