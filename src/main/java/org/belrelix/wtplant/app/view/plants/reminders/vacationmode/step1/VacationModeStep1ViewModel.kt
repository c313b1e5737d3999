/*
 * Holds the date range picked on the first vacation-mode screen and decides whether the user may
 * go on to step 2. The range lives in a StateFlow that starts at today through seven days later,
 * and onPeriodSelected replaces it. onNextBtnClicked widens the range to whole days and asks the
 * PDF interactor for reminders in that window. It then either shows an alert or removes any stored
 * PDF and navigates with the bounds.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step1

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IVacationModeEventsTracker
import org.belrelix.wtplant.app.data.interactors.IVacationModePdfInteractor
import org.belrelix.wtplant.app.utils.daysBetween
import org.belrelix.wtplant.app.utils.toCalendarMillis
import org.belrelix.wtplant.app.utils.toDayEndTime
import org.belrelix.wtplant.app.utils.toDayStartTime
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2.VacationModeStep2Fragment
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import java.util.Calendar

class VacationModeStep1ViewModel(
    private val vacationModePdfInteractor: IVacationModePdfInteractor,
    trackerVacationMode: IVacationModeEventsTracker,
) : BaseViewModel() {

    /**
     * Only this class writes the period; observers get the read-only period flow.
     */
    private val _period = MutableStateFlow(initialPeriod())
    val period = _period.asStateFlow()

    init {
        trackerVacationMode.trackVacationModeStepShown(IVacationModeEventsTracker.Step.ONE)
    }

    /**
     * Pairs each calendar with its formatted text, so the UI gets both the raw date and a display
     * string.
     */
    private fun getVacationPeriod(start: Calendar, end: Calendar): VacationPeriodUi {
        return VacationPeriodUi(
            start = VacationDateUi(start, start.time.toTextUi()),
            end = VacationDateUi(end, end.time.toTextUi())
        )
    }

    private fun initialPeriod(): VacationPeriodUi {
        val start = Calendar.getInstance()
        // end is built from start's millis as its own calendar, so adding days to it leaves start
        // unchanged; for example, a start on the 10th gives an end on the 17th.
        val end = start.timeInMillis.toCalendarMillis()
        end.add(Calendar.DAY_OF_YEAR, 7)
        return getVacationPeriod(start, end)
    }

    /**
     * A gap of exactly MAX_VACATION_DAYS still passes; only more days is out of range.
     */
    private fun isOutOfValidRange(start: Calendar, end: Calendar): Boolean {
        return start.daysBetween(end) > MAX_VACATION_DAYS
    }

    fun onNextBtnClicked() {
        viewModelScope.launch {
            // These widened bounds are the values that are checked and passed to step 2.
            val start = period.value.start.date.toDayStartTime()
            val end = period.value.end.date.toDayEndTime()
            val isHavePlants = vacationModePdfInteractor.calculateRemindersInVacationPeriod(start, end).isNotEmpty()
            // The empty check runs first, so a too-long period with no reminders shows only the
            // empty-reminders alert.
            if (!isHavePlants) {
                showAlert(AlertMessageUi.VacationModeEmptyRemindersInPeriod)
                return@launch
            }
            if (isOutOfValidRange(start, end)) {
                showAlert(AlertMessageUi.VacationModePeriodOutOfRange)
                return@launch
            }
            // This runs only when both checks pass.
            vacationModePdfInteractor.removeVacationModePdf()
            navigateTo(
                R.id.action_vacationModeStep1Fragment_to_vacationModeStep2Fragment,
                VacationModeStep2Fragment.buildArgs(start, end)
            )
        }
    }

    fun onPeriodSelected(start: Calendar, end: Calendar) {
        viewModelScope.launch {
            _period.value = getVacationPeriod(start, end)
        }
    }

    companion object {
        private const val MAX_VACATION_DAYS = 30
    }
}
