package org.belrelix.wtplant.app.view.results.diagnosing

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi

/**
 * Runs for every premium-state emission, not just the first, so the gate is checked again each
 * time the state changes.
 */
internal class StrategyFlowCollector(
    private val viewModel: DiagnosingResultViewModel,
    private val strategy: DiagnosingResultViewModel.FromIdentifyStrategy
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The paywall appears only when the user is not premium, has no unlimited or free auto
        // diagnostics, and has not yet been shown this trackingTs.
        if (!value &&
            !viewModel.freeRecognitionRepository.hasUnlimitedDiagnostics() &&
            !viewModel.diagnoseResultProvider.hasFreeAutoDiagnose() &&
            !viewModel.diagnoseResultProvider.isAutoDiagnoseShowed(strategy.trackingTs)
        ) {
            viewModel._needShowSomeScreenState.value = NeedShowSomeScreenUi.SubscriptionScreen
            return
        }

        viewModel.diagnoseResultProvider.processDiagnosingResult()
        viewModel._needShowSomeScreenState.value = NeedShowSomeScreenUi.No
        // Marking the auto-diagnose as shown means a later false emission for the same trackingTs
        // passes the gate instead of showing the paywall.
        viewModel.diagnoseResultProvider.autoDiagnoseShowed(strategy.trackingTs)
        strategy.collectRecognitionContent(strategy.trackingTs)
    }
}
