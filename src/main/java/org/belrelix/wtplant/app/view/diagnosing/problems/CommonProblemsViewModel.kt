/*
 * Builds the common-problems list by combining the repository's diseases with the current search
 * text and marking where the text occurs. Any change in either flow rebuilds the list on
 * Dispatchers.Default. The result is shared eagerly and starts as Loading. The search text is
 * trimmed before matching, and matching ignores case. Search taps, card clicks and back presses
 * are tracked, the last two before navigating.
 */
package org.belrelix.wtplant.app.view.diagnosing.problems

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.analytics.trackers.IDiagnosingCommonProblemsEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.DiseaseInfo
import org.belrelix.wtplant.app.repository.IDiseasesRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.diseaseinfo.DiseaseInfoFragment
import org.belrelix.wtplant.app.view.util.toImageUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The list of common plant problems, filtered by the search text; the matches are highlighted.
 */
class CommonProblemsViewModel(
    private val diseasesRepository: IDiseasesRepository,
    private val commonProblemsEventsTracker: IDiagnosingCommonProblemsEventsTracker
) : BaseViewModel() {

    /**
     * Starts empty, so the first list holds every disease.
     */
    private val searchText = MutableStateFlow("")

    /**
     * Eagerly starts collecting when the view model is created rather than when the screen
     * subscribes, so the list may already be built when the screen arrives.
     */
    val commonProblemsUiState: StateFlow<CommonProblemsUiState> = combine(
        diseasesRepository.diseasesState,
        searchText
    ) { diseases, text -> CommonProblemsUiState.Data(diseases.toModelUi(text.trim())) }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, CommonProblemsUiState.Loading)

    fun onSearchTextChanged(text: String) {
        searchText.value = text
    }

    fun onSearchClicked() {
        commonProblemsEventsTracker.trackSearchDiseaseClicked()
    }

    fun onDiseaseClicked(id: String, position: Int) {
        commonProblemsEventsTracker.trackDiseaseCardClicked(position)
        navigateTo(
            R.id.action_commonProblemsFragment_to_diseaseInfoFragment,
            DiseaseInfoFragment.buildArgsFromSomewhere(diseaseId = id)
        )
    }

    /**
     * The close is tracked before the base back handling runs.
     */
    override fun onBackPressed() {
        commonProblemsEventsTracker.trackCloseCommonProblemsClicked()
        super.onBackPressed()
    }

    /**
     * mapNotNull drops diseases with no match; with empty text, findEntries returns no entries and
     * nothing is dropped.
     */
    private fun List<DiseaseInfo>.toModelUi(text: String): List<DiseaseCommonProblemUi> = mapNotNull { disease ->
        val entryInTitle = disease.title.findEntries(text)
        val entryInSymptoms = disease.symptoms.findEntries(text)
        // An empty search shows every problem; otherwise only those with a match.
        if (text.isNotEmpty() && entryInTitle.isEmpty() && entryInSymptoms.isEmpty()) {
            null
        } else {
            DiseaseCommonProblemUi(
                id = disease.id,
                title = disease.title,
                symptoms = disease.symptoms,
                mainImage = disease.imageId.toImageUi(),
                entryInTitle = entryInTitle,
                entryInSymptoms = entryInSymptoms
            )
        }
    }

    /**
     * Returns start and exclusive end index pairs for each non-overlapping, case-insensitive
     * occurrence; for "Leaf spot on leaves" and "lea", the matches start at 0 and 13, giving (0,
     * 3) and (13, 16).
     */
    private fun String.findEntries(text: String): List<DiseaseCommonProblemUi.Entry> {
        // An empty text would match at the same index again and again without advancing, so it
        // returns before the loop.
        if (text.isEmpty()) return emptyList()
        val entries = mutableListOf<DiseaseCommonProblemUi.Entry>()
        var start = indexOf(text, ignoreCase = true)
        while (start >= 0) {
            entries += DiseaseCommonProblemUi.Entry(start, start + text.length)
            // The next search starts after the current match, so matches never overlap; for
            // example, "aa" in "aaa" is found once.
            start = indexOf(text, start + text.length, ignoreCase = true)
        }
        return entries
    }
}
