package org.belrelix.wtplant.analytic.model

abstract class AnalyticEvent(
    val name: String
) {
    /**
     * List of trackers to which the event is redirected.
     *
     * default: [AnalyticTrackerType.AMPLITUDE]
     */
    open val supportedTrackersSet: Set<AnalyticTrackerType> = setOf(AnalyticTrackerType.AMPLITUDE)

    /**
     * Subclass init blocks write here. A key written twice keeps only the last value.
     */
    val params: MutableMap<String, Any> = HashMap()

    fun isEventTrackerSupport(trackerType: AnalyticTrackerType): Boolean =
        supportedTrackersSet.contains(trackerType)
}
