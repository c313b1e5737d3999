/*
 * Lists content tags in blank-line groups: care topics, interior and lists, themes, an inner
 * survey tag, then others.
 */
package org.belrelix.wtplant.app.data.datasources.model.content

enum class TagIdentifier {
    REPOTTING,
    SUNLIGHT,
    SOIL,
    TEMPERATURE,
    HUMIDITY,
    FERTILIZING,
    PESTS_DISEASES,
    WATERING,

    INTERIOR,
    TOP_LISTS,

    POPULAR_PLANT,
    HOLIDAYS,
    PARKS_GARDENS,
    CARE_GUIDES,

    INNER_TAG_SURVEY,

    ROCKS,
    MUSHROOMS,
    INSECTS,
    INNER_TAG_UNKNOWN
}
