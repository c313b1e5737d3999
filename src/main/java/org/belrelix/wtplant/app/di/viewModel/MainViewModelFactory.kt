/*
 * Creates a MainViewModel from nine dependencies resolved by type in the supplied Koin scope. They
 * cover saved state, reminders, content and first-launch data, tab actions, deep links and three
 * navigation or analytics trackers. Each call builds a new view model, while whether the injected
 * objects are shared depends on how the scope defines them.
 */
package org.belrelix.wtplant.app.di.viewModel

import androidx.lifecycle.SavedStateHandle

import org.belrelix.wtplant.app.analytics.trackers.IContentExploreEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabNavigationEventsTracker
import org.belrelix.wtplant.app.data.interactors.IDeepLinkInteractor
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.interactors.reminders.IRemindersInteractor
import org.belrelix.wtplant.app.navigation.IScreenNavigationTracker
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IMainFirstLaunchRepository
import org.belrelix.wtplant.app.view.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds [MainViewModel] from dependencies resolved in the Koin scope.
 */
class MainViewModelFactory : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MainViewModel {
        // The order here must follow the constructor's parameter list. Because every requested
        // type is distinct, the compiler rejects any mismatch.
        return MainViewModel(
            scope.get<SavedStateHandle>(),
            scope.get<IRemindersInteractor>(),
            scope.get<IContentRepository>(),
            scope.get<IMainFirstLaunchRepository>(),
            scope.get<IMainTabActionInteractor>(),
            scope.get<IDeepLinkInteractor>(),
            scope.get<IScreenNavigationTracker>(),
            scope.get<ITabNavigationEventsTracker>(),
            scope.get<IContentExploreEventsTracker>()
        )
    }
}
