/*
 * Backs a dialog that renames one favorite plant. The edited name lives in a saved-state-backed
 * StateFlow, so it survives recreation. On start, the name is filled from the stored plant unless
 * a saved value exists, and random-name suggestions are preloaded for the selected language. Input
 * arrives through onNameChanged, and one-shot UI events leave through a SharedFlow.
 */
package org.belrelix.wtplant.app.view.dialog.favorites.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.SavedStateHandle
import org.belrelix.wtplant.app.analytics.trackers.ICardEventsTracker
import org.belrelix.wtplant.app.repository.IFavoritePlantRandomNamesRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.ILangRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.util.extensions.getMutableStateFlow

class FavoriteEditNameViewModel(
    private val favoriteId: Long,
    savedState: SavedStateHandle,
    private val favoriteRepository: IFavoriteRepository,
    private val langRepository: ILangRepository,
    private val favoritePlantRandomNameRepository: IFavoritePlantRandomNamesRepository,
    private val trackerCard: ICardEventsTracker,
) : BaseViewModel() {

    companion object {
        private const val KEY_NAME = "CustomName"
    }

    /**
     * An empty default marks a fresh dialog; init treats a blank value as not yet loaded.
     */
    private val _newName: MutableStateFlow<String> =
        savedState.getMutableStateFlow(viewModelScope, KEY_NAME, "")
    val newName: StateFlow<String> = _newName.asStateFlow()

    /**
     * Whitespace-only input such as "  " maps to false, matching the guard in
     * onBtnPositiveClicked.
     */
    val saveButtonState: Flow<Boolean> = newName.map { !it.isBlank() }

    /**
     * With no replay, an event emitted while nothing collects is lost.
     */
    private val _events: MutableSharedFlow<FavoriteEditNameEventUi> = MutableSharedFlow()
    val events: SharedFlow<FavoriteEditNameEventUi> = _events.asSharedFlow()

    init {
        // Skipping the load keeps a restored user edit from being overwritten by the stored name.
        if (_newName.value.isBlank()) {
            viewModelScope.launch {
                val folder = favoriteRepository.getPlantWithImageAndFolder(favoriteId)
                if (folder != null) {
                    _newName.value = folder.plantName.orEmpty()
                } else {
                    // The plant is gone: close the dialog after a short pause
                    delay(500)
                    _events.emit(FavoriteEditNameEventUi.Dismiss)
                }
            }
        }

        // Runs separately from the name load, so a missing plant does not stop suggestions from
        // loading.
        viewModelScope.launch {
            val lang = langRepository.getSelectedLang()
            favoritePlantRandomNameRepository.loadRandomNames(lang)
        }
    }

    fun onBtnPositiveClicked() {
        if (!_newName.value.isBlank()) {
            favoriteRepository.updateCustomName(favoriteId, _newName.value)
            trackerCard.trackActionCardEditName()
            viewModelScope.launch {
                _events.emit(FavoriteEditNameEventUi.Dismiss)
            }
        }
    }

    fun onNameChanged(newName: String) {
        _newName.value = newName
    }

    private var randomNameGenerationJob: Job? = null
    fun onRandomNameBtnClicked(animationDuration: Long) {
        // Taps during a running generation are ignored, so animations and name swaps never
        // overlap.
        if (randomNameGenerationJob?.isActive == true) {
            return
        }
        randomNameGenerationJob = viewModelScope.launch {
            _events.emit(FavoriteEditNameEventUi.AnimateRandomBtn(animationDuration))
            // The name changes only after the button animation ends, for example after 300 ms when
            // 300 is passed.
            delay(animationDuration)
            val randomName = favoritePlantRandomNameRepository.getRandomName(_newName.value)
            // A null suggestion leaves the current text unchanged.
            randomName?.let { onNameChanged(it) }
        }
    }
}
