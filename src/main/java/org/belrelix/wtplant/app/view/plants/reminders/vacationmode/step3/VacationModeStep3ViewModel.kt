/*
 * Drives the last vacation-mode step: on creation it records that step three was shown and starts
 * saving the start–end period through the repository, keeping that job in vacationModeStart.
 * uiState emits one state built from args, with the share button shown only when the PDF file
 * exists and a description holding both formatted dates. Back and Done wait for the save job
 * before navigating, and Share hands the PDF to shareFile.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IVacationModeEventsTracker
import org.belrelix.wtplant.app.repository.IVacationModeRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class VacationModeStep3ViewModel(
    private val args: VacationModeStep3Args,
    private val vacationModeRepository: IVacationModeRepository,
    private val trackerVacationMode: IVacationModeEventsTracker
) : BaseViewModel() {

    /**
     * With SharingStarted.Eagerly the flow runs as soon as the ViewModel is built, so its one
     * emission replaces the default VacationModeStep3StateUi() even before anything collects it.
     */
    val uiState: StateFlow<VacationModeStep3StateUi> = flow {
        val formattedStartDate = args.start.time.toTextUi()
        val formattedEndDate = args.end.time.toTextUi()
        // Comparing with true makes hasShareBtn false both for a null pdfFile and for a file that
        // does not exist.
        emit(VacationModeStep3StateUi(
            hasShareBtn = args.pdfFile?.exists() == true,
            description = R.string.vacation_mode_step3_done_description.toFormattedTextUi(
                formattedStartDate, formattedEndDate
            )
        ))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, VacationModeStep3StateUi())

    private val vacationModeStart: Job

    init {
        trackerVacationMode.trackVacationModeStepShown(IVacationModeEventsTracker.Step.THREE)
        // Runs once per ViewModel instance.
        vacationModeStart = viewModelScope.launch {
            vacationModeRepository.startVacationMode(args.start, args.end)
        }
    }

    /**
     * Back and Done both return to the main screen rather than to the previous step, once the
     * period is saved: leaving clears this ViewModel, which would cancel the save.
     */
    override fun onBackPressed() {
        viewModelScope.launch {
            // Suspends until startVacationMode returns, so navigateBackTo runs only after the
            // period has been saved.
            vacationModeStart.join()
            navigateBackTo(R.id.mainFragment)
        }
    }

    fun onDoneBtnClicked() {
        // Done uses the same path as Back, so it also waits for the save job.
        onBackPressed()
    }

    fun onShareBtnClicked() {
        // With a null pdfFile the click does nothing, not even tracking, and the file's existence
        // is not checked again here.
        args.pdfFile?.let { file ->
            trackerVacationMode.trackVacationModeActionShare()
            shareFile(
                file = file,
                mimeType = "application/pdf",
                title = R.string.vacation_mode_share_message.toTextUi()
            )
        }
    }

}
