/*
 * Describes one node of a dynamically built guide as a tree, where the items list holds child
 * nodes of the same type. Each node may carry text, links, an image and identifiers. The cell
 * identifier picks which kind of cell a node is. The UI identifier selects a variant such as a
 * sunlight, soil, humidity or temperature-zone level. Every property is nullable, so readers must
 * handle absent values at each level.
 */
package org.belrelix.wtplant.app.data.datasources.model.guides

/**
 * Data-class equals and hashCode recurse through items, so comparing two guides walks both whole
 * trees.
 */
data class DynamicGuideData(
    val cellIdentifier: CellIdentifier?,
    val title: String?,
    val description: String?,
    val text: String?,
    val selectedString: String?,
    val links: List<Link>?,
    val image: String?,
    val uiIdentifier: UiIdentifier?,
    val objectId: String?,
    val insightIdentifier: String?,
    val items: List<DynamicGuideData>?,
) {
    /**
     * Pairs a link key with its URL held as a string; either may be null.
     */
    data class Link(
        val key: String?,
        val stringUrl: String?
    )

    enum class UiIdentifier {
        SUNLIGHT_FULL_SUN,
        SUNLIGHT_MEDIUM_LIGHT,
        SUNLIGHT_LOW_LIGHT,
        SUNLIGHT_PARTIAL_SHADE,
        SUNLIGHT_FULL_SHADE,
        SOIL_LOAM,
        SOIL_CLAY,
        SOIL_SANDY,
        SOIL_SILT,
        SOIL_PEAT,

        HUMIDITY_LOW,
        HUMIDITY_MEDIUM,
        HUMIDITY_HIGH,

        TEMPERATURE_ZONE_HEAD,
        TEMPERATURE_ZONE_1,
        TEMPERATURE_ZONE_2,
        TEMPERATURE_ZONE_3,
        TEMPERATURE_ZONE_4,
        TEMPERATURE_ZONE_5,
        TEMPERATURE_ZONE_6,
        TEMPERATURE_ZONE_7,
        TEMPERATURE_ZONE_8,
        TEMPERATURE_ZONE_9,
        TEMPERATURE_ZONE_10,
        TEMPERATURE_ZONE_11,
        TEMPERATURE_ZONE_12
    }

    enum class CellIdentifier {
        GUIDE_HEADER_CELL,
        WATER_HEADER_CELL,
        GUIDE_WARNING_HEADER_CELL,
        GUIDE_WARNING_CELL,
        BASE_ARTICLE_CELL,
        GUIDE_TITLE_CELL,
        GUIDE_IMAGE_CELL,
        DOT_ENUMERATED_CELL,
        GUIDE_VIDEO_CELL,
        COLORED_BASE_ARTICLE_CELL,
        PESTS_GUIDE_CELL,
        DISEASE_GUIDE_CELL,
        GUIDE_REPOTTING_SIGN_CELL,
        GUIDE_REPOTTING_STEP_CELL,
        FERTILIZING_TYPE_GUIDE_CELL,
        SOIL_TYPE_GUIDE_CELL,
        LIGHT_METER_BUTTON_CELL,
        GUIDE_ITALIC_TITLE_CELL,
        GUIDE_PLANT_LINK_CELL,
        GUIDE_INFO_ROW_CELL,
        TREES_REDIRECT_CELL
    }
}
