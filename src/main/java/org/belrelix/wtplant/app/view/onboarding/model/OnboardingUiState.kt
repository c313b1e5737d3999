/*
 * Onboarding state is either Loading or Success carrying the pages.
 */
package org.belrelix.wtplant.app.view.onboarding.model

sealed class OnboardingUiState {
    data class Success(val pages: List<OnboardingPageUi>) : OnboardingUiState()
    data object Loading : OnboardingUiState()
}
