/*
 * Runs the result screen for one stored image, keyed by imageId and trackingId. runRecognition
 * waits for the session LiveData to leave NOT_PROCESSED, calls recognize on the IO dispatcher, and
 * posts the results or an error into recognitionResults. A MediatorLiveData merges these with the
 * session status into result, and session upload or blur errors win over everything else. Click
 * handlers for results, add-to-yard, camera, back and subscription all go through the nullable
 * router, so they do nothing until router is set. The billing connection opens in init and closes
 * in onCleared.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.result

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage
import org.belrelix.wtplant.database.model.FilterType
import org.belrelix.wtplant.database.model.Image
import org.belrelix.wtplant.database.model.RecognitionResult
import org.belrelix.wtplant.database.model.RecognitionSession
import org.belrelix.wtplant.database.model.isErrorStatus
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.toAnalyticsObjectType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.RecognitionResultStatus
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.MetricKey
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.toObjectType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FreeRecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ImageRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PostRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.RecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.TaskForInvoke
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.crop.CropFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.crop.CropTask
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.ObjectInfoParams
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.ObjectInfoV2Params
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

/**
 * Acts as both listeners for the result list's adapter. The fragment passes itself only through
 * router, which must be assigned before any navigation can happen.
 */
class CaptureResultViewModel(
    private val imageId: Long,
    private val trackingId: String,
    val addToMyYard: Boolean,
    private val imageRepository: ImageRepository,
    private val recognitionRepository: RecognitionRepository,
    private val postRepository: PostRepository,
    private val analytics: Analytics,
    private val freeRecognitionRepository: FreeRecognitionRepository,
    val billingRepository: BillingRepository,
    private val favoriteRepository: FavoriteRepository
) : ViewModel(),
    CaptureResultFragment.Adapter.ItemClickListener,
    CaptureResultFragment.Adapter.ImageLoadedListener {

    companion object {
        /**
         * The class's simple name, taken by reflection when the companion is first loaded.
         */
        val TAG = CaptureResultViewModel::class.java.getSimpleName()
        const val BUFFER_SIZE = 16384
    }

    /**
     * A one-shot signal with no payload. It is posted null only after a recognition whose first
     * result is a plant.
     */
    private val _showRateReview = MutableLiveData<Void?>()
    val showRateReview: LiveData<Void?>
        get() = _showRateReview

    /**
     * Nullable so the view can attach and detach it. Every navigation uses a safe call and is
     * skipped while this is null.
     */
    var router: Router? = null

    /**
     * Comes from the repository for this trackingId. Its status drives both the error branches of
     * the merge and the wait in runRecognition.
     */
    private val recognitionSession: LiveData<RecognitionSession> =
        recognitionRepository.loadRecognitionSession(trackingId)
    /**
     * Written only by runRecognition, through postValue from background threads.
     */
    private val recognitionResults = MutableLiveData<DataResult<List<RecognitionResult>>>()
    /**
     * Goes Loading, then Success(Unit) or Error, around each add-to-yard attempt.
     */
    val addToMyYardProgress = MutableLiveData<DataResult<Unit>>()

    /**
     * Starts as Loading and is recomputed whenever either source emits, reading the latest value
     * of both.
     */
    private val _result =
        MediatorLiveData<DataResult<List<RecognitionResult>>>().apply {
            value = DataResult.Loading()
            addSource(recognitionSession) { mergeResultData() }
            addSource(recognitionResults) { mergeResultData() }
        }

    /**
     * Skips an emission that equals the previous one, so observers are not re-notified when the
     * merge rewrites the same result.
     */
    val result: LiveData<DataResult<List<RecognitionResult>>> = _result.distinctUntilChanged()

    /**
     * Runs its block on IO when first observed while active. It emits Error when the repository
     * has no image for imageId.
     */
    var sourceFile: LiveData<DataResult<Image>> = liveData(Dispatchers.IO) {
        val image = imageRepository.getById(imageId)

        image?.let { emit(DataResult.Success(it)) } ?: emit(DataResult.Error(Throwable("Image is null")))
    }

    /**
     * Asks the repository to create a post for the clicked result's id. It is called on every
     * result click, before navigation.
     */
    private fun createAutoPost(postRepository: PostRepository, item: RecognitionResult) {
        postRepository.createPost(item.id)
    }


    /**
     * The bundle keys are string literals that the capture destination must read back unchanged.
     * The task carries addToMyYard, so a new recognition keeps the same mode.
     */
    private fun goToCaptureScreen() {
        val params = bundleOf(
            "recognized_image_id" to imageId,
            "recognized_tracking_id" to trackingId,
            "task for invoke" to TaskForInvoke.Recognition(addToMyYard)
        )
        router?.navigate(
            R.id.action_captureResultFragment_to_captureFragment,
            params
        )
    }

    /**
     * Packs imageId, trackingId and addToMyYard into a single CropTask under the crop fragment's
     * own key.
     */
    private fun goToCropScreen() {
        router?.let {
            val param = bundleOf(CropFragment.Companion.CROP_TASK to CropTask.Recognition(imageId,trackingId,addToMyYard))
            it.navigate(R.id.action_captureResultFragment_to_cropFragment,param)
        }
    }

    /**
     * Used by both mediator sources, so whichever emits, the merge sees the current value of both.
     */
    private fun mergeResultData() {
        mergeResultData(recognitionSession.value, recognitionResults.value)
    }

    private fun mergeResultData(
        recognitionSession: RecognitionSession?,
        recognitionResults: DataResult<List<RecognitionResult>>?
    ) {
        // Until both sources have a value, result stays at its initial Loading.
        if (recognitionSession == null || recognitionResults == null) return

        // Branch order sets priority. For example, a blurred session with Error(null) results
        // yields the blurred error. A session that is not UPLOADED_SUCCESSFULLY paired with
        // Success results matches no branch, so result keeps its previous value.
        when {
            recognitionSession.status == RecognitionSession.Status.ERROR_UPLOAD_FAILED -> {
                _result.value = DataResult.Error(RecognitionImageUploadFailedError)
            }

            recognitionSession.status == RecognitionSession.Status.ERROR_IMAGE_IS_BLURRED -> {
                _result.value = DataResult.Error(RecognitionImageIsBlurredError)
            }

            recognitionResults is DataResult.Error -> {
                _result.value = DataResult.Error(recognitionResults.error)
            }

            recognitionSession.status == RecognitionSession.Status.UPLOADED_SUCCESSFULLY &&
                    recognitionResults is DataResult.Success -> {
                _result.value = recognitionResults
            }
        }
    }

    /**
     * The connection is opened for the ViewModel's whole lifetime and paired with endConnection in
     * onCleared.
     */
    init {
        startBillingConnection()
    }

    private fun startBillingConnection() {
        billingRepository.startConnection()
    }

    // --------------------------------------------------
    // UI events
    // --------------------------------------------------
    fun addToMyYardButtonClicked(item: RecognitionResult) {
        val eventName = AnalyticsEvent.MY_YARD_ADD
        val params = mapOf(
            "From" to "Corusel", "type" to item.type.toAnalyticsObjectType()
        )

        // Runs on the main dispatcher, so the progress value is set directly and only the
        // repository calls move to IO.
        viewModelScope.launch {

            addToMyYardProgress.value = DataResult.Loading()
            val favoriteId: DataResult<FavoriteWithLocalImage> = withContext(Dispatchers.IO) {
                // A successful add is followed by a second read of the stored favorite with its
                // local image. Error is passed through, and a Loading reply throws
                // IllegalStateException.
                when(val favorite=favoriteRepository.addFavorite(item.id,imageId)) {
                    is DataResult.Success -> DataResult.Success(favoriteRepository.getFavoriteWithLocalImage(favorite.data.id))
                    else -> when(favorite)  {
                        is DataResult.Error -> DataResult.Error(favorite.error)
                        else -> error("Loading is not possible here")
                    }
                }
            }

            // Drops the favorite data so the progress LiveData carries only the outcome state.
            val progress = favoriteId.map {
                Unit
            }
            addToMyYardProgress.value = progress

            // On Error nothing navigates; the error is visible only through addToMyYardProgress.
            if(favoriteId is DataResult.Success) {
                val favorite = favoriteId.data
                // PLANTS opens reminder details, preferring ref2 over ref. Otherwise ref2 opens
                // the V2 info screen and ref the older one. With neither ref, no navigation
                // happens.
                if (favorite.type == FilterType.PLANTS) {
                    router?.navigate(
                        R.id.action_captureResultFragment_to_reminderDetailsFragment, bundleOf(
                            "favoriteId" to favorite.id,
                            "ref" to (favorite.ref2 ?: favorite.ref),
                            "favoriteLocalID" to favorite.favoriteLocalId
                        ),
                        R.id.mainFragment
                    )
                } else if (favorite.ref2 != null) {
                    router?.navigate(
                        R.id.action_captureResultFragment_to_objectInfoV2Fragment, bundleOf(
                            "object_info_v2_params" to ObjectInfoV2Params.FromYard(favorite)
                        ), R.id.mainFragment
                    )
                } else if (favorite.ref != null) {
                    router?.navigate(
                        R.id.action_captureResultFragment_to_objectInfoFragment, bundleOf(
                            "object_info_params" to ObjectInfoParams.FromYard(favorite)
                        ), R.id.mainFragment
                    )
                }
            }
        }
    }

    /**
     * Delegates to the repository on the caller's thread.
     */
    fun hasFreeRecognition(): Boolean {
        return freeRecognitionRepository.hasFreeRecognitions()
    }

    fun hasUnlimitedRecognitions(): Boolean {
        return freeRecognitionRepository.hasUnlimitedRecognitions()
    }

    /**
     * Passes mainFragment as the target of the router's back call.
     */
    fun onBackClicked() {
        router?.back(R.id.mainFragment)
    }

    /**
     * fromGalleryCrop picks the crop screen; otherwise the capture screen opens. Both carry
     * imageId, trackingId and addToMyYard.
     */
    fun onCameraClicked(isAfterPurchase: Boolean, fromGalleryCrop: Boolean) {
        val eventName = AnalyticsEvent.VIEW_CAMERA_SCR
        if (fromGalleryCrop) {
            goToCropScreen()
        } else {
            goToCaptureScreen()
        }
    }

    /**
     * Closes the billing connection opened in init before the ViewModel goes away.
     */
    override fun onCleared() {
        super.onCleared()
        billingRepository.endConnection()
    }

    fun onErrorAlertDismissed() {
        router?.back(R.id.mainFragment)
    }

    /**
     * Only position 0 records metrics. The wiki image time and the result-displayed time are
     * stored for this trackingId, in that order.
     */
    override fun onImageLoaded(position: Int) {
        viewModelScope.launch {
            if (position == 0) {
                recognitionRepository.addCurrentTimeMetric(
                    trackingId,
                    MetricKey.WIKI_IMAGE_TIME
                )
                recognitionRepository.addCurrentTimeMetric(
                    trackingId,
                    MetricKey.RESULT_IS_DISPLAYED_TIME
                )
            }
        }
    }

    override fun onItemClicked(item: RecognitionResult, position: Int) {
        val eventName = AnalyticsEvent.ACTION_OPEN_RESULT
        // Turns the zero-based list position into a one-based string, for example 0 becomes "1".
        val resultPosition = (position + 1).toString()
        val viewScreen = AnalyticsEvent.VIEW_RESULT_SCREEN
        val objectType = item.type.toObjectType().toAnalyticsObjectType()

        createAutoPost(postRepository, item)
        // ref2 is checked first, so a result with both refs opens the V2 screen. With neither,
        // error throws IllegalStateException after the post has already been created.
        if (item.ref2 != null) {
            router?.navigate(
                R.id.action_captureResultFragment_to_objectInfoV2Fragment, bundleOf(
                    "object_info_v2_params" to ObjectInfoV2Params.FromRecognition(item.id, imageId)
                )
            )
        } else if (item.ref != null) {
            router?.navigate(
                R.id.action_captureResultFragment_to_objectInfoFragment, bundleOf(
                    "object_info_params" to ObjectInfoParams.FromRecognition(item.id, imageId)
                )
            )
        } else {
            error("this should never happen in recognition")
        }
    }

    /**
     * Behaves exactly like a result click, including the post creation.
     */
    override fun onLearnMoreClicked(item: RecognitionResult, position: Int) {
        onItemClicked(item, position)
    }

    fun onTopImageClicked(imageSource: ImageSource) {
        router?.navigate(
            R.id.action_captureResultFragment_to_galleryFragment,
            bundleOf("image source" to imageSource)
        )
    }

    /**
     * Hands over the image and tracking ids plus the crop flag so the subscription screen can
     * route back to recognition.
     */
    fun openSubscriptionScreen(fromGalleryCrop: Boolean) {
        val bundle = bundleOf(
            "image id from database" to imageId,
            "tracking id" to trackingId,
            "from_crop" to fromGalleryCrop
        )
        router?.navigate(
            R.id.action_captureResultFragment_to_subscriptionFragment,
            bundle
        )
    }

    /**
     * Each call launches a new recognition. Nothing cancels or deduplicates an earlier call still
     * running.
     */
    fun runRecognition() {
        viewModelScope.launch {
            // Suspends on the main dispatcher until the session has a status other than
            // NOT_PROCESSED.
            val session = recognitionSession.waitForSharpnessCalculated()
            if (isErrorStatus(session)) {
                // Error(null) carries no cause. The merge still shows the upload-failed or blurred
                // error if the session has that status.
                recognitionResults.postValue(DataResult.Error(null))
                return@launch
            }

            // Inside this block, results are published with postValue because it runs off the main
            // thread.
            withContext(Dispatchers.IO) {
                val recognize =
                    recognitionRepository.recognize(trackingId, imageId, session.sharpness)
                when(recognize) {
                    is DataResult.Success -> {
                        val recognitionResultDataByTrackingId = recognitionRepository.getRecognitionResultDataByTrackingId(trackingId)
                        if(recognitionResultDataByTrackingId is DataResult.Success) {
                            // Only the first result's type is checked. An empty list gives null,
                            // which counts as not a plant.
                            val first = recognitionResultDataByTrackingId.data.firstOrNull()
                            if(first?.type == FilterType.PLANTS)  {
                                recognitionResults.postValue(recognitionResultDataByTrackingId)
                                _showRateReview.postValue(null)
                                // A free recognition is used up only when the result came from the
                                // backend and the screen was not opened for add-to-yard.
                                if(recognize.data == RecognitionResultStatus.RECEIVED_FROM_BACKEND && !addToMyYard) {
                                    freeRecognitionRepository.reduceFreeRecognition()
                                }
                            } else {
                                recognitionResults.postValue(DataResult.Error(RecognitionNotPlantError))
                            }
                        } else {
                            recognitionResults.postValue(DataResult.Error(RecognitionNotPlantError))
                        }

                    }
                    else -> if(recognize is DataResult.Error) {
                        recognitionResults.postValue(DataResult.Error(recognize.error))
                    }
                }
            }
        }
    }

    // Suspends until the session has left the NOT_PROCESSED state.
    suspend fun LiveData<RecognitionSession>.waitForSharpnessCalculated(): RecognitionSession {
        // Kept in a local variable because inside the observer object, this refers to the
        // observer.
        val source = this
        return suspendCancellableCoroutine { continuation ->
            val observer = object : Observer<RecognitionSession> {
                // If the LiveData already holds a non-NOT_PROCESSED value, it arrives here right
                // after registration, so the coroutine resumes without waiting for a new emission.
                override fun onChanged(value: RecognitionSession?) {
                    if (value == null) return
                    if (value.status == RecognitionSession.Status.NOT_PROCESSED) return

                    // The observer is removed before resuming, so a later emission cannot resume
                    // the continuation a second time, which would throw.
                    source.removeObserver(this)
                    continuation.resume(value)
                }
            }
            // observeForever has to run on the main thread. That holds here because viewModelScope
            // uses the main dispatcher.
            source.observeForever(observer)
            // If the coroutine is cancelled, for example when viewModelScope ends, the observer is
            // removed so it does not outlive the wait.
            continuation.invokeOnCancellation {
                source.removeObserver(observer)
            }
        }
    }
}
