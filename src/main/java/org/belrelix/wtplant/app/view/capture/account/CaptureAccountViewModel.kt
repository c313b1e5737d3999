/*
 * Adapts the shared camera view model to picking a single account image. Location handling is
 * switched off, and each capture is written to a fresh file in the avatar directory. The base
 * class runs the capture and gallery flow and calls back into these overrides. When it reports
 * image ids, this screen does not move on to another destination. It returns to the caller with
 * only the first id, wrapped in a parcelable result under the CaptureAccount key.
 */
package org.belrelix.wtplant.app.view.capture.account

import java.io.File
import org.belrelix.wtplant.app.analytics.trackers.ICameraConsultationTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.repository.IDeviceInfoRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.capture.base.BaseCameraViewModel
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider

class CaptureAccountViewModel(
    cameraInteractor: ICameraInteractor,
    private val imageRepository: IImageRepository,
    locationRepository: ILocationRepository,
    deviceInfoRepository: IDeviceInfoRepository,
    remoteConfigRepository: IRemoteConfigRepository,
    weatherInteractor: IWeatherInteractor,
    supportedImageSideProvider: ISupportedImageSideProvider,
    galleryImageProvider: IGalleryImageProvider,
    trackerPermission: IPermissionEventsTracker,
    private val trackerCamera: ICameraConsultationTracker,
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
    trackerPhoto
) {

    /**
     * Reported as false, so the base class is told this screen does not use location.
     */
    override val enableLocation: Boolean = false

    /**
     * This is a getter, so each read asks the repository for a new empty avatar file instead of
     * reusing one.
     */
    override val fileForSaving: File?
        get() = imageRepository.createNewEmptyImageFile(ImageFileDir.AVATAR)

    override fun navigateToProperDestination(
        imageIds: List<Long>,
        isNeedToCropImage: Boolean,
        fromGallery: Boolean,
    ) {
        // The crop and gallery flags are ignored. first() throws on an empty list, so the caller
        // must pass at least one id.
        navigateBackWithPackedResult(imageIds.first())
    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onLastImageClicked() {
        trackerCamera.trackLastImageClickedConsult()
    }

    /**
     * Ties the result type to its key, so the receiving screen reads a CaptureAccountResult under
     * CaptureAccount.
     */
    private fun navigateBackWithPackedResult(imageId: Long) {
        navigateBackWithResult(FragmentResult.Key.CaptureAccount, CaptureAccountResult(imageId))
    }

}
