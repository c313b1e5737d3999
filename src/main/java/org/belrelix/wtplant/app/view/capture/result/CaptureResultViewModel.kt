/*
 * Drives the screen that shows plant recognition results for one stored image. When the ViewModel
 * is created, it collects two streams. The premium and free-recognition state feeds a gate that,
 * once open, releases the interactor's pending result. The interactor's recognition states are
 * turned into a UI state: loading, a list of matches, or one of several error alerts. The
 * remaining methods respond to taps: they add a match to the yard, open details, crop or capture
 * again, or open a subscription screen. When the ViewModel is cleared, it cancels any recognition
 * still running.
 */
package org.belrelix.wtplant.app.view.capture.result

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.SpecialOfferManager
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.datasources.model.RecognitionState
import org.belrelix.wtplant.app.data.datasources.model.TrackingTs
import org.belrelix.wtplant.app.data.interactors.IRateReviewInteractor
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.capture.TaskForInvoke
import org.belrelix.wtplant.app.view.capture.blurError
import org.belrelix.wtplant.app.view.capture.imageIsDarkError
import org.belrelix.wtplant.app.view.capture.imageIsLightError
import org.belrelix.wtplant.app.view.capture.imageIsSmallError
import org.belrelix.wtplant.app.view.capture.imageUploadError
import org.belrelix.wtplant.app.view.capture.networkUnavailableError
import org.belrelix.wtplant.app.view.capture.noPlantError
import org.belrelix.wtplant.app.view.capture.toModelUi
import org.belrelix.wtplant.app.view.capture.crop.CropTask
import org.belrelix.wtplant.app.view.capture.model.RecognitionResultUi
import org.belrelix.wtplant.app.view.capture.model.RecognitionStateUi
import org.belrelix.wtplant.app.view.objectinfo.ObjectInfoParams
import org.belrelix.wtplant.app.view.reminders.details.ReminderDetailsFragment
import org.belrelix.wtplant.app.view.special.SpecialOfferFragment
import org.belrelix.wtplant.app.view.special.model.SpecialOfferAnalyticSource
import org.belrelix.wtplant.app.view.subscription.SubscriptionFragment
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.FilterType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * imageId is the local image shown here; it is reused to load the source file, as the favourite's
 * local photo, for retries, re-cropping and subscription args. fromCrop decides whether the camera
 * button goes back to cropping or to capture.
 */
class CaptureResultViewModel(
    private val imageId: Long,
    val addToMyYard: Boolean,
    private val fromCrop: Boolean,
    private val recognitionInteractor: IRecognitionInteractor,
    private val rateReviewInteractor: IRateReviewInteractor,
    private val imageRepository: IImageRepository,
    private val analyticsRepository: IAnalyticsRepository,
    private val freeRecognitionRepository: IFreeRecognitionRepository,
    private val premiumStateRepository: IPremiumStateRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val specialOfferManager: SpecialOfferManager,
) : BaseViewModel(), CaptureResultFragment.Adapter.ItemClickListener {

    companion object {
        val TAG = CaptureResultViewModel::class.simpleName
    }

    /**
     * Passed straight through from the interactor, so rate prompts raised by
     * checkShowingRateReview reach the fragment unchanged.
     */
    val showRateReview = rateReviewInteractor.showRateReviewEvent

    /**
     * Set to Loading while a favourite is being added, then to Success(Unit) or Error; nothing
     * else writes it.
     */
    val addToMyYardProgress = MutableLiveData<DataResult<Unit>>()

    /**
     * Starts closed; only the premium collector in init can open it.
     */
    private val canRunRecognitionStateFlow = MutableStateFlow(false)
    val canRunRecognition = canRunRecognitionStateFlow.asStateFlow()

    /**
     * Starts as Loading so the screen shows progress before the interactor has emitted anything.
     */
    private val resultUiStateFlow: MutableStateFlow<RecognitionStateUi> =
        MutableStateFlow(RecognitionStateUi.Loading)
    val resultUiState = resultUiStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // Once allowed, recognition stays allowed.
            premiumStateRepository.isPremiumFlow().collect {
                // Example: a non-premium user with no free recognitions left who came from the
                // add-to-yard flow gets true, because addToMyYard alone is enough. OR-ing in the
                // current value means a later false premium emission cannot close the gate again.
                val canRunRecognition = it ||
                        freeRecognitionRepository.hasUnlimitedRecognitions() ||
                        freeRecognitionRepository.hasFreeRecognitions() ||
                        addToMyYard ||
                        canRunRecognitionStateFlow.value

                // The state flow skips equal values, but processRecognitionResult is still called
                // on every premium emission that yields true.
                canRunRecognitionStateFlow.emit(canRunRecognition)
                // The interactor holds a plant recognition until its result screen lets it through.
                if (canRunRecognition) recognitionInteractor.processRecognitionResult()
            }
        }

        viewModelScope.launch {
            // Each emission is destructured and its first component is ignored; only the
            // recognition state is used.
            recognitionInteractor.resultRecognition.collect { (_, it) ->
                if (it is RecognitionState.Loading) {
                    resultUiStateFlow.emit(RecognitionStateUi.Loading)
                } else {
                    // isError is true for any Failure; the specific error flags below win over it
                    // because the when checks them first.
                    val isError = it is RecognitionState.Failure
                    val error = (it as? RecognitionState.Failure)?.throwable
                    val isNetworkUnavailableError =
                        error is IRecognitionInteractor.RecognitionNetworkUnavailable
                    val isImageUploadFailure =
                        error is IRecognitionInteractor.RecognitionImageUploadFailedError
                    val isImageIsSmallError =
                        error is IRecognitionInteractor.RecognitionImageIsSmallError
                    val isImageIsLightError =
                        error is IRecognitionInteractor.RecognitionImageIsLightError
                    val isImageIsDarkError =
                        error is IRecognitionInteractor.RecognitionImageIsDarkError
                    val isImageIsBlurredError =
                        error is IRecognitionInteractor.RecognitionImageIsBlurredError
                    val isNotPlantError =
                        error is IRecognitionInteractor.RecognitionNotPlantError
                    // Branch order matters: Success first, then the specific image and network
                    // errors, then any other Failure as an upload error. A state that is neither
                    // Success, Failure nor Loading shows as Loading. Example: a Failure carrying
                    // RecognitionNotPlantError becomes noPlantError.
                    val recognitionUi = when {
                        it is RecognitionState.Success -> {
                            val recognition = it.data.identification
                            // Each identification is converted together with its parent
                            // recognition.
                            RecognitionStateUi.Success(
                                data = recognition.identifications.map { it.toModelUi(recognition) },
                            )
                        }

                        isImageIsBlurredError -> {
                            val repository = analyticsRepository
                            val event = AnalyticsEvent.ALERT_BLUR

                            blurError
                        }

                        isImageIsSmallError -> imageIsSmallError
                        isImageIsLightError -> imageIsLightError
                        isImageIsDarkError -> imageIsDarkError
                        isNotPlantError -> noPlantError
                        isNetworkUnavailableError -> networkUnavailableError
                        isImageUploadFailure || isError -> imageUploadError
                        else -> RecognitionStateUi.Loading
                    }
                    resultUiStateFlow.emit(recognitionUi)
                    // As the program's result screens do, a shown result may prompt for a rating.
                    if (recognitionUi is RecognitionStateUi.Success) rateReviewInteractor.checkShowingRateReview()
                }
            }
        }
    }

    /**
     * The liveData builder runs on the IO dispatcher once the LiveData becomes active. A missing
     * image becomes an Error with an "Image is null" message instead of a null value.
     */
    var sourceFile: LiveData<DataResult<ImageSourceFile>> = liveData(Dispatchers.IO) {
        val sourceFile = imageRepository.getById(imageId)
        if (sourceFile != null) {
            emit(DataResult.Success(sourceFile))
        } else {
            emit(DataResult.Error(Throwable("Image is null")))
        }
    }

    private fun goToCaptureScreen(bundle: Bundle) = navigateTo(
        R.id.action_captureResultFragment_to_captureFragment,
        bundle,
    )

    /**
     * The ReCrop task carries the same image and yard flag, so the crop screen can start
     * recognition again for this photo.
     */
    private fun goToCropScreen() {
        val crop = CropTask.Recognition.ReCrop(imageId, addToMyYard)

        val bundle = bundleOf("crop_task" to crop)

        navigateTo(R.id.action_captureResultFragment_to_cropFragment, bundle)
    }

    /**
     * Saves the tapped match as a favourite, reports progress through addToMyYardProgress and, for
     * plants, opens reminder details.
     */
    fun addToMyYardButtonClicked(resultUi: RecognitionResultUi) {
        val event = AnalyticsEvent.MY_YARD_ADD
        val params = mapOf("From" to "Corusel")

        viewModelScope.launch {
            addToMyYardProgress.value = DataResult.Loading()

            // The favourite is added from the recognition with this image as its local photo; a
            // failure becomes an Error.
            val result: DataResult<FavoriteWithLocalImage> = withContext(Dispatchers.IO) {
                try {
                    // A missing trackingId, serverId or ref makes requireNotNull throw
                    // IllegalArgumentException, which the catch turns into an Error. ref2 is used
                    // before ref, and serverImageId fills both the server and user image fields.
                    val favorite = favoriteRepository.addFavorite(
                        trackingId = requireNotNull(resultUi.trackingId),
                        serverObjectId = requireNotNull(resultUi.serverId),
                        serverImageId = resultUi.serverImageId,
                        ref = resultUi.ref2 ?: requireNotNull(resultUi.ref),
                        userImageId = resultUi.serverImageId,
                        localUserImageId = imageId,
                        folder = null,
                    )
                    // The coroutine suspends until the favourite's flow emits its first value, so
                    // the result holds the stored row with its local image.
                    DataResult.Success(favoriteRepository.loadFavoriteWithLocalImageFlow(favorite.id).first())
                } catch (e: Exception) {
                    DataResult.Error(e)
                }
            }

            // map {} drops the favourite, so observers only learn whether the add succeeded.
            addToMyYardProgress.value = result.map {}

            if (result is DataResult.Success) {
                // Only the PLANTS type leads to navigation; any other type throws from inside this
                // coroutine.
                when (result.data.type) {
                    FilterType.PLANTS -> {
                        val viewId = R.id.action_captureResultFragment_to_reminderDetailsFragment
                        // The args keep a way back to My Yard and pass ref2 when present,
                        // otherwise ref.
                        val args = ReminderDetailsFragment.buildArgsWithBackToMyYard(
                            favoriteId = result.data.id,
                            favoriteLocalId = result.data.favoriteLocalId,
                            ref = result.data.ref2 ?: result.data.ref,
                        )
                        navigateTo(viewId, args, R.id.mainFragment)
                    }

                    else -> throw IllegalStateException("Other states is not possible here")
                }
            }
        }
    }

    /**
     * Back skips any screens in between and returns to the main screen.
     */
    fun onBackClicked() {
        navigateBackTo(R.id.mainFragment)
    }

    fun onCameraClicked() {
        val event = AnalyticsEvent.VIEW_CAMERA_SCR
        val params = mapOf("mode" to "carousel")

        // This bundle is used only when the screen was not opened from cropping.
        val bundle = bundleOf(
            "recognized_image_id" to imageId,
            "task for invoke" to TaskForInvoke.Recognition(addToMyYard)
        )

        // Example: with fromCrop true, the camera button reopens the crop screen for this image;
        // otherwise it opens capture with the image id and a recognition task.
        if (fromCrop) goToCropScreen()
        else goToCaptureScreen(bundle)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any recognition still in progress, so no result arrives for a screen that no
        // longer exists.
        recognitionInteractor.doCancelRecognition()
    }

    /**
     * Dismissing an error alert also returns to the main screen instead of the capture flow.
     */
    fun onErrorAlertDismissed() {
        navigateBackTo(R.id.mainFragment)
    }

    override fun onItemClicked(result: RecognitionResultUi, position: Int) {
        val params = mapOf("number" to (position + 1).toString())

        // A match with neither ref2 nor ref cannot be opened, so the click throws instead of
        // navigating.
        if (result.ref2 == null && result.ref == null) {
            throw IllegalStateException("this should never happen in recognition")
        }

        val viewId = R.id.action_captureResultFragment_to_objectInfoFragment
        // The recognition id is the tracking timestamp converted to milliseconds; a null
        // trackingId makes requireNotNull throw before navigation.
        val args = bundleOf(
            "object_info_params" to ObjectInfoParams.FromRecognition(
                recognitionId = TrackingTs(requireNotNull(result.trackingId)).milliseconds,
                userImageId = imageId,
            )
        )
        navigateTo(viewId, args)
    }

    /**
     * Opens the gallery with the tapped image source passed under "image source".
     */
    fun onTopImageClicked(source: ImageSource) {
        val args = bundleOf("image source" to source)
        navigateTo(R.id.action_captureResultFragment_to_galleryFragment, args)
    }

    /**
     * Retries with the same image; new states arrive through the resultRecognition collector in
     * init, which resets the UI to Loading.
     */
    fun onTryAgainRecognitionClicked() {
        recognitionInteractor.doTryAgainRecognition(imageId)
    }

    /**
     * The special offer manager decides whether a special offer, tagged as coming from the camera,
     * replaces the normal subscription screen. The subscription screen receives this image's id.
     */
    fun openSubscriptionScreen() {
        if (specialOfferManager.doWeNeedToShowSpecialOfferInsteadSubscription()) {
            navigateTo(
                R.id.action_global_specialOfferFragment,
                SpecialOfferFragment.buildArgs(SpecialOfferAnalyticSource.FROM_CAMERA),
            )
        } else {
            val args = SubscriptionFragment.buildArgs(imageId)
            navigateTo(R.id.action_captureResultFragment_to_subscriptionFragment, args)
        }
    }

    /**
     * Learn more behaves exactly like tapping the item, with the same checks and navigation.
     */
    override fun onLearnMoreClicked(result: RecognitionResultUi, position: Int) {
        onItemClicked(result, position)
    }

}
