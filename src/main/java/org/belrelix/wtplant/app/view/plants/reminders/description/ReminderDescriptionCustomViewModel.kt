/*
 * Holds the custom reminder description being edited and derives UI state from it. Each edit goes
 * through onTextChanged into one MutableStateFlow, and customDesc, errorLength and saveButtonState
 * are all mapped from that flow. The save state also combines it with the custom descriptions
 * already used by this favourite's special reminders. A positive click returns the trimmed text as
 * a fragment result and navigates back.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.reminders.description.model.DescriptionErrorUi
import org.belrelix.wtplant.app.view.plants.reminders.description.model.ReminderDescriptionArgs
import org.belrelix.wtplant.app.view.plants.reminders.description.model.ReminderDescriptionResult
import org.belrelix.wtplant.app.view.util.toTextUi

class ReminderDescriptionCustomViewModel(
    args: ReminderDescriptionArgs,
    reminderRepository: IReminderRepository,
) : BaseViewModel() {

    /**
     * Starts from the description passed in args, or from the empty default when there is none.
     */
    private val _customDesc = MutableStateFlow(args.customDesc ?: DEFAULT_VALUE)
    val customDesc = _customDesc
        .asStateFlow()
        .map(String::toTextUi)

    /**
     * Uses the raw, untrimmed length and matches only exactly 64 characters, so 64 gives
     * MaxLengthError and 63 gives null.
     */
    val errorLength = _customDesc
        .map {
            if (it.length == MAX_LENGTH_VALUE) DescriptionErrorUi.MaxLengthError
            else null
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Eagerly keeps the value current even with no collector. It stays false until both the text
     * flow and the repository flow have emitted.
     */
    val saveButtonState = _customDesc
        .combine(
            reminderRepository
                .remindersSpecialByFavoriteLocalIdFlow(args.favouriteLocalId)
                .map { reminders -> reminders.mapNotNull { it.customDesc }.toSet() },
        ) { customDesc, customDescriptions ->
            buildUi(
                customDesc = customDesc,
                customDescriptions = customDescriptions,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Saving is allowed for a non-blank, long enough description not used by another reminder yet
    private fun buildUi(
        customDesc: String,
        customDescriptions: Set<String>,
    ): Boolean {
        // The length and duplicate checks use the trimmed text, so " ab" counts as 2 characters,
        // the same as the saved result "ab".
        val trimmedDesc = customDesc.trim()
        // For example, "ab" fails the minimum of 3, and " Mint " fails when "Mint" is already a
        // stored description.
        return !trimmedDesc.isBlank() &&
            !customDescriptions.contains(trimmedDesc) &&
            trimmedDesc.length >= MIN_LENGTH_VALUE

    }

    fun onBtnPositiveClicked() {
        // Only the blank rule is checked again here; the length and duplicate rules live in
        // saveButtonState.
        if (_customDesc.value.isBlank()) return
        return navigateBackWithResult(
            key = FragmentResult.Key.ReminderDescriptionCustom,
            result = ReminderDescriptionResult(
                customDesc = _customDesc.value.trim().toString(),
            )
        )
    }

    fun onTextChanged(newText: String) {
        // Each text change launches its own coroutine on viewModelScope to emit the new value.
        viewModelScope.launch {
            _customDesc.emit(newText)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = ""
        private const val MAX_LENGTH_VALUE = 64
        private const val MIN_LENGTH_VALUE = 3
    }
}
