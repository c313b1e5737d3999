package org.belrelix.wtplant.app.view.results.diagnosing

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi

/**
 * Runs for every premium-state emission, not just the first, so the gate is checked again each
 * time the state changes.
 */
internal suspend fun runHistoryFlow(
    model: DiagnosingResultViewModel,
    strategy: DiagnosingResultViewModel.FromHistoryStrategy,
) {
    // The same gate as the carousel: a result from the history is shown when the user is premium,
    // has unlimited or free auto diagnostics, or has been shown this trackingTs before.
    model.premiumStateRepository.isPremiumFlow().collect { isPremium ->
        if (!isPremium &&
            !model.freeRecognitionRepository.hasUnlimitedDiagnostics() &&
            !model.diagnoseResultProvider.hasFreeAutoDiagnose() &&
            !model.diagnoseResultProvider.isAutoDiagnoseShowed(strategy.trackingTs)
        ) {
            model._needShowSomeScreenState.value = NeedShowSomeScreenUi.SubscriptionScreen
            return@collect
        }
        model.diagnoseResultProvider.processDiagnosingResult()
        model._needShowSomeScreenState.value = NeedShowSomeScreenUi.No
        model.diagnoseResultProvider.autoDiagnoseShowed(strategy.trackingTs)
        strategy.collectRecognitionContent(strategy.trackingTs)
    }
}

/**
 * Each stored recognition becomes a success built with the picture the server kept for it; no
 * recognition yet keeps the screen loading.
 */
internal fun historyRecognitionCollector(
    strategy: DiagnosingResultViewModel.FromHistoryStrategy,
    viewModel: DiagnosingResultViewModel,
) = FlowCollector<Any?> { recognition ->
    viewModel._diagnoseState.value = if (recognition is Recognition.Content) {
        RecognitionStateUi.success(viewModel.buildDiagnosingResultUi(strategy.getTopImageUi(recognition.diagnosing), recognition))
    } else {
        RecognitionStateUi.loading()
    }
}

/**
 * As the history collector, with the user's own picture on top.
 */
internal fun identifyRecognitionCollector(
    strategy: DiagnosingResultViewModel.FromIdentifyStrategy,
    viewModel: DiagnosingResultViewModel,
) = FlowCollector<Any?> { recognition ->
    viewModel._diagnoseState.value = if (recognition is Recognition.Content) {
        RecognitionStateUi.success(viewModel.buildDiagnosingResultUi(strategy.getTopImageUi(strategy.userImageId), recognition))
    } else {
        RecognitionStateUi.loading()
    }
}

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
