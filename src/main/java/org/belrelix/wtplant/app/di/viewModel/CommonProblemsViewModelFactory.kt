/*
 * Creates a CommonProblemsViewModel from a diseases repository and a common-problems events
 * tracker. Both are looked up by type in the supplied scope, and the class has the
 * Scope-and-parameters function shape of a Koin definition.
 */
package org.belrelix.wtplant.app.di.viewModel

import org.belrelix.wtplant.app.analytics.trackers.IDiagnosingCommonProblemsEventsTracker
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.view.diagnosing.problems.CommonProblemsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds [CommonProblemsViewModel] from dependencies resolved in the Koin scope.
 */
class CommonProblemsViewModelFactory : Function2<Scope, ParametersHolder, CommonProblemsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CommonProblemsViewModel {
        // Each get throws when the scope has no matching definition, so the constructor is never
        // reached in that case.
        return CommonProblemsViewModel(
            scope.get<IDiseasesRepository>(),
            scope.get<IDiagnosingCommonProblemsEventsTracker>()
        )
    }
}
