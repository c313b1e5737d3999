/*
 * Extends the camera tracking contract for insect identification, adding a last-image click event
 * and its own sealed set of three modes.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ICameraIdentifyInsectTracker : ICameraTracker {

    fun trackLastImageClickedIdentifyInsect()

    sealed class Mode : ICameraTracker.IMode {
        data object CarouselError : Mode()
        data object CarouselWrongResult : Mode()
        data object Home : Mode()
    }
}
