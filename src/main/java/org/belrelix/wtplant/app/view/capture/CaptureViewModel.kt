/*
 * Drives the camera and gallery capture screen. It saves photos or picked images through the image
 * repository, then routes by taskForInvoke to crop, recognition, diseases, back with a result, or
 * a favorite-photo update. In SINGLE mode each image is saved and navigated at once. In TRIPLE
 * mode up to three previews collect until apply. Capture target files queue in pendingOutputFiles
 * and are handed out one at a time through outputFiles under captureLocker. The view then reports
 * each written file to onImageCaptureSaved, which routes it to doImageSave. Flash, zoom, the
 * location prompt state and a one-second tick flow are exposed for the view as well.
 */
package org.belrelix.wtplant.app.view.capture

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.analytics.trackers.ICaptureEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.ICardEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.FirebaseRemoteConfigManager
import org.belrelix.wtplant.app.data.SpecialOfferManager
import org.belrelix.wtplant.app.data.datasources.ILocationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.datasources.model.file
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.IRecognitionInteractor
import org.belrelix.wtplant.app.data.model.capture.Hint
import org.belrelix.wtplant.app.data.model.capture.HintHolder
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.isPremiumFlow
import org.belrelix.wtplant.app.utils.loge
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.capture.crop.CropTask
import org.belrelix.wtplant.app.view.capture.model.CameraUi
import org.belrelix.wtplant.app.view.capture.model.LightUi
import org.belrelix.wtplant.app.view.capture.model.RequestPermissionLocationUi
import org.belrelix.wtplant.app.view.capture.result.CaptureResultFragment
import org.belrelix.wtplant.app.view.diagnosing.diseases.DiseasesViewModel
import org.belrelix.wtplant.app.view.special.SpecialOfferFragment
import org.belrelix.wtplant.app.view.special.model.SpecialOfferAnalyticSource
import org.belrelix.wtplant.app.view.subscription.SubscriptionFragment
import org.belrelix.wtplant.app.view.support.FlashSupportProvider
import org.belrelix.wtplant.app.view.support.GalleryImageProvider
import org.belrelix.wtplant.app.view.support.Router
import org.belrelix.wtplant.app.view.util.Files
import org.belrelix.wtplant.app.view.util.getImageSize
import org.belrelix.wtplant.app.view.util.getMinSide
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * taskForInvoke chooses the capture directory, the navigation target and which options are hidden.
 * state keeps the chosen capture type and a possible recognized image id across recreation.
 */
class CaptureViewModel(
    private val state: SavedStateHandle,
    val taskForInvoke: TaskForInvoke,
    flashSupport: FlashSupportProvider,
    private val recognitionInteractor: IRecognitionInteractor,
    private val cameraInteractor: ICameraInteractor,
    private val imageRepository: IImageRepository,
    private val galleryImageProvider: GalleryImageProvider,
    premiumStateRepository: IPremiumStateRepository,
    private val favoriteRepository: IFavoriteRepository,
    private val locationRepository: ILocationRepository,
    private val locationLocalDataSource: ILocationLocalDataSource,
    private val firebaseRemoteConfig: FirebaseRemoteConfigManager,
    private val specialOfferManager: SpecialOfferManager,
    private val trackerPhoto: IPhotoEventsTracker,
    private val trackerCard: ICardEventsTracker,
    private val trackerPermission: IPermissionEventsTracker,
    private val captureEventsTracker: ICaptureEventsTracker,
) : BaseViewModel() {

    /**
     * Nullable. While it is unset, openSubscriptionsScreen does nothing and
     * getResultIfFromRecognition falls back to the saved state.
     */
    var router: Router? = null

    /**
     * When true, navigateToProperDestination goes to cropping or a favorite-photo update rather
     * than recognition.
     */
    val isChangePhotoTask = taskForInvoke is TaskForInvoke.ChangeFavoritePhoto

//<editor-fold desc="States">

    private val lightState = MutableStateFlow(Light.OFF)
    /**
     * The StateFlow keeps only the latest Light, and each toggleLights call flips it, so every
     * toggle emits a new LightUi.
     */
    val lightFlow: Flow<LightUi> = lightState.asStateFlow().map { it.toModelUi() }

    // OFF until the opened-camera counter has been read
    private val requestPermissionLocationState = MutableStateFlow(RequestPermissionLocationUi.OFF)
        .also { state -> viewModelScope.launch { state.value = getStateRequestLocationPermissions() } }
    val requestPermissionLocationFlow = requestPermissionLocationState.asStateFlow()
    /**
     * Starts true and is cleared by the first granted media callback.
     * onUpdateNeededTrackGrantedPermissionMedia can set it again.
     */
    private var needTrackGrantedMediaPermission = AtomicBoolean(true)

    /**
     * Only SINGLE gallery picks are checked against this minimum. Camera captures and TRIPLE picks
     * are not.
     */
    private val minimalSupportedImageSide = recognitionInteractor.minimalSupportedImageSide
    // Completes once the back camera has been looked up
    val cameraInfo = viewModelScope.async {
        // filterNotNull().first() suspends until the interactor reports a non-null back camera,
        // then converts it once. Later awaits reuse that result.
        prepareCameraInfo(cameraInteractor.backCameraInfo.filterNotNull().first())
    }
    val isPremiumFlow = premiumStateRepository.isPremiumFlow()
    /**
     * Files that are associated with the image capture use-case
     */
    val outputFiles = MutableLiveData<File?>()

    /**
     * Image file sources collected in multiple photo mode
     */
    val previewSources = MutableLiveData<ArrayList<ImageSourceFile>>(arrayListOf())

    /**
     * A type restored from SavedStateHandle wins over the task default, so a recreated screen
     * keeps the user's last mode.
     */
    val captureType = MutableLiveData<CaptureType>(
        state.get<CaptureType>(CAPTURE_TYPE_KEY) ?: taskForInvoke.toCaptureType()
    )

    /**
     * Holds Success with a file Uri of the newest gallery image, or Error when there is none or
     * access was denied.
     */
    val lastImage = MutableLiveData<DataResult<Uri>>()
    /**
     * Read once at construction, so it does not react to later device changes.
     */
    val hasFlashLightsSupport = flashSupport.hasFlashLights()

//</editor-fold>

    private val pendingOutputFiles = arrayListOf<File>() //files must be handled one by one (via locker)
    /**
     * Locked whenever a file is handed to outputFiles. Unlocked when the queue runs dry or a
     * SINGLE save finishes. Back, apply and the last-image click run through it, and viewCreated
     * resets it.
     */
    private val captureLocker = CaptureLocker()

    /**
     * Starts at ZOOM_MIN and changes only through onZoomScale, so it stays within 1.0 to 2.0.
     */
    val zoomValue = MutableLiveData<Float>(ZOOM_MIN)
    /**
     * True while the too-small warning is visible. showImageTooSmallMessage clears it after 7000
     * ms unless stop or an accepted image hides it earlier.
     */
    val imageTooSmallMessage = MutableLiveData(false)

    /**
     * replay = 1 gives a newly attached collector the latest tick at once, without waiting up to a
     * second.
     */
    private val counterSharedFlow = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Volatile because the job is replaced from an IO coroutine in onImageSelected and cancelled
     * from stop on the caller's thread.
     */
    @Volatile
    private var imageTooSmallMessageJob: Job? = null

    /**
     * The close-tracking call does nothing. Navigation back is deferred through
     * captureLocker.finalPending.
     */
    fun onBackPressed() {
        trackActionClose()
        captureLocker.finalPending {
            navigateBack()
        }
    }

    private fun trackActionClose() {}


    /**
     * Camera captures take their location from locationRepository.locationState. Updates run from
     * here until onCleared stops them.
     */
    fun onHaveLocationPermission() {
        locationRepository.startLocationUpdates()
    }

    /**
     * Location updates are stopped before the base class clears the scope.
     */
    override fun onCleared() {
        locationRepository.stopLocationUpdates()
        super.onCleared()
    }

    /**
     * Each pair is a content Uri and its mime type. In SINGLE mode the list must not be empty,
     * because first() throws on an empty list.
     */
    fun onImageSelected(imageUriList: List<Pair<Uri, String>>) {
        viewModelScope.launch(Dispatchers.IO) {
            if (captureType.value == CaptureType.SINGLE) {
                val (imageUri, mimeType) = imageUriList.first()

                // If the smaller side of the image is below minimalSupportedImageSide, the warning
                // shows for 7 s and nothing is copied or saved.
                if (getImageSize(imageUri).getMinSide() < minimalSupportedImageSide) {
                    showImageTooSmallMessage()
                    return@launch
                }
                hideImageTooSmallMessage()

                // The image is copied into app storage first, so the location is read from the
                // copy's path and the saved record points at the copy.
                val imageSourceFile = Files.copyImage(Files.ImageFileType.FROM_GALLERY, imageUri, mimeType)
                val imageLocation = locationLocalDataSource.getLocationFromFile(imageSourceFile.path)
                val imageIds = arrayListOf(imageRepository.saveImage(ImageSourceFile.createByGallery(imageSourceFile, imageLocation, mimeType)))
                // crop = true sends Recognition and ChangeFavoritePhoto tasks to the crop screen
                // instead of straight to results.
                navigateToProperDestination(imageIds.toLongArray(), true)
            } else {
                // only as many images as there are free preview slots are taken
                val oldSize = previewSources.value?.size ?: 0
                // Example: with one preview present and five images picked, allowable is 2, so
                // indexes 0 and 1 are saved and the rest are ignored. If all three slots are full,
                // allowable is 0 and nothing is taken.
                val allowable = (MAX_MULTIPLE_PHOTOS - oldSize)

                imageUriList.forEachIndexed { index, imageUriAndPath ->
                    if (index < allowable) {
                        val (imageUri, mimeType) = imageUriAndPath
                        val imageSourceFile =
                            Files.copyImage(Files.ImageFileType.FROM_GALLERY, imageUri, mimeType)
                        val imageLocation =
                            locationLocalDataSource.getLocationFromFile(imageSourceFile.path)
                        // Each image is saved in its own coroutine. doImageSave appends it to the
                        // previews and still caps them at MAX_MULTIPLE_PHOTOS.
                        doImageSave(ImageSourceFile.createByGallery(imageSourceFile, imageLocation, mimeType))
                    }
                }
            }
        }
    }

    /**
     * Called with the file the camera wrote. If no location has been received yet,
     * Location.NotAvailable is stored.
     */
    fun onImageCaptureSaved(imageFile: File) {
        doImageSave(
            ImageSourceFile.createByCamera(
                imageFile,
                locationRepository.locationState.value ?: Location.NotAvailable
            )
        )
    }


    /**
     * Clearing the queue first drops any captures still waiting, so apply uses only the previews
     * already collected. With no previews it returns without navigating.
     */
    fun onBtnApplyClicked() {
        pendingOutputFiles.clear()
        val sources = previewSources.value
        if (sources.isNullOrEmpty()) {
            return
        }
        captureLocker.finalPending {
            viewModelScope.launch(Dispatchers.IO) {
                val imageIds = arrayListOf<Long>()
                for (imageSource in sources) {
                    // Previews loaded by id in viewCreated already exist in the repository.
                    // Matching by absolute path reuses their id instead of saving a duplicate.
                    val imageByPath = imageRepository.getByAbsolutePath(imageSource.file.absolutePath)
                    imageIds.add(imageByPath?.id ?: imageRepository.saveImage(imageSource))
                }
                navigateToProperDestination(imageIds.toLongArray(), false)
                // Previews are cleared only after navigation has been requested, so returning to
                // this screen starts empty.
                previewSources.postValue(arrayListOf())
            }

        }
    }

    /**
     * Removes the preview at that index in place and reassigns the same list so observers are
     * notified. An index outside the list throws.
     */
    fun onPreviewClicked(ind: Int) {
        val sources = previewSources.value ?: return
        sources.removeAt(ind)
        previewSources.value = sources
    }

    /**
     * Out-of-range values are dropped, not clamped. For example, 2.5 leaves the zoom unchanged.
     */
    fun onZoomScale(scale: Float) {
        if (scale in ZOOM_MIN..ZOOM_MAX) {
            zoomValue.value = scale
        }
    }

    fun onCaptureClicked() {
        // Conditions are checked in order. A Recognition task in TRIPLE mode therefore gets
        // DIAGNOSING, and a Diagnosing task always gets DIAGNOSING whatever the mode.
        val file = imageRepository.createNewEmptyImageFile(
            when {
                taskForInvoke is TaskForInvoke.Diagnosing -> ImageFileDir.DIAGNOSING
                taskForInvoke is TaskForInvoke.ChangeFavoritePhoto -> ImageFileDir.MY_YARD
                captureType.value == CaptureType.TRIPLE -> ImageFileDir.DIAGNOSING
                else -> ImageFileDir.RECOGNITION
            }
        ) ?: return navigateToGeneralError(IllegalStateException("Can't get image file for capture"))
        // The file joins the queue, and continueCapture hands it out only if no other file is in
        // flight.
        pendingOutputFiles.add(file)
        continueCapture()
    }

    fun onCaptureTypeChanged(ordinal: Int) {
        // The ordinal indexes CaptureType.values(), so 0 is TRIPLE and 1 is SINGLE. Any other
        // value throws.
        val newCaptureType = CaptureType.values()[ordinal]
        if (captureType.value == newCaptureType) return

        captureType.value = newCaptureType
        // Saved state is written only on a real change, so the restored value always matches the
        // last selection.
        state[CAPTURE_TYPE_KEY] = newCaptureType
    }

    fun stop() {
        // Hides the warning and cancels its pending auto-hide.
        hideImageTooSmallMessage()
    }

    fun toggleLights() {
        val newState = when (lightState.value) {
            Light.ON -> Light.OFF
            Light.OFF -> Light.ON
        }
        lightState.value = newState
    }

    /**
     * Runs task-specific setup and then resets captureLocker, so each new view starts unlocked.
     */
    fun viewCreated() {
        onScreenShown()

        when (val task = taskForInvoke) {
            is TaskForInvoke.Recognition -> {
                recognitionInteractor.doInitializeRecognitionData()
            }

            is TaskForInvoke.Diagnosing -> {
                // A Diagnosing task with ids starts with those images as previews. With no ids, or
                // none found, the previews are left unchanged.
                viewModelScope.launch(Dispatchers.IO) {
                    val ids = task.localIds
                    if (ids.isEmpty()) return@launch

                    val imageSourceFiles = imageRepository.getByIds(ids).takeIf { it.isNotEmpty() }
                    imageSourceFiles
                        ?.let { previewSources.postValue(arrayListOf(*it.toTypedArray())) }
                }
            }

            else -> {
            }
        }
        captureLocker.reset()
    }

    fun onCloseClicked() {
        onBackPressed()
    }

    /**
     * The click action is passed to captureLocker.pending rather than run directly.
     */
    fun onLastImageClicked(onClick: Runnable) {
        captureLocker.pending {
            onClick.run()
        }
    }

    fun loadLastImage() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null last file becomes an Error. A SecurityException from missing permission is
            // logged and becomes an Error too. Other exceptions are not caught here.
            val imageUri: DataResult<Uri> = try {
                val imageUri = galleryImageProvider.getLastImageFile()?.let(Uri::fromFile)
                if (imageUri == null) {
                    DataResult.Error(Throwable("gallery is empty"))
                } else {
                    DataResult.Success(imageUri)
                }
            } catch (e: SecurityException) {
                loge("Tried to get last image without permissions", e)
                DataResult.Error(e)
            }

            lastImage.postValue(imageUri)
        }
    }

    /**
     * crop is true only for a SINGLE gallery pick. Camera saves and apply always pass false. ids
     * holds one id in SINGLE mode and up to three after apply.
     */
    suspend fun navigateToProperDestination(ids: LongArray, crop: Boolean) {
        if (!isChangePhotoTask && !crop) {
            val light = lightState.value == Light.ON
            val zoom = zoomValue.value ?: ZOOM_MIN
            val hint = if (captureType.value == CaptureType.SINGLE) {
                (HintHolder.hints.firstOrNull { it.isSelected } ?: Hint.AUTO).hintName
            } else {
                ids.size
            }
        }
        // Recognition in SINGLE mode either crops or starts identification and opens results.
        // Recognition in TRIPLE mode and AutoDiagnosing open diseases. Diagnosing returns the ids
        // to the previous screen. ChangeFavoritePhoto either crops or updates the favorite and
        // goes back.
        when (val task = taskForInvoke) {
            is TaskForInvoke.Recognition -> {
                if (captureType.value == CaptureType.SINGLE) {
                    val activeImageId = ids.first()
                    if (crop) {
                        val cropTask = CropTask.Recognition.Crop(activeImageId, task.addToMyYard)
                        navigateTo(
                            R.id.action_captureFragment_to_cropFragment,
                            bundleOf("crop_task" to cropTask)
                        )
                    } else {
                        val recognitionType = task.toRecognitionType()
                        // Identification is started before the result screen opens, using the
                        // CAMERA source for both camera and gallery images.
                        recognitionInteractor.doStartIdentifyPlant(
                            activeImageId,
                            IRecognitionInteractor.Source.CAMERA,
                            recognitionType
                        )
                        openRecognitionResultScreen(activeImageId, task.addToMyYard)
                    }
                } else {
                    navigateToDiseasesFragment(ids)
                }
            }

            is TaskForInvoke.AutoDiagnosing -> {
                navigateToDiseasesFragment(ids)
            }

            is TaskForInvoke.Diagnosing -> {
                // The caller reads the ids under this exact key, so the key must not change.
                navigateBackWithResult(bundleOf("image ids returned as result" to ids))
            }

            is TaskForInvoke.ChangeFavoritePhoto -> {
                if (crop) {
                    val cropTask = CropTask.ChangeFavoritePhoto(
                        ids.first(),
                        task.favoriteId
                    )
                    navigateTo(
                        R.id.action_captureFragment_to_cropFragment,
                        bundleOf("crop_task" to cropTask)
                    )
                } else {
                    // Only the first id becomes the favorite's image. Any further ids are ignored.
                    favoriteRepository.updateUserImage(task.favoriteId, ids.first())
                    navigateBack()
                }
            }
        }
    }

    fun openSubscriptionsScreen() {
        // When the offer manager says so, the special offer replaces the subscription screen.
        if (specialOfferManager.doWeNeedToShowSpecialOfferInsteadSubscription()) {
            router?.navigate(
                R.id.action_global_specialOfferFragment,
                SpecialOfferFragment.buildArgs(SpecialOfferAnalyticSource.FROM_CAMERA))
        } else {
            router?.navigate(
                R.id.action_captureFragment_to_subscriptionFragment,
                SubscriptionFragment.buildArgs())
        }
    }

    /**
     * Each call starts its own loop, emitting once a second. It stops only when the returned Job
     * is cancelled or the scope is cleared.
     */
    fun runTimerUpdate(): Job {
        return viewModelScope.launch {
            while (isActive) {
                counterSharedFlow.emit(Unit)
                delay(1_000)
            }
        }
    }

    // Permissions --------------------------------
    fun onTrackEventCameraPermission(isGranted: Boolean) {}

    fun onTrackEventLocationPermission(isGranted: Boolean) {}

    /**
     * A granted result only clears the flag. A denied result changes nothing.
     */
    fun onTrackEventMediaPermission(isGranted: Boolean) {
        if (isGranted && needTrackGrantedMediaPermission.get()) {
            needTrackGrantedMediaPermission.set(false)
        }
    }

    fun onUpdateNeededTrackGrantedPermissionMedia(reset: Boolean) {
        needTrackGrantedMediaPermission.set(reset)
    }

    // Permissions --------------------------------


    private fun openRecognitionResultScreen(imageId: Long, addToMyYard: Boolean) {
        // Arguments are built by CaptureResultFragment.buildArgs, so they follow that fragment's
        // expected format.
        navigateTo(
            R.id.action_captureFragment_to_captureResultFragment,
            CaptureResultFragment.buildArgs(imageId, addToMyYard)
        )
    }

    private fun navigateToDiseasesFragment(imageId: LongArray) {
        // Opened with ArgFrom.Explore and the full id array.
        navigateTo(
            R.id.action_captureFragment_to_diseasesFragment,
            bundleOf(
                "arg_ids_images" to imageId,
                "arg_from" to DiseasesViewModel.ArgFrom.Explore
            )
        )
    }

    /**
     * Hands queued capture files to outputFiles one at a time. When the queue is empty, it posts
     * null and releases the capture lock. Otherwise it hands over the next file only when nothing is in
     * flight, that is when outputFiles is null or the call comes right after a multi-photo save
     * (fromOptionSources = true). While a file is in flight, a new file only joins the queue.
     */
    private fun continueCapture(fromOptionSources: Boolean = false) {
        // An empty queue means the capture run is over. outputFiles goes back to null and the lock
        // is released.
        if (pendingOutputFiles.isEmpty()) {
            outputFiles.postValue(null)
            captureLocker.unlock()
        } else {
            // A post from another thread may not have reached outputFiles.value yet. The flag lets
            // the multi-photo save path hand over the next file right away.
            if (fromOptionSources || outputFiles.value == null) {
                captureLocker.lock()
                if (fromOptionSources) {
                    // postValue is used because this path runs in an IO coroutine. setValue below
                    // is only reached from onCaptureClicked.
                    outputFiles.postValue(pendingOutputFiles.removeAt(0))
                } else {
                    outputFiles.value = pendingOutputFiles.removeAt(0)
                }
            }
        }
    }

    /**
     * Its result drives hideDiseasesOption, hideRecognitionCounter and hideTypeHints.
     */
    private fun isAddToMyYardOrChangePhotoTask(): Boolean {
        return when (val task = taskForInvoke) {
            is TaskForInvoke.Recognition -> {
                task.addToMyYard
            }

            is TaskForInvoke.ChangeFavoritePhoto -> {
                true
            }

            else -> {
                false
            }
        }
    }

    fun onSkipRequestLocationPermissions() {
        // Advances the counter read by getStateRequestLocationPermissions the next time the
        // screen's state is built.
        viewModelScope.launch { cameraInteractor.incrementOpenedCameraCounter() }
    }

// Impl -----------------

    private suspend fun getStateRequestLocationPermissions(): RequestPermissionLocationUi {
        return if (firebaseRemoteConfig.showRequestLocation
            && taskForInvoke !is TaskForInvoke.ChangeFavoritePhoto
        ) {
            val currentValue = cameraInteractor.getOpenedCameraCounter()
            // Example: a counter of 10 or 0 gives ON, and 7 gives ON_BUT_SKIP. With the remote
            // flag off, or for a ChangeFavoritePhoto task, the result is OFF.
            if (currentValue % EVERY_FIFTH == 0) {
                RequestPermissionLocationUi.ON
            } else {
                RequestPermissionLocationUi.ON_BUT_SKIP
            }
        } else {
            RequestPermissionLocationUi.OFF
        }
    }

    private suspend fun prepareCameraInfo(cameraInfo: ICameraInteractor.BackCameraInfo): CameraUi {
        return when (cameraInfo) {
            is ICameraInteractor.BackCameraInfo.Available -> {
                // The minimum resolution is used when the interactor reports a capture size under
                // 960. Otherwise the maximum is used.
                val captureSizeLessThan960 = cameraInteractor.isCaptureSizeLessThan960()
                val camera = cameraInfo.camera
                (if (captureSizeLessThan960) camera.minResolution else camera.maxResolution).toModelUi()
            }

            ICameraInteractor.BackCameraInfo.NotAvailable -> CameraUi.NotAvailable
        }
    }

    private fun TaskForInvoke.Recognition.toRecognitionType(): IRecognitionInteractor.RecognitionType {
        // Adding to the yard always runs as ALWAYS_FREE. Other recognitions run BY_CONDITION.
        return when (addToMyYard) {
            true -> IRecognitionInteractor.RecognitionType.ALWAYS_FREE
            false -> IRecognitionInteractor.RecognitionType.BY_CONDITION
        }
    }

    private fun getResultIfFromRecognition(): Long? {
        // The router result for captureFragment is checked first, then the same key in saved
        // state.
        return router?.getResult(R.id.captureFragment)?.getLong("recognized_image_id")
            ?: state.get<Long>("recognized_image_id")
    }

    private fun showImageTooSmallMessage() {
        // Cancelling the previous job makes repeated rejections restart the full 7 s window
        // instead of stacking timers.
        imageTooSmallMessageJob?.cancel()
        imageTooSmallMessageJob = viewModelScope.launch {
            imageTooSmallMessage.postValue(true)
            delay(IMAGE_TOO_SMALL_MESSAGE_DURATION)
            hideImageTooSmallMessage()
        }
    }

    private fun hideImageTooSmallMessage() {
        imageTooSmallMessageJob?.cancel()
        imageTooSmallMessage.postValue(false)
    }

    private fun doImageSave(imageSourceFile: ImageSourceFile) {
        viewModelScope.launch(Dispatchers.IO) {
            // In SINGLE mode a finished save ends the run. outputFiles is cleared and the lock
            // released after navigation is requested.
            if (captureType.value == CaptureType.SINGLE) {
                val imageIds =
                    arrayListOf<Long>().apply { add(imageRepository.saveImage(imageSourceFile)) }
                navigateToProperDestination(imageIds.toLongArray(), false)
                outputFiles.postValue(null)
                captureLocker.unlock()
            } else {
                // Several IO coroutines can append at once during a multi-pick, so the list is
                // mutated under a lock on the LiveData object.
                synchronized(previewSources) {
                    // when all preview slots are taken, the last preview is replaced
                    val sources = previewSources.value ?: arrayListOf()
                    if (sources.size >= MAX_MULTIPLE_PHOTOS) {
                        // Example: previews [a, b, c] plus d become [a, b, d], so the newest image
                        // replaces the third slot.
                        sources.removeAt(MAX_MULTIPLE_PHOTOS - 1)
                    }
                    sources.add(imageSourceFile)
                    previewSources.postValue(sources)
                    // Hands the next queued file to outputFiles, or unlocks when the queue is
                    // empty.
                    continueCapture(true)
                }
            }
        }
    }

    private fun onScreenShown() {
        if (taskForInvoke.source != null) {
            when (taskForInvoke) {
                is TaskForInvoke.Recognition -> {
                }

                is TaskForInvoke.AutoDiagnosing -> {
                }

                is TaskForInvoke.Diagnosing -> {
                }

                is TaskForInvoke.ChangeFavoritePhoto -> {
                }
            }
        }
    }

    /**
     * Diseases are hidden when a recognized image id exists or the task adds to the yard or
     * changes a photo.
     */
    val hideDiseasesOption: Boolean
        get() = getResultIfFromRecognition() != null || isAddToMyYardOrChangePhotoTask()

    val hideRecognitionCounter: Boolean
        get() = isAddToMyYardOrChangePhotoTask()

    val hideTypeHints: Boolean
        get() = isAddToMyYardOrChangePhotoTask()

    /**
     * Read-only view of the one-second ticks from runTimerUpdate.
     */
    val counterFlow: Flow<Unit>
        get() = counterSharedFlow
    // Impl --------------------

    enum class Light {
        ON, OFF
    }

    /**
     * onCaptureTypeChanged maps view ordinals onto this declaration order, so reordering the
     * constants changes which mode a tab selects.
     */
    enum class CaptureType {
        TRIPLE, SINGLE
    }

    companion object {
        private const val ZOOM_MIN = 1.0f
        private const val ZOOM_MAX = 2.0f

        /**
         * Caps previews in both the gallery path and doImageSave.
         */
        private const val MAX_MULTIPLE_PHOTOS = 3

        private const val CAPTURE_TYPE_KEY = "captureType state"
        /**
         * The location prompt is fully ON when the opened-camera counter is a multiple of this
         * value.
         */
        private const val EVERY_FIFTH = 5
        /**
         * Duration in milliseconds that the too-small warning stays visible.
         */
        private const val IMAGE_TOO_SMALL_MESSAGE_DURATION = 7000L
    }
}
