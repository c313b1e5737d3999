/*
 * Mushroom-identification camera tracker: adds a last-image-click event and five modes, which
 * trackCameraShown receives as an ICameraTracker.IMode.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ICameraIdentifyMushroomTracker : ICameraTracker {

    fun trackLastImageClickedIdentifyMushroom()

    sealed class Mode : ICameraTracker.IMode {
        data object Home : Mode()
        data object Carousel : Mode()
        data object CarouselError : Mode()
        data object CarouselWrongResult : Mode()
        data object Shortcut : Mode()
    }
}
