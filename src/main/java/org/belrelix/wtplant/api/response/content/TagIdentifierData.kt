/*
 * Maps each explore-article tag's wire string to a constant through its SerialName.
 */
package org.belrelix.wtplant.api.response.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The tag of an explore article; an unknown wire value decodes as INNER_TAG_UNKNOWN through
 * TagIdentifierDataSerializer.
 */
@Serializable
enum class TagIdentifierData {
    /**
     * Values are matched by SerialName, so the order of the constants plays no part in decoding.
     */
    @SerialName("repotting") REPOTTING,
    @SerialName("sunlight") SUNLIGHT,
    @SerialName("soil") SOIL,
    @SerialName("temperature") TEMPERATURE,
    @SerialName("humidity") HUMIDITY,
    @SerialName("fertilizing") FERTILIZING,
    /**
     * Multi-word tags use underscores on the wire.
     */
    @SerialName("pests_diseases") PESTS_DISEASES,
    @SerialName("watering") WATERING,
    @SerialName("interior") INTERIOR,
    @SerialName("top_lists") TOP_LISTS,
    @SerialName("popular_plant") POPULAR_PLANT,
    @SerialName("holidays") HOLIDAYS,
    @SerialName("parks_gardens") PARKS_GARDENS,
    @SerialName("care_guides") CARE_GUIDES,
    @SerialName("rocks") ROCKS,
    @SerialName("mushrooms") MUSHROOMS,
    @SerialName("insects") INSECTS,
    /**
     * Carries no SerialName, so it reads and writes as its constant name.
     */
    INNER_TAG_UNKNOWN,
}
