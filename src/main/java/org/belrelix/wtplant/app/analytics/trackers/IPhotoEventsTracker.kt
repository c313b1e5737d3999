/*
 * Declares the analytics calls for the photo screen: closing it, a too-small alert, and a photo
 * being taken in each mode. Capture calls carry the lightOn flag and zoom value, while crop calls
 * carry a nullable fromGallery flag instead. Only the identification calls also carry fromWidget,
 * and consult alone adds a position.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IPhotoEventsTracker {

    fun trackActionClose()
    fun trackActionPhotoDoneIdentification(lightOn: Boolean, zoomValue: Float, fromWidget: Boolean)
    fun trackActionPhotoDoneIdentificationCrop(fromGallery: Boolean?, fromWidget: Boolean)
    fun trackActionPhotoDoneDiagnose(lightOn: Boolean, zoomValue: Float)
    fun trackActionPhotoDoneDiagnoseCrop(fromGallery: Boolean?)
    fun trackActionPhotoDoneStone(lightOn: Boolean, zoomValue: Float)
    fun trackActionPhotoDoneStoneCrop(fromGallery: Boolean?)
    fun trackActionPhotoDoneMushroom(lightOn: Boolean, zoomValue: Float)
    fun trackActionPhotoDoneMushroomCrop(fromGallery: Boolean?)
    fun trackActionPhotoDoneInsect(lightOn: Boolean, zoomValue: Float)
    fun trackActionPhotoDoneInsectCrop(fromGallery: Boolean?)
    fun trackActionPhotoDoneConsult(lightOn: Boolean, zoomValue: Float, position: Int)
    fun trackActionAlertTooSmall()

}
