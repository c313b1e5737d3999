package org.belrelix.wtplant.app.view.results.diagnosing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi

private class StrategyFlowRunner(
    private val model: DiagnosingResultViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A pending WaitAlert counts as access, so a diagnosis that already reached the wait alert
        // is never sent to the rewarded screen.
        isPremiumFlow(model.premiumStateRepository).collect { isPremiumUser ->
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
            delay(30000L)
            if (model.diagnoseState.value is RecognitionStateUi.Loading) {
                model._needShowSomeScreenState.value = NeedShowSomeScreenUi.WaitAlert
            }
        }
    }

}
