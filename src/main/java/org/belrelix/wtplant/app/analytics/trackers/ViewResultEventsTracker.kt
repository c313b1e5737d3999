/*
 * Implements both the single-result and the carousel-result screen trackers, and each reports a
 * screen view as one event to the injected IAnalyticEventTracker. Every enum argument goes through
 * a private toData mapping to a string. The carousel variant also accepts nullable plant status
 * and neuro values, which are mapped only when present. The history and recognition modes share
 * constants, so both events record the same strings for them.
 */
package org.belrelix.wtplant.app.analytics.trackers

import org.belrelix.wtplant.analytic.tracker.IAnalyticEventTracker
import org.belrelix.wtplant.app.analytics.model.event.ViewResultManyScreenEvent
import org.belrelix.wtplant.app.analytics.model.event.ViewResultSingleScreenEvent

internal class ViewResultEventsTracker(
    private val tracker: IAnalyticEventTracker
): IViewResultEventsTracker, IViewManyResultEventsTracker {

    /**
     * Used by the Mode mappings of both interfaces, so HISTORY and RECOGNITION are spelled
     * identically in single and carousel events.
     */
    companion object {
        private const val DATA_HISTORY = "history"
        private const val DATA_RECOGNITION = "recognition"
    }

    override fun trackScreenShown(
        mode: IViewResultEventsTracker.Mode,
        objectVersion: IViewResultEventsTracker.ObjectVersion,
        type: IViewResultEventsTracker.Type
    ) {
        tracker.trackEvent(
            ViewResultSingleScreenEvent(
                mode = mode.toData(),
                version = objectVersion.toData(),
                type = type.toData(),
            )
        )
    }

    override fun trackScreenShown(
        mode: IViewManyResultEventsTracker.Mode,
        type: IViewManyResultEventsTracker.Type,
        plantStatus: IViewManyResultEventsTracker.PlantStatus?,
        neuro: IViewManyResultEventsTracker.Neuro?
    ) {
        // A null plantStatus or neuro skips the mapping through ?. and reaches the event as null.
        // For example, HEALTHY with neuro = null gives status "healthy" and a null neuro.
        tracker.trackEvent(
            ViewResultManyScreenEvent(
                mode = mode.toData(),
                type = type.toData(),
                status = plantStatus?.toData(),
                neuro = neuro?.toData(),
            )
        )
    }

    private fun IViewResultEventsTracker.Mode.toData() = when (this) {
        IViewResultEventsTracker.Mode.SEARCH -> "search"
        IViewResultEventsTracker.Mode.SEARCH_FILTERS -> "search_filters"
        // MY_PLANTS is recorded as "my_yard", so the value sent does not follow the constant name.
        IViewResultEventsTracker.Mode.MY_PLANTS -> "my_yard"
        IViewResultEventsTracker.Mode.HISTORY -> DATA_HISTORY
        IViewResultEventsTracker.Mode.RECOGNITION -> DATA_RECOGNITION
        IViewResultEventsTracker.Mode.TEMPERATURE_GUIDE -> "temperature_guide"
        IViewResultEventsTracker.Mode.EXPLORE_INSIGHT -> "insight"
        IViewResultEventsTracker.Mode.EXPLORE_POPULAR_PLANT -> "popular_plant"
        IViewResultEventsTracker.Mode.INSECTS_DESCR -> "insect_descr"
    }

    private fun IViewResultEventsTracker.ObjectVersion.toData() = when (this) {
        IViewResultEventsTracker.ObjectVersion.V2 -> "v2_no_switch"
        IViewResultEventsTracker.ObjectVersion.V1 -> "v1"
    }

    private fun IViewResultEventsTracker.Type.toData() = when (this) {
        IViewResultEventsTracker.Type.PLANT_CARD -> "plantCard"
        IViewResultEventsTracker.Type.DESCRIPTION -> "description"
    }

    private fun IViewManyResultEventsTracker.Mode.toData() = when (this) {
        IViewManyResultEventsTracker.Mode.RECOGNITION -> DATA_RECOGNITION
        IViewManyResultEventsTracker.Mode.HISTORY -> DATA_HISTORY
    }

    private fun IViewManyResultEventsTracker.PlantStatus.toData() = when (this) {
        IViewManyResultEventsTracker.PlantStatus.NOT_HEALTHY -> "not_healthy"
        IViewManyResultEventsTracker.PlantStatus.HEALTHY -> "healthy"
    }

    /**
     * Type has a single constant, so every carousel event records type "carousel".
     */
    private fun IViewManyResultEventsTracker.Type.toData() = when (this) {
        IViewManyResultEventsTracker.Type.CAROUSEL -> "carousel"
    }

    private fun IViewManyResultEventsTracker.Neuro.toData() = when (this) {
        IViewManyResultEventsTracker.Neuro.AIBY -> "aiby"
        IViewManyResultEventsTracker.Neuro.PLANT_ID -> "plant.id"
    }
}
