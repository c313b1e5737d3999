/*
 * Stone-identification camera tracker: adds a last-image-click event and three modes that are
 * passed to trackCameraShown.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ICameraIdentifyStoneTracker : ICameraTracker {

    fun trackLastImageClickedIdentifyStone()

    sealed class Mode : ICameraTracker.IMode {
        data object Home : Mode()
        data object CarouselError : Mode()
        data object CarouselWrongResult : Mode()
    }
}
