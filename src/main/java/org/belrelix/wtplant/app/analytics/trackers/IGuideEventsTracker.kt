package org.belrelix.wtplant.app.analytics.trackers

interface IGuideEventsTracker {

    /**
     * Guide types as reported; the strings match the explore filter values of the same guides.
     */
    enum class GuideType(private val value: String) {
        WATERING("watering"),
        HUMIDITY("humidity"),
        FERTILIZING("fertilizing"),
        SOIL("soil"),
        SUNLIGHT("sunlight"),
        REPOTTING("repotting"),
        TEMPERATURE("temperature"),
        PESTS_AND_DISEASES("pests_diseases");

        fun toData(): String = value
    }
}
