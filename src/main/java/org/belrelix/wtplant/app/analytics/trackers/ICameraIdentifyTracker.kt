/*
 * Plant-identification camera tracker: adds a last-image-click event and ten modes, any one of
 * which trackCameraShown receives as the camera's ICameraTracker.IMode, so a single show method
 * serves every entry mode.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ICameraIdentifyTracker : ICameraTracker {

    fun trackLastImageClickedIdentifyPlant()

    sealed class Mode : ICameraTracker.IMode {
        data object Tab : Mode()
        data object Home : Mode()
        data object Carousel : Mode()
        data object CarouselWrongResult : Mode()
        data object CarouselError : Mode()
        data object MyPlants : Mode()
        data object ExploreRecommends : Mode()
        data object Shortcut : Mode()
        data object DeepLink : Mode()
        data object Widget : Mode()
    }
}
