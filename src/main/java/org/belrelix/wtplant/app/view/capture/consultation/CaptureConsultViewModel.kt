// Placeholder on branch diagnose: only the members this branch calls, so it compiles before the
// branch that owns this class lands. At merge, take the owning branch's file in place of this one.
package org.belrelix.wtplant.app.view.capture.consultation

import org.belrelix.wtplant.app.analytics.trackers.ICameraConsultationTracker
import org.belrelix.wtplant.app.analytics.trackers.IConsultationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPermissionEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.IPhotoEventsTracker
import org.belrelix.wtplant.app.data.interactors.ICameraInteractor
import org.belrelix.wtplant.app.data.interactors.ISupportedImageSideProvider
import org.belrelix.wtplant.app.data.interactors.IWeatherInteractor
import org.belrelix.wtplant.app.data.interactors.snaptips.IDiagnoseSnapTipsInteractor
import org.belrelix.wtplant.app.data.repository.ILocationRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IRemoteConfigRepository
import org.belrelix.wtplant.app.view.base.BaseViewModel
import org.belrelix.wtplant.app.view.support.IGalleryImageProvider

@Suppress("UNUSED_PARAMETER")
class CaptureConsultViewModel(
    arg: CaptureConsultArg,
    cameraInteractor: ICameraInteractor,
    imageRepository: IImageRepository,
    locationRepository: ILocationRepository,
    diagnoseSnapTipsInteractor: IDiagnoseSnapTipsInteractor,
    remoteConfigRepository: IRemoteConfigRepository,
    weatherInteractor: IWeatherInteractor,
    supportedImageSideProvider: ISupportedImageSideProvider,
    galleryImageProvider: IGalleryImageProvider,
    permissionEventsTracker: IPermissionEventsTracker,
    cameraConsultationTracker: ICameraConsultationTracker,
    consultationEventsTracker: IConsultationEventsTracker,
    photoEventsTracker: IPhotoEventsTracker,
) : BaseViewModel()
