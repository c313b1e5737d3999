/*
 * Turns camera-screen and gallery-shortcut interactions into analytics events and hands each one
 * to the injected IAnalyticEventTracker. trackCameraShown picks the event class from the kind of
 * mode it receives, with one class per camera product. The private toData extension then turns the
 * same mode into the string stored in that event's mode field. Entry points that several products
 * share, such as the home screen or carousel errors, read from one set of constants, so every
 * camera event reports them with identical text. The gallery methods take no input, and each sends
 * one fixed ViewGalleryScreen value.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ViewCameraDiagnosingEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewCameraEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewCameraInsectEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewCameraMushroomsEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewCameraStonesEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewGalleryScreen

internal class CaptureEventsTracker(
    private val tracker: IAnalyticEventTracker,
) : ICaptureEventsTracker {

    /**
     * Shared mode strings: for example, the Home mode of the plant, mushroom, stone, insect and
     * diagnosing cameras all becomes "mainScreen" through COMMON_DATA_HOME.
     */
    companion object {
        private const val COMMON_DATA_HOME = "mainScreen"
        private const val COMMON_DATA_CAROUSEL = "carousel"
        private const val COMMON_DATA_WRONG_RESULT = "wrong_result"
        private const val COMMON_DATA_ERROR = "error"
        private const val COMMON_DATA_SHORTCUT = "shortcut"
        private const val COMMON_DATA_DEEP_LINK = "deep_link"
        private const val COMMON_DATA_WIDGET = "widget"
    }

    override fun trackCameraShown(mode: ICameraTracker.IMode) {
        // The when is used as an expression, so it has to match every mode type it can receive; a
        // new mode type needs a branch here and a value in toData. The consultation camera reuses
        // ViewCameraEvent, so it is told apart from plant identification only by its "consult"
        // mode string.
        tracker.trackEvent(
            when (mode) {
                is ICameraIdentifyTracker.Mode -> {
                    ViewCameraEvent(mode = mode.toData())
                }

                is ICameraIdentifyMushroomTracker.Mode -> {
                    ViewCameraMushroomsEvent(mode = mode.toData())
                }

                is ICameraIdentifyStoneTracker.Mode -> {
                    ViewCameraStonesEvent(mode = mode.toData())
                }

                is ICameraIdentifyInsectTracker.Mode -> {
                    ViewCameraInsectEvent(mode = mode.toData())
                }

                is ICameraDiagnosingTracker.Mode -> {
                    ViewCameraDiagnosingEvent(mode = mode.toData())
                }

                is ICameraConsultationTracker.Mode -> {
                    ViewCameraEvent(mode = mode.toData())
                }
            }
        )
    }

    /**
     * One method per camera product, each sending its matching ViewGalleryScreen value without any
     * mode data.
     */
    override fun trackLastImageClickedIdentifyPlant() {
        tracker.trackEvent(ViewGalleryScreen.IdentifyPlant)
    }

    override fun trackLastImageClickedIdentifyMushroom() {
        tracker.trackEvent(ViewGalleryScreen.IdentifyMushroom)
    }

    override fun trackLastImageClickedIdentifyStone() {
        tracker.trackEvent(ViewGalleryScreen.IdentifyStone)
    }

    override fun trackLastImageClickedIdentifyInsect() {
        tracker.trackEvent(ViewGalleryScreen.IdentifyInsect)
    }

    override fun trackLastImageClickedDiagnose() {
        tracker.trackEvent(ViewGalleryScreen.Diagnose)
    }

    override fun trackLastImageClickedConsult() {
        tracker.trackEvent(ViewGalleryScreen.Consult)
    }

    /**
     * Maps a concrete mode object to the text sent with the event. For example,
     * ICameraIdentifyMushroomTracker.Mode.CarouselError gives "error", so trackCameraShown sends
     * ViewCameraMushroomsEvent(mode = "error").
     */
    private fun ICameraTracker.IMode.toData() = when (this) {
        ICameraIdentifyTracker.Mode.Tab -> "tab"
        ICameraIdentifyTracker.Mode.Home -> COMMON_DATA_HOME
        ICameraIdentifyTracker.Mode.Carousel -> COMMON_DATA_CAROUSEL
        ICameraIdentifyTracker.Mode.CarouselWrongResult -> COMMON_DATA_WRONG_RESULT
        ICameraIdentifyTracker.Mode.CarouselError -> COMMON_DATA_ERROR
        // Labels used by only one mode are written inline rather than kept as constants.
        ICameraIdentifyTracker.Mode.MyPlants -> "MyYard"
        ICameraIdentifyTracker.Mode.ExploreRecommends -> "NatureID_recommends"
        ICameraIdentifyTracker.Mode.Shortcut -> COMMON_DATA_SHORTCUT
        ICameraIdentifyTracker.Mode.DeepLink -> COMMON_DATA_DEEP_LINK
        ICameraIdentifyTracker.Mode.Widget -> COMMON_DATA_WIDGET

        ICameraIdentifyMushroomTracker.Mode.Home -> COMMON_DATA_HOME
        ICameraIdentifyMushroomTracker.Mode.Carousel -> COMMON_DATA_CAROUSEL
        ICameraIdentifyMushroomTracker.Mode.CarouselError -> COMMON_DATA_ERROR
        ICameraIdentifyMushroomTracker.Mode.CarouselWrongResult -> COMMON_DATA_WRONG_RESULT
        ICameraIdentifyMushroomTracker.Mode.Shortcut -> COMMON_DATA_SHORTCUT

        ICameraIdentifyStoneTracker.Mode.Home -> COMMON_DATA_HOME
        ICameraIdentifyStoneTracker.Mode.CarouselError -> COMMON_DATA_ERROR
        ICameraIdentifyStoneTracker.Mode.CarouselWrongResult -> COMMON_DATA_WRONG_RESULT

        ICameraIdentifyInsectTracker.Mode.Home -> COMMON_DATA_HOME
        ICameraIdentifyInsectTracker.Mode.CarouselError -> COMMON_DATA_ERROR
        ICameraIdentifyInsectTracker.Mode.CarouselWrongResult -> COMMON_DATA_WRONG_RESULT

        ICameraDiagnosingTracker.Mode.Home -> COMMON_DATA_HOME
        ICameraDiagnosingTracker.Mode.Diagnose -> "diagnose"
        ICameraDiagnosingTracker.Mode.DiagnoseError -> COMMON_DATA_ERROR
        ICameraDiagnosingTracker.Mode.History -> "history"
        ICameraDiagnosingTracker.Mode.PlantCard -> "plantCard"
        ICameraDiagnosingTracker.Mode.Shortcut -> COMMON_DATA_SHORTCUT
        ICameraDiagnosingTracker.Mode.DeepLink -> COMMON_DATA_DEEP_LINK

        ICameraConsultationTracker.Mode.Consultation -> "consult"
    }
}
