/*
 * Creates a SnapHistoryViewModel from recognition history, object and date repositories plus two
 * analytics trackers, one for the snap history tab and one for new plant events. Each is resolved
 * by type from the supplied Koin scope.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.analytics.trackers.INewPlantEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ITabSnapHistoryScreenEventsTracker
import org.belrelix.wtplant.app.repository.IDateRepository
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.view.plants.snap.SnapHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds [SnapHistoryViewModel] from dependencies resolved in the Koin scope.
 */
class SnapHistoryViewModelFactory : Function2<Scope, ParametersHolder, SnapHistoryViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SnapHistoryViewModel {
        // IDateRepository is also requested by HomeViewModelFactory. Whether both view models
        // receive the same instance depends on how the scope defines it.
        return SnapHistoryViewModel(
            scope.get<IRecognitionHistoryRepository>(),
            scope.get<IObjectRepository>(),
            scope.get<IDateRepository>(),
            scope.get<ITabSnapHistoryScreenEventsTracker>(),
            scope.get<INewPlantEventsTracker>()
        )
    }
}
