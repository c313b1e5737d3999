/*
 * Maps the tag strings of search replies to enum constants, each matched by its exact SerialName
 * text rather than the constant's name.
 */
package org.belrelix.wtplant.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding a tag text not listed here fails, as kotlinx.serialization rejects unknown enum names
 * by default.
 */
@Serializable
enum class TagData {
    @SerialName("Pet-safe")
    PET_SAFE,

    @SerialName("Pet-toxic")
    PET_TOXIC,

    @SerialName("Low-maintenance")
    LOW_MAINTENANCE,

    @SerialName("High-maintenance")
    HIGH_MAINTENANCE,

    @SerialName("Short")
    SHORT,

    @SerialName("Medium")
    MEDIUM,

    @SerialName("Tall")
    TALL,

    @SerialName("Poisonous")
    POISONOUS,

    @SerialName("Flowering")
    FLOWERING,

    @SerialName("Edible")
    EDIBLE,

    @SerialName("Trendy")
    TRENDY,

    @SerialName("Air-purifying")
    AIR_PURIFYING,

    @SerialName("Fruit-bearing")
    FRUIT_BEARING,

    @SerialName("Medicinal")
    MEDICINAL,

    @SerialName("Inedible")
    INEDIBLE
}
