package org.belrelix.wtplant.app.data.datasources.model.content

import kotlinx.serialization.Serializable

/**
 * Plant characteristic shown as a chip; stored in content JSON by constant name.
 */
@Serializable
enum class Tag {
    PET_SAFE,
    PET_TOXIC,
    LOW_MAINTENANCE,
    HIGH_MAINTENANCE,
    SHORT,
    MEDIUM,
    TALL,
    POISONOUS,
    FLOWERING,
    EDIBLE,
    TRENDY,
    AIR_PURIFYING,
    FRUIT_BEARING,
    MEDICINAL,
    INEDIBLE,
}
