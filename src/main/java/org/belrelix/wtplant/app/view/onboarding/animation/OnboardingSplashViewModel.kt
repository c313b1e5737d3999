/*
 * Chooses where onboarding goes after the splash animation, based on whether the auth repository
 * holds a real active user. A start call schedules the same routing that an end call performs at
 * once.
 */
package org.belrelix.wtplant.app.view.onboarding.animation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.onboarding.login.OnboardingLoginFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class OnboardingSplashViewModel(
    private val authRepository: IAuthRepository
) : BaseViewModel() {

    fun onSplashAnimationStarted() {
        // The wait runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            delay(7000L)
            onSplashAnimationEnds()
        }
    }

    fun onSplashAnimationEnds() {
        // Reads the current user once, and any value that is not Real routes to login. Both routes
        // pop the splash inclusive, so Back cannot return to it.
        when (authRepository.activeUser.value) {
            is ActiveUser.Real -> {
                navigateTo(
                    actionId = R.id.action_onboardingSplashFragment_to_onboardingFragment,
                    popUpTo = R.id.onboardingSplashFragment,
                    inclusive = true,
                )
            }
            else -> {
                navigateTo(
                    actionId = R.id.action_onboardingSplashFragment_to_onboardingLoginFragment,
                    args = OnboardingLoginFragment.buildArgs(true),
                    popUpTo = R.id.onboardingSplashFragment,
                    inclusive = true,
                )
            }
        }
    }

    override fun onBackPressed() {
        navigateHideApp()
    }

}
