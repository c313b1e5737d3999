/*
 * Turns each pair of tracking timestamp and recognition state from a flow into the diagnosing
 * screen state held by the view model. Loading shows a loading state. Failure records the
 * timestamp and shows a mapped error. Success clears a pending wait alert, records the timestamp,
 * hands the content to the strategy for display with user feedback, and then journals it.
 */
package org.belrelix.wtplant.app.view.results.diagnosing

import kotlinx.coroutines.flow.FlowCollector
import org.belrelix.wtplant.app.data.datasources.model.Recognition
import org.belrelix.wtplant.app.data.datasources.model.RecognitionState
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.view.results.NeedShowSomeScreenUi
import org.belrelix.wtplant.app.view.results.RecognitionStateUi
import org.belrelix.wtplant.app.view.util.ImageUi

internal fun diagnosingRecognitionCollector(
    strategy: DiagnosingResultViewModel.FromDiagnosingStrategy,
    viewModel: DiagnosingResultViewModel,
    topImage: ImageUi,
) = RecognitionContentCollector(viewModel, strategy, topImage)

internal class RecognitionContentCollector(
    private val model: DiagnosingResultViewModel,
    private val strategy: DiagnosingResultViewModel.FromDiagnosingStrategy,
    private val topImage: ImageUi,
) : FlowCollector<Pair<TrackingTs, RecognitionState<Recognition.Content>>> {
    override suspend fun emit(
        value: Pair<TrackingTs, RecognitionState<Recognition.Content>>,
    ) {
        // The guard below drops an emission only when the timestamp is initialized and a Success
        // is already on screen; while the timestamp is uninitialized, every state is handled.
        val (trackingTs, state) = value

        // ignore further emissions once a result has already been shown
        if (trackingTs.isInitialized && model._diagnoseState.value is RecognitionStateUi.Success) return
        when (state) {
            is RecognitionState.Failure -> {
                // Failure and Success both store the timestamp on the strategy, while Loading
                // leaves it unchanged.
                strategy.trackingTs = trackingTs
                model._diagnoseState.value = RecognitionErrors.mapToDiagnosingErrorUi(state.throwable)
            }

            is RecognitionState.Success -> {
                // replace a pending WaitAlert with No
                model._needShowSomeScreenState.compareAndSet(
                    expect = NeedShowSomeScreenUi.WaitAlert,
                    update = NeedShowSomeScreenUi.No
                )

                strategy.trackingTs = trackingTs
                strategy.collectRecognitionContentWithUserFeedback(
                    topImage, state.data
                )
                strategy.addDiagnosingJournalRecord(state.data)
            }

            is RecognitionState.Loading -> {
                // Loading replaces any earlier state, including a shown Success whose timestamp
                // was not initialized.
                model._diagnoseState.value = RecognitionStateUi.loading()
            }
        }
    }
}
