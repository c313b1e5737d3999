/*
 * Shared base for journal record screens. Subclasses supply the favorite id, the plant name and
 * both navigation targets. This class maps records to UI items, tracks the add button, and handles
 * photo and delete taps. Deleting takes two steps: a tap only emits an event on deleteItemMessage,
 * and the record is removed only when onSubmitDeleteItemClicked runs.
 */
package org.belrelix.wtplant.app.view.plants.journal

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IJournalRecordsEventsTracker
import org.belrelix.wtplant.app.data.interactors.IJournalRecordsInteractor
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.journal.JournalRecord
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.journal.model.JournalDeleteItemEventUi
import org.belrelix.wtplant.app.view.plants.journal.model.JournalRecordItemUi
import org.belrelix.wtplant.app.view.plants.journal.model.toDeleteEventUi
import org.belrelix.wtplant.app.view.plants.journal.model.toImageUi
import org.belrelix.wtplant.app.view.plants.journal.model.toUi
import org.belrelix.wtplant.app.view.util.ImageUi

abstract class BaseJournalRecordsViewModel(
    private val journalRecordsInteractor: IJournalRecordsInteractor,
    private val deviceInfoRepository: IDeviceInfoRepository,
    val journalRecordsEventsTracker: IJournalRecordsEventsTracker
) : BaseViewModel() {

    abstract val favoriteId: Long

    abstract suspend fun getPlantName(): String

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val _deleteItemMessage = MutableSharedFlow<JournalDeleteItemEventUi>()
    val deleteItemMessage = _deleteItemMessage.asSharedFlow()

    /**
     * Reads the unit system and the plant name on every call, so mapping each record repeats both
     * lookups.
     */
    suspend fun mapRecordToUi(record: JournalRecord): JournalRecordItemUi {
        val system = deviceInfoRepository.getCurrentUnitSystem()
        val name = getPlantName()
        return record.toUi(system, name)
    }

    abstract fun navigateToAddJournalRecordBottomSheetFragment()

    abstract fun navigateToGallery(itemIndex: Int, photosSources: List<ImageSource>)

    fun onAddActionBtnClicked() {
        journalRecordsEventsTracker.onAddJournalRecordsBtnClicked()
        navigateToAddJournalRecordBottomSheetFragment()
    }

    fun onDeleteItemClicked(item: JournalRecordItemUi) {
        viewModelScope.launch {
            _deleteItemMessage.emit(item.toDeleteEventUi())
        }
    }

    fun onPhotoClicked(item: JournalRecordItemUi) {
        // Only ImageComplex photos carry an image source; for any other photo type the tap does
        // nothing.
        val photo = item.photoImage as? ImageUi.ImageComplex
        photo?.imageSource?.let { imageSource ->
            viewModelScope.launch {
                // Reloads all photos of this favorite and keeps only the sources of ImageComplex
                // images, giving the list the gallery will page through.
                val sources = journalRecordsInteractor.getPhotosForFavorite(favoriteId).mapNotNull {
                    (it.toImageUi() as? ImageUi.ImageComplex)?.imageSource
                }
                // indexOf yields -1 when the tapped source is absent from the reloaded list, and
                // that value is passed on unchanged.
                navigateToGallery(sources.indexOf(imageSource), sources)
            }
        }
    }

    fun onSubmitDeleteItemClicked(id: Long) {
        viewModelScope.launch {
            journalRecordsInteractor.deleteRecord(id)
        }
    }
}
