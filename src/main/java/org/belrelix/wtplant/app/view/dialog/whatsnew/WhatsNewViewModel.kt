/*
 * Drives a paged dialog: the item list is loaded once from the repository into a state flow, the
 * current page index is kept alongside it, and the button label is derived from both. Creating the
 * view model reports the dialog as shown to the tracker and marks it shown in the repository.
 * Swiping or pressing next moves the page forward. Pressing on the last page sets a flag so that a
 * later dismiss is not tracked as a close, then emits a dismiss event.
 */
package org.belrelix.wtplant.app.view.dialog.whatsnew

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IWhatsNewEventsTracker
import org.belrelix.wtplant.app.repository.IWhatsNewRepository
import org.belrelix.wtplant.app.view.dialog.whatsnew.model.WhatsNewEventUi
import org.belrelix.wtplant.app.view.dialog.whatsnew.model.WhatsNewItemUi
import org.belrelix.wtplant.app.view.dialog.whatsnew.model.WhatsNewLastAction
import org.belrelix.wtplant.app.view.dialog.whatsnew.model.toUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class WhatsNewViewModel(
    private val isTest: Boolean,
    private val whatsNewRepository: IWhatsNewRepository,
    private val tracker: IWhatsNewEventsTracker
) : ViewModel() {

    /**
     * Holds an empty list until the single repository load finishes. Eager sharing starts that
     * load as soon as the view model is built.
     */
    val whatsNewItems: StateFlow<List<WhatsNewItemUi>> = flow {
        emit(whatsNewRepository.getWhatsNew(isTest).map { it.toUi() })
    }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = emptyList())

    private val _events = MutableSharedFlow<WhatsNewEventUi>()
    val events = _events.asSharedFlow()

    /**
     * Zero-based index into whatsNewItems, starting on the first page.
     */
    private val _currentPosition = MutableStateFlow(0)
    val currentPosition = _currentPosition.asStateFlow()

    // The last page shows the text of its own final action instead of "next"
    val nextButtonText: Flow<TextUi> = combine(whatsNewItems, currentPosition) { _, position -> position }
        .map { position ->
            if (position == whatsNewItems.value.lastIndex) {
                lastButtonAction(position).text
            } else {
                R.string.whats_new_next.toTextUi()
            }
        }

    /**
     * Set only when the last page's button is pressed, so that onDismiss does not report a plain
     * close.
     */
    private var isUnderstandClicked: Boolean = false

    init {
        tracker.trackShown()
        viewModelScope.launch {
            whatsNewRepository.setWhatsNewShown()
        }
    }

    fun onActivePageChanged(position: Int) {
        // Skips tracking when the pager reports the page that is already current, such as the page
        // onNextClicked just set.
        if (position != _currentPosition.value) {
            tracker.trackNextOrFinishAction()
            viewModelScope.launch {
                _currentPosition.value = position
            }
        }
    }

    fun onDismiss() {
        if (!isUnderstandClicked) {
            tracker.trackClosed()
        }
    }

    fun onNextClicked() {
        tracker.trackNextOrFinishAction()
        viewModelScope.launch {
            val currentPosition = _currentPosition.value
            // With three items, lastIndex is 2: positions 0 and 1 step forward, while position 2
            // runs the final action.
            if (currentPosition != whatsNewItems.value.lastIndex) {
                _currentPosition.value = currentPosition + 1
            } else {
                isUnderstandClicked = true
                finish(currentPosition)
            }
        }
    }

    private suspend fun finish(position: Int) {
        when (lastButtonAction(position)) {
            WhatsNewLastAction.Finish -> {
                _events.emit(WhatsNewEventUi.Dismiss)
            }
        }
    }

    /**
     * The position must be a valid index of the loaded list.
     */
    private fun lastButtonAction(position: Int): WhatsNewLastAction =
        whatsNewItems.value[position].lastAction
}
