/*
 * A camera screen view model that replaces the photo of an existing favorite. It extends
 * BaseCameraViewModel, turns location off and supplies a fresh empty file in the MY_YARD image
 * directory for saving. When navigateToProperDestination receives image ids, it takes the first
 * one and, on an IO coroutine, either opens the crop screen with a ChangeFavoritePhoto task or
 * stores the image on the favorite and navigates back. The nullable ChangePhotoCaptureTask
 * supplies the favorite id, and navigation cannot complete without it.
 */
package org.belrelix.wtplant.app.view.capture.changephoto

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.ICardEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class ChangePhotoCaptureViewModel(
    private val changePhotoCaptureTask: ChangePhotoCaptureTask?,
    private val trackerCard: ICardEventsTracker,
    private val favoriteRepository: IFavoriteRepository,
    cameraInteractor: ICameraInteractor,
    private val imageRepository: IImageRepository,
    locationRepository: ILocationRepository,
    remoteConfigRepository: IRemoteConfigRepository,
    weatherInteractor: IWeatherInteractor,
    supportedImageSideProvider: ISupportedImageSideProvider,
    galleryImageProvider: IGalleryImageProvider,
    trackerPermission: IPermissionEventsTracker,
    trackerPhoto: IPhotoEventsTracker,
) : BaseCameraViewModel(
    cameraInteractor,
    imageRepository,
    locationRepository,
    remoteConfigRepository,
    weatherInteractor,
    supportedImageSideProvider,
    galleryImageProvider,
    trackerPermission,
    trackerPhoto,
) {
    override val enableLocation = false

    /**
     * This is a getter, so every read calls createNewEmptyImageFile again rather than reusing one
     * file.
     */
    override val fileForSaving: File?
        get() = imageRepository.createNewEmptyImageFile(ImageFileDir.MY_YARD)

    private fun trackEditActionCard() {
        // The edit-photo card event is tracked only when a task exists and its fromCrop flag is
        // false.
        if (changePhotoCaptureTask != null && !changePhotoCaptureTask.fromCrop) {
            trackerCard.trackActionCardEditPhoto()
        }
    }

    override fun navigateToProperDestination(
        imageIds: List<Long>,
        isNeedToCropImage: Boolean,
        fromGallery: Boolean,
    ) {
        // This runs before the coroutine starts, so an empty list makes first() throw
        // NoSuchElementException on the caller's thread, and any ids after the first are ignored.
        val firstImageId = imageIds.first()
        viewModelScope.launch(Dispatchers.IO) {
            // A null task makes this throw IllegalStateException inside the launched coroutine,
            // not to the caller of navigateToProperDestination.
            checkNotNull(changePhotoCaptureTask) { "Unknown favorite id" }

            val favoriteId = changePhotoCaptureTask.favoriteId

            // On the crop path neither the event nor the repository update happens here; the image
            // id and favorite id are passed on in the crop task instead.
            if (isNeedToCropImage) {
                navigateTo(
                    R.id.action_changePhotoCaptureFragment_to_cropFragment,
                    CropFragment.buildArgs(
                        CropTask.ChangeFavoritePhoto(
                            firstImageId,
                            favoriteId
                        )
                    )
                )
            } else {
                // The event is tracked before the repository update, so it is recorded even if
                // updateUserImage then throws.
                trackEditActionCard()
                favoriteRepository.updateUserImage(favoriteId, firstImageId)
                navigateBack()
            }
        }
    }
}
