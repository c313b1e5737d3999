/*
 * Declares one screen view call: mode and type are required, while plantStatus and neuro default
 * to null when omitted.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IViewManyResultEventsTracker {

    enum class Mode { RECOGNITION, HISTORY }
    enum class Type { CAROUSEL }
    enum class PlantStatus { NOT_HEALTHY, HEALTHY }
    enum class Neuro { AIBY, PLANT_ID }

    fun trackScreenShown(
        mode: Mode,
        type: Type,
        plantStatus: PlantStatus? = null,
        neuro: Neuro? = null
    )

}
