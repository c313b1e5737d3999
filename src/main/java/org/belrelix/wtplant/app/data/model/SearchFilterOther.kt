package org.belrelix.wtplant.app.data.model

enum class SearchFilterOther {
    PET_SAFE,
    PET_TOXIC,
    FLOWERING,
    AIR_PURIFYING,
    FRUIT_BEARING,
    MEDICINAL,
    EDIBLE,
    POISONOUS,
    TRENDY;

    /**
     * Returns the filter that is mutually exclusive with this one,
     * or null if there is none.
     */
    fun getMutuallyExclusiveFilter(): SearchFilterOther? = when (this) {
        // The mapping is symmetric: each exclusive filter points back to its partner.
        PET_SAFE -> PET_TOXIC
        PET_TOXIC -> PET_SAFE
        POISONOUS -> EDIBLE
        EDIBLE -> POISONOUS
        else -> null
    }

    /**
     * Both dangerous filters belong to exclusive pairs.
     */
    fun isDangerous(): Boolean = this == PET_TOXIC || this == POISONOUS
}
