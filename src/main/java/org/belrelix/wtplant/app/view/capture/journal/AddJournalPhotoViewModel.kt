/*
 * Turns a picture taken from a saved plant's journal camera into a photo record in that plant's
 * care journal. It overrides hooks of the base camera view model. Location is switched off. Each
 * new picture file is requested in the MY_YARD image directory. Image ids arriving in
 * navigateToProperDestination either go to the crop screen or become a record at once. The
 * favorite id from the task is the only state this class keeps beyond what the base class holds,
 * and it travels with the image id in both branches.
 */
package org.belrelix.wtplant.app.view.capture.journal

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.trackers.IJournalRecordsEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.IJournalRecordsInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.model.journal.JournalRecordType
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.crop.CropFragment
import org.belrelix.wtplant.app.view.crop.CropTask
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The camera of a saved plant's care journal: a picture taken becomes a photo record at once, a
 * gallery picture goes through the crop screen first (which then adds the record).
 */
class AddJournalPhotoViewModel(
    private val params: AddJournalPhotoTask,
    private val interactor: IJournalRecordsInteractor,
    private val tracker: IJournalRecordsEventsTracker,
    cameraInteractor: ICameraInteractor,
    private val plantRepository: IImageRepository,
    locationRepository: ILocationRepository,
    remoteConfigRepository: IRemoteConfigRepository,
    weatherInteractor: IWeatherInteractor,
    captureResultProvider: ISupportedImageSideProvider,
    galleryImageProvider: IGalleryImageProvider,
    permissionTracker: IPermissionEventsTracker,
    photoTracker: IPhotoEventsTracker,
) : BaseCameraViewModel(
    cameraInteractor,
    plantRepository,
    locationRepository,
    remoteConfigRepository,
    weatherInteractor,
    captureResultProvider,
    galleryImageProvider,
    permissionTracker,
    photoTracker,
) {
    /**
     * Turns location off for this camera.
     */
    override val enableLocation = false

    /**
     * A getter, so each read asks the repository for a new empty file in MY_YARD rather than
     * reusing one; the result may be null.
     */
    override val fileForSaving: File?
        get() = plantRepository.createNewEmptyImageFile(ImageFileDir.MY_YARD)

    override fun navigateToProperDestination(
        imageIds: List<Long>,
        isNeedToCropImage: Boolean,
        fromGallery: Boolean,
    ) {
        // Only the first id is used, and an empty list makes first() throw NoSuchElementException;
        // for example, ids [42, 43] give a record or crop task for image 42 only.
        val imageId = imageIds.first()
        // The record insertion and the navigation both run in this IO coroutine, not on the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            if (isNeedToCropImage) {
                // On this branch no record is added here: the crop task carries the image id and
                // favorite id so the crop screen can add the record after cropping.
                navigateTo(
                    R.id.action_addJournalPhotoFragment_to_cropFragment,
                    CropFragment.buildArgs(CropTask.AddJournalPhoto(imageId, params.favoriteId))
                )
            } else {
                // Record first, then tracking, then navigateBack, so the event is tracked and the
                // screen closed only after addRecord returns without throwing.
                interactor.addRecord(JournalRecordType.Photo(imageId), params.favoriteId)
                tracker.onAddJournalRecordPhoto()
                navigateBack()
            }
        }
    }
}
