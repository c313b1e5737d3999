/*
 * Drives a vacation-mode info dialog by loading the stored vacation start and end when it is
 * created. If both dates exist, it fills in a formatted description; if not, it asks the dialog to
 * close. The view observes one StateFlow, and every handler changes it by copying the current
 * state. The PDF button first uses a cached file and otherwise fetches one through the interactor,
 * using the dates that init loaded. The view then calls onPdfFileResultHandled to clear the result
 * it has consumed.
 */
package org.belrelix.wtplant.app.view.dialog.vacationmode.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.interactors.IVacationModePdfInteractor
import org.belrelix.wtplant.app.repository.IVacationModeRepository
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import java.util.Calendar
import kotlin.properties.Delegates

class VacationModeInfoViewModel(
    private val vacationModeRepository: IVacationModeRepository,
    private val vacationModePdfInteractor: IVacationModePdfInteractor
) : ViewModel() {

    private val _uiState: MutableStateFlow<VacationModeInfoStateUi> = MutableStateFlow(VacationModeInfoStateUi())
    val uiState: StateFlow<VacationModeInfoStateUi> = _uiState.asStateFlow()

    /**
     * Delegates.notNull throws IllegalStateException if this is read before being assigned, and
     * init assigns both dates only when the repository returns both.
     */
    private var vacationModeStart: Calendar by Delegates.notNull()
    private var vacationModeEnd: Calendar by Delegates.notNull()

    init {
        viewModelScope.launch {
            vacationModeRepository.run {
                val vmStart = getVacationModeStart()
                val vmEnd = getVacationModeEnd()

                // If either date is null, both fields stay unassigned and the dialog is dismissed
                // without a description.
                if (vmStart != null && vmEnd != null) {
                    vacationModeStart = vmStart
                    vacationModeEnd = vmEnd

                    _uiState.update { vmus ->
                        vmus.copy(
                            description = R.string.vacation_mode_info_description.toFormattedTextUi(
                                vmStart.time.toTextUi(),
                                vmEnd.time.toTextUi()
                            )
                        )
                    }
                } else {
                    _uiState.update { vmus ->
                        vmus.copy(
                            needDismiss = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Set _uiState isPdfDownloading to true and initiate downloading PDF file.
     */
    private suspend fun downloadPdfFile() {
        // isPdfDownloading stays true for the whole suspended call.
        _uiState.update { vmus ->
            vmus.copy(
                isPdfDownloading = true
            )
        }
        // This needs both dates to have been assigned by init, because reading either delegate
        // before then throws.
        val file = vacationModePdfInteractor.getVacationModePdf(
            vacationModeStart,
            vacationModeEnd
        )
        // The interactor returns a Result, so a success or a failure is passed to the view
        // unchanged through pdfFileToOpen.
        _uiState.update { vmus ->
            vmus.copy(
                isPdfDownloading = false,
                pdfFileToOpen = file
            )
        }
    }

    fun onGetPdfBtnClicked() {
        viewModelScope.launch {
            // if cached file is already exist => show it immediately,
            val cachedFile = vacationModeRepository.getCachedVacationModePdf()
            // A cached file is shown directly, without touching isPdfDownloading.
            if (cachedFile != null) {
                // No isPdfDownloading change is needed because no fetch happens on this path.
                _uiState.update { vmus ->
                    vmus.copy(
                        pdfFileToOpen = Result.success(cachedFile)
                    )
                }
            } // if not - download it
            else {
                downloadPdfFile()
            }
        }
    }

    fun onOkBtnClicked() {
        viewModelScope.launch {
            _uiState.update { vmus ->
                vmus.copy(
                    needDismiss = true
                )
            }
        }
    }

    fun onPdfFileResultHandled() {
        viewModelScope.launch {
            // needDismiss becomes the success of the consumed result, so null or a failure sets it
            // to false and the dialog stays open.
            _uiState.update { vmus ->
                vmus.copy(
                    pdfFileToOpen = null,
                    needDismiss = vmus.pdfFileToOpen?.isSuccess == true
                )
            }
        }
    }
}
