/*
 * Builds the diagnosis history list from the repository's stream of diagnosing results. Each
 * update is sorted and mapped on the IO dispatcher, then held as a state that the fragment
 * collects. Item taps open the diagnosis result with its tracking id, and the start button opens
 * the diagnosis capture screen marked as started from the history. Leaving the screen is tracked
 * before the base back handling runs.
 */
package org.belrelix.wtplant.app.view.history.diagnosing

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.analytics.trackers.IDiagnosingHistoryEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.DiagnosingResult
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseFragment
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseTask
import org.belrelix.wtplant.app.view.results.diagnosing.DiagnosingResultArg
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The diagnoses made so far, newest first; a tap opens the stored result.
 */
class DiagnosingHistoryViewModel(
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val diagnosingHistoryEventsTracker: IDiagnosingHistoryEventsTracker
) : BaseViewModel() {

    /**
     * SharingStarted.Eagerly begins collecting when the view model is created and keeps collecting
     * until viewModelScope ends. The state starts as Loading until the repository's first list
     * arrives.
     */
    val diagnosingHistoryUiState: StateFlow<DiagnosingHistoryUi> =
        recognitionHistoryRepository.historyDiagnosingUpdates
            .map { list -> DiagnosingHistoryUi.History(list.sortedByDescending { it.date }.map { it.toModelUi() }) }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Eagerly, DiagnosingHistoryUi.Loading)

    /**
     * The tracking id is wrapped as a FromDiagnosingHistory argument, so the result screen knows
     * the result comes from the history.
     */
    fun onItemClicked(trackingId: String) {
        navigateTo(
            R.id.action_diagnosingHistoryFragment_to_diagnosingResultFragment,
            bundleOf(DiagnosingResultArg.ARGS to DiagnosingResultArg.FromDiagnosingHistory(trackingId))
        )
    }

    fun onStartDiagnosingClicked() {
        navigateTo(
            R.id.action_diagnosingHistoryFragment_to_captureDiagnoseFragment,
            CaptureDiagnoseFragment.buildArgs(CaptureDiagnoseTask(source = CaptureDiagnoseTask.Source.HISTORY))
        )
    }

    override fun onBackPressed() {
        // Tracks the close event first, then lets the base class handle the back navigation.
        diagnosingHistoryEventsTracker.trackCloseHistoryClicked()
        super.onBackPressed()
    }

    private fun DiagnosingResult.Info.toModelUi() = DiagnosingHistoryUi.DiagnosingItemUi(
        id = trackingId,
        // As on the result screen: a healthy plant has no disease to name, a symptom wins over the
        // diseases, and otherwise the most likely disease names the entry.
        name = when {
            // isHealthy is checked first, so a healthy entry shows the healthy text even if a
            // symptom or diseases are present. For example, with no symptom and diseases at
            // probabilities 0.2 and 0.7, the 0.7 disease's name is used. With no diseases, the
            // name is null.
            isHealthy -> R.string.object_result_healthy.toTextUi()
            symptom != null -> symptom?.details?.name.toTextUi()
            else -> diseases.maxByOrNull { it.probability }?.name.toTextUi()
        },
        time = date.toTextUi(),
        image = serverImageId.toImageUi()
    )
}
