/*
 * Creates a HomeViewModel from seven dependencies, each found by type in the supplied Koin scope.
 * They are a saved state handle, the auth, date, device info and remote config repositories, a
 * main screen tracker and a notification log interactor.
 */
package org.belrelix.wtplant.app.di.viewModel

import androidx.lifecycle.SavedStateHandle

import org.belrelix.wtplant.app.analytics.trackers.IMainScreenEventsTracker
import org.belrelix.wtplant.app.data.interactors.INotificationLogInteractor
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds [HomeViewModel] from dependencies resolved in the Koin scope.
 */
class HomeViewModelFactory : Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel {
        // The get calls run in argument order, and the first one without a definition throws
        // before any later ones are resolved. The SavedStateHandle must also be obtainable from
        // this scope.
        return HomeViewModel(
            scope.get<SavedStateHandle>(),
            scope.get<IAuthRepository>(),
            scope.get<IDateRepository>(),
            scope.get<IMainScreenEventsTracker>(),
            scope.get<IDeviceInfoRepository>(),
            scope.get<IRemoteConfigRepository>(),
            scope.get<INotificationLogInteractor>()
        )
    }
}
