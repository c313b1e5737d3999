/*
 * Creates an OnboardingSplashViewModel whose only dependency, the auth repository, comes from the
 * supplied Koin scope.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.view.onboarding.animation.OnboardingSplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds [OnboardingSplashViewModel] from dependencies resolved in the Koin scope.
 */
class OnboardingSplashViewModelFactory : Function2<Scope, ParametersHolder, OnboardingSplashViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): OnboardingSplashViewModel {
        // If the scope cannot resolve IAuthRepository, Koin throws and no view model is returned.
        return OnboardingSplashViewModel(
            scope.get<IAuthRepository>()
        )
    }
}
