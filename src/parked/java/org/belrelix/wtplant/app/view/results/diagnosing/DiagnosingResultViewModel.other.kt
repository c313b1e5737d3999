/*
 * Fills _diagnoseState for three entry points, each a plain inner class. The diagnosing path loads
 * the top image once and then collects the provider's content. The identify and history paths
 * collect through their own FlowCollector classes, which look up the top image again on every
 * Content emission. In every path, Content becomes a success built by buildDiagnosingResultUi and
 * NoContent returns to loading. The history path first checks access on each premium-state
 * emission, and collects content only when access is granted.
 */
package org.belrelix.wtplant.app.view.results.diagnosing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.datasources.model.Diagnosing
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.util.ImageUi

class DiagnosingResultViewModel : ResultViewModel() {

    /**
     * The userImageId property is what doRunStrategyFlow passes to getTopImage. The function's
     * parameter of the same name shadows it inside getTopImage.
     */
    inner class FromDiagnosingStrategy(private val userImageId: Long) {

        suspend fun getTopImage(userImageId: Long): ImageUi =
            diagnoseResultProvider.getTopImageUi(userImageId)

        /**
         * The top image is loaded once before collecting, and every later emission reuses it.
         */
        fun doRunStrategyFlow() {
            viewModelScope.launch {
                val topImageUi = getTopImage(userImageId)
                collectRecognitionContent(topImageUi)
            }
        }

        suspend fun collectRecognitionContent(topImageUi: ImageUi) {
            diagnoseResultProvider.getRecognitionContent()
                .collect { recognition ->
                    _diagnoseState.value = when (recognition) {
                        is Recognition.Content -> RecognitionStateUi.success(
                            data = buildDiagnosingResultUi(topImageUi, recognition)
                        )
                        Recognition.NoContent -> RecognitionStateUi.loading()
                    }
                }
        }

        /**
         * Both steps run in sequence in one coroutine: the result is processed with true before
         * the gating screen is hidden.
         */
        fun showRewardedResult() {
            viewModelScope.launch {
                diagnoseResultProvider.processDiagnosingResult(true)
                _needShowSomeScreenState.value = NeedShowSomeScreenUi.No
            }
        }
    }

    inner class FromIdentifyStrategy(val userImageId: Long) {

        suspend fun getTopImageUi(userImageId: Long): ImageUi =
            identifyResultProvider.getTopImageUi(userImageId)

        suspend fun collectRecognitionContent() {
            identifyResultProvider.getRecognitionContentList()
                .collect(IdentifyRecognitionCollector(this, this@DiagnosingResultViewModel))
        }
    }

    inner class FromHistoryStrategy(val trackingTs: TrackingTs) {

        fun getTopImageUi(diagnosing: Diagnosing): ImageUi =
            diagnoseResultProvider.getTopImageUi(diagnosing)

        fun doRunStrategyFlow() {
            viewModelScope.launch {
                // The lambda runs for each premium-state emission. Because the inner collect
                // suspends, later emissions wait until that collection ends.
                isPremiumFlow(premiumStateRepository)
                    .collect {
                        // premium users and users with free or already shown diagnostics get the result
                        val hasAccess = it
                            || freeRecognitionRepository.hasUnlimitedDiagnostics()
                            || diagnoseResultProvider.hasFreeAutoDiagnose()
                            || diagnoseResultProvider.isAutoDiagnoseShowed(trackingTs)
                        // The result is marked as shown before collection starts, so a later check
                        // passes through isAutoDiagnoseShowed for this trackingTs.
                        if (hasAccess) {
                            diagnoseResultProvider.processDiagnosingResult()
                            _needShowSomeScreenState.value = NeedShowSomeScreenUi.No
                            diagnoseResultProvider.autoDiagnoseShowed(trackingTs)
                            collectRecognitionContent(trackingTs)
                        } else {
                            // Without access the content is not collected, and the loading state
                            // stays behind the subscription screen.
                            _needShowSomeScreenState.value = NeedShowSomeScreenUi.SubscriptionScreen
                        }
                    }
            }
        }

        suspend fun collectRecognitionContent(trackingTs: TrackingTs) {
            diagnoseResultProvider.getRecognitionContent(trackingTs)
                .collect(HistoryRecognitionCollector(this, this@DiagnosingResultViewModel))
        }
    }

    /**
     * Looks up the top image by the strategy's userImageId on each Content emission rather than
     * caching it.
     */
    private inner class IdentifyRecognitionCollector(
        private val strategy: FromIdentifyStrategy,
        private val model: DiagnosingResultViewModel
    ) : FlowCollector<Recognition> {
        override suspend fun emit(recognition: Recognition) {
            model._diagnoseState.value = when (recognition) {
                is Recognition.Content -> {
                    val topImageUi = strategy.getTopImageUi(strategy.userImageId)
                    RecognitionStateUi.success(
                        data = buildDiagnosingResultUi(topImageUi, recognition)
                    )
                }
                Recognition.NoContent -> {
                    RecognitionStateUi.loading()
                }
            }
        }
    }

    /**
     * The top image comes from the emitted recognition's own diagnosing data, so it can change
     * from one emission to the next.
     */
    private inner class HistoryRecognitionCollector(
        private val strategy: FromHistoryStrategy,
        private val model: DiagnosingResultViewModel
    ) : FlowCollector<Recognition> {
        override suspend fun emit(recognition: Recognition) {
            model._diagnoseState.value = when (recognition) {
                is Recognition.Content -> {
                    val topImageUi = strategy.getTopImageUi(recognition.diagnosing)
                    RecognitionStateUi.success(
                        data = buildDiagnosingResultUi(topImageUi, recognition)
                    )
                }
                Recognition.NoContent -> {
                    RecognitionStateUi.loading()
                }
            }
        }
    }
}
