/*
 * Lets the user pick which kind of journal record to add for one favorite plant, identified by
 * favoriteId. Watering, misting, feeding and rotating are saved at once through the interactor,
 * then logged to the tracker, then the screen navigates back. Note and photo open their own
 * screens instead, carrying the same favoriteId. All of this runs in a coroutine in
 * viewModelScope, so it is cancelled if the view model is cleared before it finishes.
 */
package org.belrelix.wtplant.app.view.plants.journal.add

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IJournalRecordsEventsTracker
import org.belrelix.wtplant.app.data.interactors.IJournalRecordsInteractor
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.journal.AddJournalPhotoFragment
import org.belrelix.wtplant.app.view.capture.journal.AddJournalPhotoTask
import org.belrelix.wtplant.app.view.plants.journal.add.model.JournalItemTypeActionUi
import org.belrelix.wtplant.app.view.plants.journal.note.AddJournalNoteFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class AddJournalRecordViewModel(
    private val favoriteId: Long,
    private val journalRecordsInteractor: IJournalRecordsInteractor,
    private val journalRecordsEventsTracker: IJournalRecordsEventsTracker
) : BaseViewModel() {

    /**
     * A one-shot flow that emits every enum entry once, in declaration order, and never emits
     * again, so the offered list is fixed for the screen's lifetime.
     */
    val types: Flow<List<JournalItemTypeActionUi>> = flowOf(JournalItemTypeActionUi.entries)

    /**
     * The when has no else branch, so adding a new enum entry breaks compilation until it gets a
     * branch here.
     */
    fun onItemClick(type: JournalItemTypeActionUi) {
        viewModelScope.launch {
            when (type) {
                JournalItemTypeActionUi.WATERING -> {
                    // The record is added first, so the event and the back navigation happen only
                    // after addRecord returns; if it throws, neither runs.
                    journalRecordsInteractor.addRecord(
                        JournalRecordType.Watering,
                        favoriteId
                    )
                    journalRecordsEventsTracker.onAddJournalRecordWatering()
                    navigateBack()
                }
                JournalItemTypeActionUi.MISTING -> {
                    journalRecordsInteractor.addRecord(
                        JournalRecordType.Misting,
                        favoriteId
                    )
                    journalRecordsEventsTracker.onAddJournalRecordMisting()
                    navigateBack()
                }
                JournalItemTypeActionUi.FEEDING -> {
                    journalRecordsInteractor.addRecord(
                        JournalRecordType.Feeding,
                        favoriteId
                    )
                    journalRecordsEventsTracker.onAddJournalRecordFeeding()
                    navigateBack()
                }
                JournalItemTypeActionUi.ROTATING -> {
                    journalRecordsInteractor.addRecord(
                        JournalRecordType.Rotating,
                        favoriteId
                    )
                    journalRecordsEventsTracker.onAddJournalRecordRotating()
                    navigateBack()
                }
                JournalItemTypeActionUi.NOTE -> {
                    // No record is written here; the favoriteId goes through the note screen's
                    // buildArgs so the note it creates belongs to the same plant.
                    navigateTo(
                        R.id.action_addJournalRecordBottomSheetFragment_to_addJournalNoteFragment,
                        AddJournalNoteFragment.buildArgs(favoriteId),
                        R.id.addJournalRecordBottomSheetFragment,
                        true
                    )
                }
                JournalItemTypeActionUi.PHOTO -> {
                    // The photo screen takes its favoriteId wrapped in an AddJournalPhotoTask
                    // rather than as a bare id.
                    navigateTo(
                        R.id.action_addJournalRecordBottomSheetFragment_to_addJournalPhotoFragment,
                        AddJournalPhotoFragment.buildArgs(AddJournalPhotoTask(favoriteId)),
                        R.id.addJournalRecordBottomSheetFragment,
                        true
                    )
                }
            }
        }
    }

}
