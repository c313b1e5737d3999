/*
 * Runs the second step of vacation mode, which loads a PDF and its page previews for the date
 * range in `args` and publishes Loading, Content or Error through `uiState`. Loading starts once
 * from `init`, right after the step-shown event is tracked, and may be started again later by
 * calling `loadVacationModePdf`. A successful result is cached so that moving to step 3 and
 * sharing both use the same PDF file. Going back cancels any running load and awaits
 * `removeVacationModePdf` before the base back handling runs.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.app.analytics.trackers.IVacationModeEventsTracker
import org.belrelix.wtplant.app.data.interactors.IVacationModePdfInteractor
import org.belrelix.wtplant.app.data.model.VacationModePdf
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.gallery.GalleryFragment
import org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step3.VacationModeStep3Fragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.toImageLocalUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class VacationModeStep2ViewModel(
    private val args: VacationModeStep2Args,
    private val vacationModePdfInteractor: IVacationModePdfInteractor,
    private val trackerVacationMode: IVacationModeEventsTracker
) : BaseViewModel() {

    private var loadVacationPdfJob: Job? = null

    /**
     * Set only on a successful load, so it stays null while loading or after a failure.
     */
    private var cachedVacationModePdf: VacationModePdf? = null

    private val _uiState = MutableStateFlow<VacationModePdfPreviewStateUi>(VacationModePdfPreviewStateUi.Loading)
    val uiState: StateFlow<VacationModePdfPreviewStateUi> = _uiState.asStateFlow()

    init {
        trackerVacationMode.trackVacationModeStepShown(IVacationModeEventsTracker.Step.TWO)

        loadVacationModePdf()
    }

    fun loadVacationModePdf() {
        // The job is kept so `onBackPressed` can cancel it; each call overwrites the reference
        // with the newest launch.
        loadVacationPdfJob = viewModelScope.launch(Dispatchers.IO) {
            // Resetting to Loading lets a retry after Error show progress again.
            _uiState.value = VacationModePdfPreviewStateUi.Loading
            val uiState = vacationModePdfInteractor.getVacationModePdfWithPreviews(args.start, args.end)
                .fold(
                    onSuccess = { pdf ->
                        cachedVacationModePdf = pdf
                        VacationModePdfPreviewStateUi.Content(
                            previews = pdf.pdfPagesPreviews.map {
                                // Each page keeps its width and height so the list can size the
                                // preview to the page's proportions.
                                VacationModePdfPreviewUi(
                                    image = it.file.absolutePath.toImageLocalUi(),
                                    width = it.width,
                                    height = it.height
                                )
                            }
                        )
                    },
                    onFailure = {
                        VacationModePdfPreviewStateUi.Error(it)
                    }
                )
            _uiState.value = uiState
        }
    }

    override fun onBackPressed() {
        // Cancelling first keeps an unfinished load from caching or publishing a PDF after it has
        // been removed.
        loadVacationPdfJob?.cancel()
        viewModelScope.launch {
            vacationModePdfInteractor.removeVacationModePdf()
            // Runs only after the removal call returns, because it is inside the same coroutine.
            super.onBackPressed()
        }
    }

    fun onItemClicked(position: Int) {
        // The cast requires the Content state and throws ClassCastException in Loading or Error.
        val previews = (_uiState.value as VacationModePdfPreviewStateUi.Content).previews
        // Every preview image must be `ImageUi.ImageComplex`, or the cast throws; `position`
        // indexes into this list.
        val imageSources = previews.map { (it.image as ImageUi.ImageComplex).imageSource }
        navigateTo(
            R.id.action_vacationModeStep2Fragment_to_galleryFragment,
            GalleryFragment.buildArgsVacationPdfPreview(imageSources, position)
        )
    }

    fun onNextBtnClicked() {
        // `file` is null when no load has succeeded yet.
        navigateTo(
            actionId = R.id.action_vacationModeStep2Fragment_to_vacationModeStep3Fragment,
            args = VacationModeStep3Fragment.buildArgs(
                start = args.start,
                end = args.end,
                file = cachedVacationModePdf?.pdfFile
            )
        )
    }

    fun onSharePdfClicked() {
        // Nothing is tracked or shared unless a PDF is cached and its `pdfFile` is non-null.
        cachedVacationModePdf?.run {
            pdfFile?.let {
                trackerVacationMode.trackVacationModeActionShare()
                shareFile(
                    file = it,
                    mimeType = "application/pdf",
                    message = R.string.vacation_mode_share_message.toTextUi()
                )
            }
        }
    }
}
