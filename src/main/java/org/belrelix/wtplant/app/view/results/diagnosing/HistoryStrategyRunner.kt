package org.belrelix.wtplant.app.view.results.diagnosing

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runDiagnosingHistoryFlow(
    strategy: DiagnosingResultViewModel.FromDiagnosingHistoryStrategy,
) = HistoryStrategyRunner(strategy).invoke(this)

// Collects the recognition content for the stored tracking timestamp of a history strategy
private class HistoryStrategyRunner(
    private val strategy: DiagnosingResultViewModel.FromDiagnosingHistoryStrategy,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The timestamp is read once here, so later writes to strategy.trackingTs do not change
        // this collection.
        val trackingTs = strategy.trackingTs
        strategy.collectRecognitionContent(trackingTs)
    }
}
