/*
 * Supplies the diagnosing tab with a live list of disease cards and turns its button taps into
 * analytics events and screen navigation. On creation it starts collecting the repository's
 * diseases on the IO dispatcher. Each emission is cut to the first 15 entries and mapped to UI
 * items ending in a See more card, replacing the initial Loading state. Most click handlers log a
 * tracker event before calling navigateTo with a navigation action and optional arguments;
 * starting a diagnosis only navigates.
 */
package org.belrelix.wtplant.app.view.diagnosing

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IDiagnosingEventsTracker
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.base.NavigationCommandsBehaviour
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseFragment
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseTask
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.ConsultDiagnosingFragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step1.model.ConsultArgs
import org.belrelix.wtplant.app.view.diseaseinfo.DiseaseInfoFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class DiagnosingViewModel(
    private val diseasesRepository: IDiseasesRepository,
    private val diagnosingEventsTracker: IDiagnosingEventsTracker
) : BaseViewModel() {

    /**
     * Starts as Loading and is only ever replaced by Data here; no error or empty state is set by
     * this class.
     */
    private val _diseasesUiState = MutableStateFlow<DiseasesUiState>(DiseasesUiState.Loading)
    val diseasesUiState: StateFlow<DiseasesUiState> = _diseasesUiState.asStateFlow()

    init {
        collectDiseasesState()
    }

    private fun collectDiseasesState() {
        // The collection lives in viewModelScope, so it stops when the ViewModel is cleared.
        // Setting a MutableStateFlow value works from any thread, so the IO collector writes it
        // directly.
        viewModelScope.launch(Dispatchers.IO) {
            diseasesRepository
                .diseasesState
                .collect { diseases ->
                    _diseasesUiState.value = DiseasesUiState.Data(
                        diseases
                            .take(DISEASES_COUNT_IN_TAB)
                            .toModelUi()
                    )
                }
        }
    }

    fun onBtnAskExpertsClicked() {
        diagnosingEventsTracker.trackAskExpertsClickedByTab()
        navigateTo(
            actionId = R.id.action_mainFragment_to_consultDiagnosingFragment,
            args = ConsultDiagnosingFragment.buildArgs(source = ConsultArgs.Source.DIAGNOSE_TAB)
        )
    }

    fun onBtnDiagnosingHistoryClicked() {
        diagnosingEventsTracker.trackHistoryClickedByTab()
        navigateTo(R.id.action_mainFragment_to_diagnosingHistoryFragment)
    }

    fun onBtnSeeMoreClicked() {
        diagnosingEventsTracker.trackSeeMoreClicked()
        navigateTo(R.id.action_mainFragment_to_commonProblemsFragment)
    }

    /**
     * Opens the same screen as onBtnSeeMoreClicked, but logs a different event so the card and the
     * button can be told apart.
     */
    fun onBtnSeeMoreItemClicked() {
        diagnosingEventsTracker.trackMoreCardClicked()
        navigateTo(R.id.action_mainFragment_to_commonProblemsFragment)
    }

    /**
     * The position is used only for tracking, while the id becomes the arguments for the disease
     * info screen.
     */
    fun onDiseaseItemClicked(id: String, position: Int) {
        diagnosingEventsTracker.trackCommonProblemClickedByTab(position)
        navigateTo(
            actionId = R.id.action_mainFragment_to_diseaseInfoFragment,
            args = DiseaseInfoFragment.buildArgsFromSomewhere(diseaseId = id)
        )
    }

    fun onStartDiagnoseClicked() {
        navigateTo(
            actionId = R.id.action_mainFragment_to_captureDiagnoseFragment,
            args = CaptureDiagnoseFragment.buildArgs(
                task = CaptureDiagnoseTask(source = CaptureDiagnoseTask.Source.DIAGNOSE)
            )
        )
    }

    companion object {
        /**
         * The highest number of disease cards shown before the See more entry.
         */
        private const val DISEASES_COUNT_IN_TAB = 15
    }

}
