/*
 * Keeps the vacation-mode flag for the reminders tab, loaded from the repository, and routes taps
 * on the vacation control. When the mode is on, a tap emits an event carrying its end time. When
 * it is off, a tap is tracked and navigation goes to onboarding or to the first setup step. A
 * SavedStateHandle flag makes sure the info dialog opens once per stretch of vacation mode;
 * switching off resets it.
 */
package org.belrelix.wtplant.app.view.plants.reminders

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.app.analytics.trackers.IVacationModeEventsTracker
import org.belrelix.wtplant.app.repository.IVacationModeRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.plants.reminders.model.VacationModeOffEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class RemindersTabVacationModeViewModel(
    private val savedState: SavedStateHandle,
    private val vacationModeRepository: IVacationModeRepository,
    private val trackerVacationMode: IVacationModeEventsTracker
) : BaseViewModel() {

    private val _vacationMode: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val vacationMode: StateFlow<Boolean> = _vacationMode.asStateFlow()

    /**
     * No replay and no buffer, so an event emitted while nothing collects is dropped.
     */
    private val _vacationModeOffEvent = MutableSharedFlow<VacationModeOffEvent>()
    val vacationModeOffEvent: SharedFlow<VacationModeOffEvent> = _vacationModeOffEvent.asSharedFlow()

    /**
     * Always refreshes the flag. The info dialog opens only when the tab is selected, the mode is
     * on and the saved flag is not true. A missing key counts as not shown. The dialog opens after
     * a 500 ms delay.
     */
    fun checkVacationMode(isRemindersTabSelected: Boolean) {
        viewModelScope.launch {
            val vacationMode = vacationModeRepository.isVacationMode()
            _vacationMode.value = vacationMode
            if (isRemindersTabSelected && vacationMode && savedState.get<Boolean?>(KEY_VACATION_INFO_SHOWN) != true) {
                delay(timeMillis = 500)
                navigateTo(R.id.action_mainFragment_to_vacationModeInfoDialogFragment)
                savedState[KEY_VACATION_INFO_SHOWN] = true
            }
        }
    }

    fun onVacationModeClicked() {
        viewModelScope.launch {
            if (_vacationMode.value) {
                // If the repository gives no end date, no event is emitted.
                vacationModeRepository.getVacationModeEnd()?.time?.let { end ->
                    _vacationModeOffEvent.emit(VacationModeOffEvent(end))
                }
            } else {
                trackerVacationMode.trackVacationModeActionOn()
                // A true result goes straight to the step 1 screen; false opens the onboarding
                // sheet.
                if (vacationModeRepository.getAndSetOnboardingShown()) {
                    onVacationModeOnboardingShown()
                } else {
                    onVacationModeOnboardingNotShown()
                }
            }
        }
    }

    fun onVacationModeOnboardingNotShown() {
        navigateTo(R.id.action_mainFragment_to_vacationModeOnboardingBottomSheetDialogFragment)
    }

    fun onVacationModeOnboardingShown() {
        navigateTo(R.id.action_mainFragment_to_vacationModeStep1Fragment)
    }

    /**
     * Clearing the saved flag lets the info dialog open again the next time vacation mode is found
     * on.
     */
    fun onVacationModeSwitchOff() {
        viewModelScope.launch {
            vacationModeRepository.stopVacationMode()
            _vacationMode.value = false
            savedState[KEY_VACATION_INFO_SHOWN] = false
        }
    }

    companion object {
        private const val KEY_VACATION_INFO_SHOWN = "VacationInfoShown"
    }
}
