package org.belrelix.wtplant.database.model.content

import kotlin.LazyThreadSafetyMode

enum class TagIdentifierDb(val value: String) {
    INTERIOR("Interior"),
    TOP_LISTS("Top Lists"),
    POPULAR_PLANT("Popular Plant"),
    HOLIDAYS("Holidays"),
    PARKS_GARDENS("Parks & Gardens"),
    CARE_GUIDES("Care Guides"),
    WATERING("Watering"),
    FERTILIZING("Fertilizing"),
    SUNLIGHT("Sunlight"),
    SOIL("Soil"),
    PESTS_DISEASES("Pests & Diseases"),
    HUMIDITY("Humidity"),
    REPOTTING("Repotting"),
    TEMPERATURE("Temperature"),
    ROCKS("Rocks"),
    MUSHROOMS("Mushrooms"),
    INSECTS("Insects");

    companion object {
        /**
         * Built on first lookup from each entry's display value; SYNCHRONIZED locks that first
         * build, so threads making the first call together all get one fully built map.
         */
        private val tagsMap: Map<String, TagIdentifierDb> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            entries.associateBy { it.value }
        }

        /**
         * Exact, case-sensitive match on the display value, such as "Parks & Gardens"; unknown
         * text gives null.
         */
        fun fromString(value: String): TagIdentifierDb? = tagsMap[value]
    }
}
