package org.belrelix.wtplant.app.analytics.trackers

interface IViewResultEventsTracker {

    fun trackScreenShown(mode: Mode, objectVersion: ObjectVersion, type: Type)

    enum class Mode {
        SEARCH, SEARCH_FILTERS, MY_PLANTS, HISTORY, RECOGNITION, TEMPERATURE_GUIDE, EXPLORE_INSIGHT,
        EXPLORE_POPULAR_PLANT, INSECTS_DESCR
    }

    enum class ObjectVersion {
        V1, V2
    }

    enum class Type {
        PLANT_CARD, DESCRIPTION
    }

    /**
     * Whether the user switched between the results before the screen was reported.
     */
    enum class Switch {
        NOT_SET, NO_SWITCH, SWITCH
    }
}
