/*
 * runIdentifyFlow hands the identify strategy to runStrategyFlow. That function collects the
 * premium-state flow and runs StrategyFlowCollector's gate on each emitted value, suspending until
 * the flow ends.
 */
package org.belrelix.wtplant.app.view.results.diagnosing

import org.belrelix.wtplant.app.repository.isPremiumFlow

internal suspend fun runIdentifyFlow(
    model: DiagnosingResultViewModel,
    strategy: DiagnosingResultViewModel.FromIdentifyStrategy,
) = model.runStrategyFlow(strategy)

internal suspend fun DiagnosingResultViewModel.runStrategyFlow(
    strategy: DiagnosingResultViewModel.FromIdentifyStrategy
) {
    premiumStateRepository.isPremiumFlow().collect(
        StrategyFlowCollector(this, strategy)
    )
}
