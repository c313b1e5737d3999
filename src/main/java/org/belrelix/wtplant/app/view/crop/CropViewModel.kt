/*
 * Drives the crop screen. It loads the stored image's path and the minimal supported side into a
 * state flow. When the user confirms a crop, it scales the chosen rectangle up to the original
 * image's pixels, saves it on the image record, and then carries out the action the CropTask asks
 * for. Identification and diagnosis tasks start a recognition for the image and open the matching
 * result screen, while photo-change and journal tasks write to the favorite or journal and go
 * back. Retake returns to the capture screen for the same kind of task, and a crop click does
 * nothing until cropState has its first value.
 */
package org.belrelix.wtplant.app.view.crop

import android.graphics.Rect
import android.util.Size
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ICardEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ICropEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IJournalRecordsEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.model.CropRegion
import org.belrelix.wtplant.app.data.interactors.IDiagnoseFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyInsectFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyMushroomFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyPlantFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IIdentifyStoneFunctionProvider
import org.belrelix.wtplant.app.data.interactors.IJournalRecordsInteractor
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor.RecognitionType
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor.RecognitionType.ALWAYS_FREE
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor.RecognitionType.BY_CONDITION
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor.Source
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType
import org.belrelix.wtplant.app.data.utils.IImageSizeUtils
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureFragment
import org.belrelix.wtplant.app.view.capture.changephoto.ChangePhotoCaptureTask
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseFragment
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseTask
import org.belrelix.wtplant.app.view.capture.identify.insect.CaptureIdentifyInsectFragment
import org.belrelix.wtplant.app.view.capture.identify.insect.CaptureIdentifyInsectTask
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomFragment
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomTask
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantFragment
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantTask
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneFragment
import org.belrelix.wtplant.app.view.capture.identify.stone.CaptureIdentifyStoneTask
import org.belrelix.wtplant.app.view.capture.journal.AddJournalPhotoFragment
import org.belrelix.wtplant.app.view.capture.journal.AddJournalPhotoTask
import org.belrelix.wtplant.app.view.crop.model.CropUi
import org.belrelix.wtplant.app.view.results.diagnosing.DiagnosingResultFragment
import org.belrelix.wtplant.app.view.results.insect.IdentifyInsectResultFragment
import org.belrelix.wtplant.app.view.results.mushroom.IdentifyMushroomsResultFragment
import org.belrelix.wtplant.app.view.results.plant.IdentifyPlantResultFragment
import org.belrelix.wtplant.app.view.results.stone.IdentifyStoneResultFragment
import org.belrelix.wtplant.app.view.util.getMinSide
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * cropTask is fixed for the life of the view model, and every branch in onCropClicked,
 * onRetakeClicked and trackPhotoDone is chosen by its subtype. The providers, repositories and
 * trackers are called only from those branches.
 */
class CropViewModel(
    private val cropTask: CropTask,
    private val journalRecordsInteractor: IJournalRecordsInteractor,
    private val imageRepository: IImageRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val identifyPlantFunctionProvider: IIdentifyPlantFunctionProvider,
    private val identifyMushroomFunctionProvider: IIdentifyMushroomFunctionProvider,
    private val identifyStoneFunctionProvider: IIdentifyStoneFunctionProvider,
    private val identifyInsectFunctionProvider: IIdentifyInsectFunctionProvider,
    private val diagnoseFunctionProvider: IDiagnoseFunctionProvider,
    private val supportedImageSideProvider: ISupportedImageSideProvider,
    private val trackerCrop: ICropEventsTracker,
    private val trackerPhoto: IPhotoEventsTracker,
    private val trackerCard: ICardEventsTracker,
    private val journalRecordsEventsTracker: IJournalRecordsEventsTracker,
    private val imageSizeUtils: IImageSizeUtils,
) : BaseViewModel() {

    /**
     * Holds null until the image lookup finishes. SharingStarted.Eagerly starts that lookup on the
     * IO dispatcher as soon as the view model is built. The minimal side is read once, when flowOf
     * is built in the constructor, not on IO. Both inputs emit a single value, so the state
     * settles after one CropUi.
     */
    val cropState: StateFlow<CropUi?> = combine(
        flow { emit(imageRepository.getById(cropTask.imageId)) },
        flowOf(supportedImageSideProvider.minimalSupportedImageSide)
    ) { file, minSide ->
        CropUi(file?.filePath.orEmpty(), minSide)
    }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * loadedImageSize is the size of the image as shown on screen, and cropRegion is in those same
     * pixels; both are only read, never changed.
     */
    fun onCropClicked(loadedImageSize: Size, cropRegion: Rect) {
        // A click that arrives before cropState has its first value is dropped, with no event and
        // no navigation.
        val filePath = cropState.value?.filePath ?: return

        // Everything below runs in one coroutine on IO tied to viewModelScope: reading the real
        // image size, storing the region, tracking, and the task's repository calls. Clearing the
        // view model cancels whatever has not run yet.
        viewModelScope.launch(Dispatchers.IO) {
            // Whole-number scale factor from the shown size to the original size, using the
            // shorter side of each. For example, an original of 4000 by 3000 shown at 1000 by 750
            // gives (3000 + 1) / 750 = 4.
            val imageSideDiff = (
                getMinSide(imageSizeUtils.getImageSize(filePath)) + 1) / getMinSide(loadedImageSize
            )

            // Scale a copy of the region from the displayed image to the original image
            val scaledRegion = Rect(cropRegion).apply {
                // Every edge is multiplied by the same factor, so a shown rectangle with top 100
                // and bottom 200 becomes 400 to 800 with a factor of 4. The aspect ratio is kept,
                // and the offset from the top-left corner scales along with it.
                top *= imageSideDiff
                left *= imageSideDiff
                right *= imageSideDiff
                bottom *= imageSideDiff
            }

            // The region is saved against the image id before tracking and before any task runs,
            // so every branch below starts only after this call has returned.
            imageRepository.setCropRegion(cropTask.imageId, scaledRegion.toDomain())

            // Sends the crop-done event for the five recognition tasks only; see trackPhotoDone.
            trackPhotoDone()

            // Each task subtype maps to exactly one runner. The four identify runners and the
            // diagnosing runner are plain functions, while the favorite-photo and journal runners
            // suspend on their repository writes.
            when (cropTask) {
                is CropTask.IdentifyPlant -> runIdentifyPlantTask(cropTask)
                is CropTask.IdentifyMushroom -> runIdentifyMushroomTask(cropTask)
                is CropTask.IdentifyStone -> runIdentifyStoneTask(cropTask)
                is CropTask.IdentifyInsect -> runIdentifyInsectTask(cropTask)
                is CropTask.Diagnosing -> runDiagnosingTask(cropTask)
                is CropTask.ChangeFavoritePhoto -> runChangeFavoritePhotoTask(cropTask)
                is CropTask.AddJournalPhoto -> runAddJournalPhotoTask(cropTask)
            }
        }
    }

    /**
     * Leaves the crop screen to take a new photo of the same kind. The event is tracked first,
     * then navigateTo gets the capture action, the retake arguments, the destination ids and
     * inclusive = true.
     */
    fun onRetakeClicked() {
        trackerCrop.trackActionRetakeCropBtn()

        // Only the plant task carries addToMyYard over, and only the diagnosing, favorite-photo
        // and journal tasks carry favoriteId; mushroom, stone and insect retakes start from
        // default tasks. The diagnosing branch also lists the diagnosing result screen among its
        // ids, and the last two branches pass a single id instead of a list.
        when (cropTask) {
            is CropTask.IdentifyPlant -> navigateTo(
                R.id.action_cropFragment_to_captureIdentifyPlantFragment,
                CaptureIdentifyPlantFragment.buildRetakeArgs(
                    CaptureIdentifyPlantTask(addToMyYard = cropTask.addToMyYard)
                ),
                listOf(R.id.captureIdentifyPlantFragment, R.id.cropFragment),
                true
            )
            is CropTask.IdentifyMushroom -> navigateTo(
                R.id.action_cropFragment_to_captureIdentifyMushroomFragment,
                CaptureIdentifyMushroomFragment.buildRetakeArgs(
                    CaptureIdentifyMushroomTask()
                ),
                listOf(R.id.captureIdentifyMushroomFragment, R.id.cropFragment),
                true
            )
            is CropTask.IdentifyStone -> navigateTo(
                R.id.action_cropFragment_to_captureIdentifyStoneFragment,
                CaptureIdentifyStoneFragment.buildRetakeArgs(
                    CaptureIdentifyStoneTask()
                ),
                listOf(R.id.captureIdentifyStoneFragment, R.id.cropFragment),
                true
            )
            is CropTask.IdentifyInsect -> navigateTo(
                R.id.action_cropFragment_to_captureIdentifyInsectFragment,
                CaptureIdentifyInsectFragment.buildRetakeArgs(
                    CaptureIdentifyInsectTask()
                ),
                listOf(R.id.captureIdentifyInsectFragment, R.id.cropFragment),
                true
            )
            is CropTask.Diagnosing -> navigateTo(
                R.id.action_cropFragment_to_captureDiagnoseFragment,
                CaptureDiagnoseFragment.buildRetakeArgs(
                    CaptureDiagnoseTask(favoriteId = cropTask.favoriteId)
                ),
                listOf(R.id.diagnosingResultFragment, R.id.captureDiagnoseFragment, R.id.cropFragment),
                true
            )
            is CropTask.ChangeFavoritePhoto ->
                navigateTo(
                    R.id.action_cropFragment_to_changePhotoCaptureFragment,
                    ChangePhotoCaptureFragment.buildRetakeArgs(
                        ChangePhotoCaptureTask(
                            cropTask.favoriteId,
                            true
                        )
                    ),
                    R.id.changePhotoCaptureFragment,
                    true
                )

            is CropTask.AddJournalPhoto ->
                navigateTo(
                    R.id.action_cropFragment_to_addJournalPhotoFragment,
                    AddJournalPhotoFragment.buildRetakeArgs(
                        AddJournalPhotoTask(
                            favoriteId = cropTask.favoriteId
                        )
                    ),
                    R.id.addJournalPhotoFragment,
                    true
                )
        }
    }

    /**
     * The recognition type comes from addToMyYard through toRecognitionType, so the plant runner
     * is the only identify runner whose type can vary.
     */
    private fun runIdentifyPlantTask(task: CropTask.IdentifyPlant) {
        // Source is GALLERY here and in every other recognition runner, whatever the task's
        // fromGallery flag says.
        identifyPlantFunctionProvider.doStartIdentifyPlant(
            imageId = task.imageId,
            source = Source.GALLERY,
            recognitionType = task.toRecognitionType()
        )

        // Recognition is started before navigating, so the result screen opens with the request
        // already issued. fromCrop = true is set on every result screen reached from here.
        navigateTo(
            R.id.action_cropFragment_to_identifyPlantResultFragment,
            IdentifyPlantResultFragment.buildArgs(
                imageId = task.imageId,
                addToMyYard = task.addToMyYard,
                fromCrop = true
            ),
            listOf(R.id.identifyPlantResultFragment, R.id.captureIdentifyPlantFragment, R.id.cropFragment),
            inclusive = true
        )
    }

    /**
     * Mushroom, stone and insect recognitions are always requested as ALWAYS_FREE, with nothing
     * taken from the task but the image id.
     */
    private fun runIdentifyMushroomTask(task: CropTask.IdentifyMushroom) {
        identifyMushroomFunctionProvider.doStartIdentifyMushroom(
            imageId = task.imageId,
            source = Source.GALLERY,
            recognitionType = ALWAYS_FREE
        )

        // Same order as the plant runner: start the recognition, then open the result screen with
        // the image id and fromCrop = true.
        navigateTo(
            R.id.action_cropFragment_to_identifyMushroomsResultFragment,
            IdentifyMushroomsResultFragment.buildArgs(imageId = task.imageId, fromCrop = true),
            listOf(R.id.identifyMushroomsResultFragment, R.id.captureIdentifyMushroomFragment, R.id.cropFragment),
            inclusive = true
        )
    }

    /**
     * Follows the mushroom runner step for step, using the stone provider and the stone result
     * screen.
     */
    private fun runIdentifyStoneTask(task: CropTask.IdentifyStone) {
        identifyStoneFunctionProvider.doStartIdentifyStone(
            imageId = task.imageId,
            source = Source.GALLERY,
            recognitionType = ALWAYS_FREE
        )

        navigateTo(
            R.id.action_cropFragment_to_identifyStoneResultFragment,
            IdentifyStoneResultFragment.buildArgs(
                imageId = task.imageId,
                fromCrop = true
            ),
            listOf(R.id.identifyStoneResultFragment, R.id.captureIdentifyStoneFragment, R.id.cropFragment),
            inclusive = true
        )
    }

    /**
     * Follows the mushroom runner step for step, using the insect provider and the insect result
     * screen.
     */
    private fun runIdentifyInsectTask(task: CropTask.IdentifyInsect) {
        identifyInsectFunctionProvider.doStartIdentifyInsect(
            imageId = task.imageId,
            source = Source.GALLERY,
            recognitionType = ALWAYS_FREE
        )

        navigateTo(
            R.id.action_cropFragment_to_identifyInsectResultFragment,
            IdentifyInsectResultFragment.buildArgs(
                imageId = task.imageId,
                fromCrop = true
            ),
            listOf(R.id.identifyInsectResultFragment, R.id.captureIdentifyInsectFragment, R.id.cropFragment),
            inclusive = true
        )
    }

    /**
     * Diagnosis is always requested as BY_CONDITION, unlike the fixed ALWAYS_FREE of the mushroom,
     * stone and insect runners.
     */
    private fun runDiagnosingTask(
        task: CropTask.Diagnosing
    ) {
        diagnoseFunctionProvider.doStartDiagnosticPlant(
            imageId = task.imageId,
            source = Source.GALLERY,
            recognitionType = BY_CONDITION
        )

        // The favorite id is passed on as plantId, and needDeleteOnBack = true is set on this
        // result screen only. The id list matches the one used by the diagnosing retake.
        navigateTo(
            R.id.action_cropFragment_to_diagnosingResultFragment,
            DiagnosingResultFragment.buildArgsFromDiagnosing(
                imageId = task.imageId,
                plantId = task.favoriteId,
                needDeleteOnBack = true
            ),
            listOf(R.id.diagnosingResultFragment, R.id.captureDiagnoseFragment, R.id.cropFragment),
            inclusive = true
        )
    }

    /**
     * Replaces the favorite's user image with the cropped image; no recognition is started for
     * this task.
     */
    private suspend fun runChangeFavoritePhotoTask(task: CropTask.ChangeFavoritePhoto) {
        favoriteRepository.updateUserImage(
            favoriteId = task.favoriteId,
            localImageId = task.imageId
        )

        trackerCard.trackActionCardEditPhoto()
        // Runs after updateUserImage has returned and the event is sent, so going back happens
        // only once the write call is done.
        navigateBackTo(R.id.plantInfoFragment)
    }

    /**
     * Adds the cropped image as a Photo record in the favorite's journal, then tracks the event
     * and goes back.
     */
    private suspend fun runAddJournalPhotoTask(task: CropTask.AddJournalPhoto) {
        journalRecordsInteractor.addRecord(
            recordType = JournalRecordType.Photo(task.imageId),
            favoriteId = task.favoriteId
        )
        journalRecordsEventsTracker.onAddJournalRecordPhoto()
        // Both the journal list and the plant info screen ids are given, and
        // navigateBackToFindFirst decides which one it returns to.
        navigateBackToFindFirst(R.id.journalRecordsFragment, R.id.plantInfoFragment)
    }

    /**
     * Copies the four edges unchanged; when this is called they already hold the scaled,
     * original-image values.
     */
    private fun Rect.toDomain() = CropRegion(
        top = top,
        left = left,
        right = right,
        bottom = bottom
    )

    /**
     * Plant identification started with addToMyYard set is requested as ALWAYS_FREE, and otherwise
     * as BY_CONDITION.
     */
    private fun CropTask.IdentifyPlant.toRecognitionType(): RecognitionType =
        when (addToMyYard) {
            true -> RecognitionType.ALWAYS_FREE
            false -> RecognitionType.BY_CONDITION
        }

    /**
     * Only the plant event also records fromWidget. The favorite-photo and journal tasks fall into
     * the else branch and send no photo-done event.
     */
    private fun trackPhotoDone() {
        when (cropTask) {
            is CropTask.IdentifyPlant -> trackerPhoto.trackActionPhotoDoneIdentificationCrop(
                cropTask.fromGallery,
                cropTask.fromWidget
            )
            is CropTask.IdentifyMushroom -> trackerPhoto.trackActionPhotoDoneMushroomCrop(
                cropTask.fromGallery
            )
            is CropTask.IdentifyInsect -> trackerPhoto.trackActionPhotoDoneInsectCrop(
                cropTask.fromGallery
            )
            is CropTask.Diagnosing -> trackerPhoto.trackActionPhotoDoneDiagnoseCrop(
                cropTask.fromGallery
            )
            is CropTask.IdentifyStone -> trackerPhoto.trackActionPhotoDoneStoneCrop(
                cropTask.fromGallery
            )
            else -> {}
        }
    }
}
