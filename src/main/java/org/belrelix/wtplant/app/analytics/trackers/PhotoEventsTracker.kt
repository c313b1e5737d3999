/*
 * Sends analytics when a photo is confirmed for identification, disease diagnosis, or insect,
 * mushroom or stone recognition, or for a consultation. Each recognition mode has two methods. The
 * capture method records whether the light was on and the zoom level. The crop method records
 * whether the picture came from the gallery or the camera. Both tag the event with that mode's
 * PhotoDoneMode. Only the identification pair passes fromWidget, so the other modes leave that
 * argument to the event class's own value. The too-small alert and the close button send data-free
 * events.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ActionAlertTooSmall
import org.belrelix.wtplant.app.analytics.model.event.ActionCropPhotoDone
import org.belrelix.wtplant.app.analytics.model.event.ActionPhotoCloseBtnScr
import org.belrelix.wtplant.app.analytics.model.event.ActionPhotoDone
import org.belrelix.wtplant.app.analytics.model.event.ActionPhotoDoneConsult
import org.belrelix.wtplant.app.analytics.model.event.PhotoDoneMode

class PhotoEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : IPhotoEventsTracker {

    /**
     * lightOn and zoomValue are forwarded unchanged, and the zoom is not range-checked here.
     */
    override fun trackActionPhotoDoneIdentification(lightOn: Boolean, zoomValue: Float, fromWidget: Boolean) {
        tracker.trackEvent(ActionPhotoDone(lightOn, zoomValue, PhotoDoneMode.IDENTIFICATION, fromWidget))
    }

    override fun trackActionPhotoDoneIdentificationCrop(fromGallery: Boolean?, fromWidget: Boolean) {
        // A null fromGallery gives a null `from`, so the crop event is sent with no source value.
        tracker.trackEvent(ActionCropPhotoDone(
            from = fromGallery.toPhotoSource(),
            mode = PhotoDoneMode.IDENTIFICATION,
            fromWidget = fromWidget,
        ))
    }

    override fun trackActionPhotoDoneDiagnose(lightOn: Boolean, zoomValue: Float) {
        tracker.trackEvent(ActionPhotoDone(lightOn, zoomValue, PhotoDoneMode.DISEASE))
    }

    /**
     * For example, fromGallery = true sends from = "roll" with mode DISEASE, and false sends
     * "cam".
     */
    override fun trackActionPhotoDoneDiagnoseCrop(fromGallery: Boolean?) {
        tracker.trackEvent(ActionCropPhotoDone(
            from = fromGallery.toPhotoSource(),
            mode = PhotoDoneMode.DISEASE
        ))
    }

    override fun trackActionPhotoDoneInsect(lightOn: Boolean, zoomValue: Float) {
        tracker.trackEvent(ActionPhotoDone(lightOn, zoomValue, PhotoDoneMode.INSECT))
    }

    override fun trackActionPhotoDoneInsectCrop(fromGallery: Boolean?) {
        tracker.trackEvent(ActionCropPhotoDone(
            from = fromGallery.toPhotoSource(),
            mode = PhotoDoneMode.INSECT
        ))
    }

    override fun trackActionPhotoDoneMushroom(lightOn: Boolean, zoomValue: Float) {
        tracker.trackEvent(ActionPhotoDone(lightOn, zoomValue, PhotoDoneMode.MUSHROOM))
    }

    override fun trackActionPhotoDoneMushroomCrop(fromGallery: Boolean?) {
        tracker.trackEvent(ActionCropPhotoDone(
            from = fromGallery.toPhotoSource(),
            mode = PhotoDoneMode.MUSHROOM
        ))
    }

    override fun trackActionPhotoDoneStone(lightOn: Boolean, zoomValue: Float) {
        tracker.trackEvent(ActionPhotoDone(lightOn, zoomValue, PhotoDoneMode.STONE))
    }

    override fun trackActionPhotoDoneStoneCrop(fromGallery: Boolean?) {
        tracker.trackEvent(ActionCropPhotoDone(
            from = fromGallery.toPhotoSource(),
            mode = PhotoDoneMode.STONE
        ))
    }

    /**
     * Consultation photos carry a position instead of a PhotoDoneMode and have no crop variant in
     * this class.
     */
    override fun trackActionPhotoDoneConsult(lightOn: Boolean, zoomValue: Float, position: Int) {
        tracker.trackEvent(ActionPhotoDoneConsult(lightOn, zoomValue, position))
    }

    override fun trackActionAlertTooSmall() {
        tracker.trackEvent(ActionAlertTooSmall)
    }

    override fun trackActionClose() {
        tracker.trackEvent(ActionPhotoCloseBtnScr)
    }

    // true: picked from the gallery, false: taken with the camera, null: unknown
    private fun Boolean?.toPhotoSource() = when(this) {
        true -> FROM_GALLERY
        false -> FROM_CAMERA
        null -> null
    }

    /**
     * These two strings are the only source labels, so every crop event gets one of them or null.
     */
    companion object {
        private const val FROM_CAMERA = "cam"
        private const val FROM_GALLERY = "roll"
    }
}
