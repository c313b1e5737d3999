package org.belrelix.wtplant.app.view.plants.journal.note

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IJournalRecordsEventsTracker
import org.belrelix.wtplant.app.data.interactors.IJournalRecordsInteractor
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType
import org.belrelix.wtplant.app.view.base.BaseViewModel

/**
 * The note screen of the care journal: the typed text becomes a note record of the plant
 * journalRecordId (the saved plant's id, under which its journal records are kept). A blank text saves nothing and only closes the screen.
 */
class AddJournalNoteViewModel(
    private val journalRecordId: Long,
    private val interactor: IJournalRecordsInteractor,
    private val tracker: IJournalRecordsEventsTracker,
) : BaseViewModel() {

    fun onSaveClicked(text: String) {
        viewModelScope.launch {
            if (text.isNotBlank()) {
                interactor.addRecord(JournalRecordType.Note(text.trim()), journalRecordId)
                tracker.onAddJournalRecordNote()
            }
            navigateBack()
        }
    }

    fun onCloseClicked() {
        navigateBack()
    }
}
