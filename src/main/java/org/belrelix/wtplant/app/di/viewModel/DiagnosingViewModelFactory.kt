/*
 * Creates a new DiagnosingViewModel on every call, giving it the diseases repository and
 * diagnosing events tracker that the supplied Koin scope resolves.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.analytics.trackers.IDiagnosingEventsTracker
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.view.diagnosing.DiagnosingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds [DiagnosingViewModel] from dependencies resolved in the Koin scope.
 */
class DiagnosingViewModelFactory : Function2<Scope, ParametersHolder, DiagnosingViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DiagnosingViewModel {
        // Which repository and tracker instances arrive here depends on how the scope defines
        // those types.
        return DiagnosingViewModel(
            scope.get<IDiseasesRepository>(),
            scope.get<IDiagnosingEventsTracker>()
        )
    }
}
