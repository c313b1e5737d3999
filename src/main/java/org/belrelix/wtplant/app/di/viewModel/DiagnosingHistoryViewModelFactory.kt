/*
 * Creates a DiagnosingHistoryViewModel from a recognition history repository and a diagnosing
 * history tracker, both found by type in the supplied Koin scope.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.analytics.trackers.IDiagnosingHistoryEventsTracker
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.view.history.diagnosing.DiagnosingHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds [DiagnosingHistoryViewModel] from dependencies resolved in the Koin scope.
 */
class DiagnosingHistoryViewModelFactory : Function2<Scope, ParametersHolder, DiagnosingHistoryViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DiagnosingHistoryViewModel {
        // Arguments resolve left to right. The two types differ, so swapping them fails to compile
        // rather than handing a dependency to the wrong parameter.
        return DiagnosingHistoryViewModel(
            scope.get<IRecognitionHistoryRepository>(),
            scope.get<IDiagnosingHistoryEventsTracker>()
        )
    }
}
