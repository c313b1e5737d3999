package org.belrelix.wtplant.app.view.results.diagnosing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.RECOGNITION_WAIT_DIALOG_DELAY
import org.belrelix.wtplant.app.view.results.RecognitionStateUi

// Decides whether a fresh diagnosis is shown, needs the rewarded screen, or waits
internal suspend fun CoroutineScope.runDiagnosingFlow(model: DiagnosingResultViewModel) =
    StrategyFlowRunner(model).invoke(this)

// Shows the diagnosis of the picture: its top image first, then each result as it comes
internal suspend fun runDiagnosingStrategyFlow(strategy: DiagnosingResultViewModel.FromDiagnosingStrategy) {
    strategy.collectRecognitionContent(strategy.getTopImage(strategy.userImageId))
}

// The reward was earned: the diagnosis is processed and the screen no longer waits for it
internal suspend fun showRewardedResultFlow(model: DiagnosingResultViewModel) {
    model.diagnoseResultProvider.processDiagnosingResult(true)
    model._needShowSomeScreenState.value = NeedShowSomeScreenUi.No
}

private class StrategyFlowRunner(
    private val model: DiagnosingResultViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A pending WaitAlert counts as access, so a diagnosis that already reached the wait alert
        // is never sent to the rewarded screen.
        model.premiumStateRepository.isPremiumFlow().collect { isPremiumUser ->
            val hasAccess = isPremiumUser ||
                    model._needShowSomeScreenState.value is NeedShowSomeScreenUi.WaitAlert ||
                    model.freeRecognitionRepository.run {
                        hasUnlimitedDiagnostics() || isAvailableAdvertisedDiagnosing()
                    }

            // decide what we have to do: go to the rewarded video screen or diagnose plant
            if (!hasAccess) {
                model._needShowSomeScreenState.value = NeedShowSomeScreenUi.RewardedScreen
                return@collect
            }
            model.diagnoseResultProvider.processDiagnosingResult()
            model._needShowSomeScreenState.value = NeedShowSomeScreenUi.No
            // show the wait alert if the result is still loading after 30 seconds
            delay(RECOGNITION_WAIT_DIALOG_DELAY)
            if (model.diagnoseState.value is RecognitionStateUi.Loading) {
                model._needShowSomeScreenState.value = NeedShowSomeScreenUi.WaitAlert
            }
        }
    }

}
